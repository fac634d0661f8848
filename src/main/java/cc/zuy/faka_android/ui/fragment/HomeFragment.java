/*
 * Drives the home dashboard: on view creation it binds views, wires a pull-to-refresh header and a
 * menu grid, then asks HomePresenter for statistics, shop info, the full menu, scrolling notices
 * and one urgent notice, and starts an app update check. The presenter answers through the
 * HomeView callbacks, which fill the text views, save shop details in SPUtil and rebuild the grid.
 * The grid is built in two steps: showAllMenu stores every available item and only then requests
 * the user's chosen ids, which showUserMenu resolves against that list. The today and yesterday
 * buttons switch which half of the stored statistics is shown.
 */
package cc.zuy.faka_android.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cc.zuy.core.update.UpdateAppManager;
import cc.zuy.core.update.utils.UpdateHttpUtil;
import cc.zuy.core.utils.SPUtil;
import cc.zuy.core.widget.PullScrollView;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.base.MvpFragment;
import cc.zuy.faka_android.bean.main.HomeStatisticBean;
import cc.zuy.faka_android.config.HttpConfig;
import cc.zuy.faka_android.mvp.model.main.MenuItemBean;
import cc.zuy.faka_android.mvp.model.main.NoticeBean;
import cc.zuy.faka_android.mvp.model.main.PopupNoticeBean;
import cc.zuy.faka_android.mvp.model.main.ShopInfoBean;
import cc.zuy.faka_android.mvp.presenter.main.HomePresenter;
import cc.zuy.faka_android.mvp.view.main.HomeView;
import cc.zuy.faka_android.ui.activity.menu.EditMenuActivity;
import cc.zuy.faka_android.ui.adapter.HomeGridViewAdapter;
import cc.zuy.faka_android.ui.dialog.BindWechatDialog;
import cc.zuy.faka_android.ui.dialog.NoticeDialog;
import cc.zuy.faka_android.ui.main.MainActivity;
import cc.zuy.faka_android.ui.widget.DragGridView;
import cc.zuy.faka_android.ui.widget.MarqueeTopView;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends MvpFragment<HomePresenter> implements HomeView {


    @BindView(R.id.home_pullview)
    PullScrollView homePullview;

    @BindView(R.id.base_left)
    ImageView baseLeft;
    @BindView(R.id.base_title)
    TextView baseTitle;
    @BindView(R.id.base_right)
    ImageView baseRight;
    @BindView(R.id.base_title_layout)
    LinearLayout baseTitleLayout;
    @BindView(R.id.home_gridview)
    DragGridView homeGridview;
    @BindView(R.id.user_money)
    TextView userMoney;
    @BindView(R.id.order_money)
    TextView orderMoney;
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.card_number)
    TextView cardNumber;
    @BindView(R.id.freeze_money)
    TextView freezeMoney;
    @BindView(R.id.btn_today)
    Button btnToday;
    @BindView(R.id.btn_yesterday)
    Button btnYesterday;
    @BindView(R.id.home_notice)
    MarqueeTopView homeNotice;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the view fields
     * are null after that.
     */
    Unbinder unbinder;


    /**
     * Request code for EditMenuActivity; onActivityResult reacts only to a RESULT_OK answer
     * carrying this code.
     */
    int EDIT_MENU = 214;
    /**
     * Last statistics received; null until onStatisticSuccess runs, which showData checks before
     * reading it.
     */
    HomeStatisticBean homeStatisticBean;
    /**
     * Every menu item the presenter returned; showUserMenu looks ids up here, so it must be filled
     * before a user menu is shown.
     */
    List<MenuItemBean> allMenu;

    /**
     * Backs the grid adapter; this same list instance is cleared and refilled and the adapter is
     * then notified, so the list must not be replaced.
     */
    List<MenuItemBean> homeMenus;
    HomeGridViewAdapter gridViewAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_home, null);
        unbinder = ButterKnife.bind(this, root);
        init();
        return root;
    }

    public void init() {
        // The token is read from preferences here and again on each refresh, so a changed token is
        // picked up without recreating the view.
        token = SPUtil.getInstance().getString(TOKEN);

        baseTitleLayout.setVisibility(View.VISIBLE);
        baseTitle.setText(R.string.app_name);
        baseRight.setVisibility(View.VISIBLE);
        baseRight.setImageResource(R.drawable.ic_user);
        baseLeft.setImageResource(R.drawable.ic_msg);
        // The left icon gets an image but stays invisible, so it still takes its layout space.
        baseLeft.setVisibility(View.INVISIBLE);

        homePullview.setHeaderViewColor(R.color.colorAccent, R.color.font_des, android.R.color.white);
        homePullview.setRefreshProgressStyle(23);
        homePullview.setRefreshListener(new PullScrollView.RefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh repeats the initial requests except the urgent notice, which is
                // fetched only once per view creation.
                token = SPUtil.getInstance().getString(TOKEN);
                homeGridview.setTouchEventState(false);
                mvpPresenter.getStatistic(token);
                mvpPresenter.getShopInfo(token);
                mvpPresenter.getAllMenu(token);
                mvpPresenter.getNotices(token);
            }
        });


        homeMenus = new ArrayList<>();
        gridViewAdapter = new HomeGridViewAdapter(getContext(), homeMenus);
        homeGridview.setAdapter(gridViewAdapter);
        homeGridview.setOnItemClickListener((parent, itemView, position, id) -> {
            // the last grid item is the "more functions" entry
            if (position == homeMenus.size() - 1) {
                Intent intent = new Intent(getContext(), EditMenuActivity.class);
                startActivityForResult(intent, EDIT_MENU);
            } else {
                // Any other position maps to a real menu item, whose function link is passed to
                // jumpActivity.
                jumpActivity(homeMenus.get(position).getFunction_links());
            }
        });

        // Touch handling on the grid is switched off before the menu requests go out.
        homeGridview.setTouchEventState(false);
        mvpPresenter.getStatistic(token);
        mvpPresenter.getShopInfo(token);
        mvpPresenter.getAllMenu(token);
        mvpPresenter.getNotices(token);
        mvpPresenter.getUrgentNotice(token);

        // The version check runs every time the view is created, against
        // HttpConfig.GET_LAST_VERSION.
        UpdateAppManager updateAppManager = new UpdateAppManager.Builder()
                .setActivity(getActivity())
                .setUpdateUrl(HttpConfig.GET_LAST_VERSION)
                //实现httpManager接口的对象
                .setHttpManager(new UpdateHttpUtil())
                .build();
        updateAppManager.update();
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this, getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView, nulling the view fields and
        // detaching the click listeners.
        unbinder.unbind();
    }

    /**
     * base_left is listed but has no case, so its clicks fall through the switch and do nothing.
     */
    @OnClick({R.id.base_left, R.id.base_right, R.id.btn_today, R.id.btn_yesterday, R.id.btn_bind_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_right:
                ((MainActivity) getActivity()).showRightMenu();
                break;
            case R.id.btn_today:
                // The chosen period's button gets the white background with blue text, the other
                // the theme background with white text, then the figures switch period.
                btnToday.setBackgroundResource(R.drawable.round_white_bg);
                btnToday.setTextColor(getResources().getColor(R.color.font_blue));
                btnYesterday.setBackgroundResource(R.drawable.round_theme_bg);
                btnYesterday.setTextColor(getResources().getColor(R.color.white));
                showData(true);
                break;
            case R.id.btn_yesterday:
                btnToday.setBackgroundResource(R.drawable.round_theme_bg);
                btnToday.setTextColor(getResources().getColor(R.color.white));
                btnYesterday.setBackgroundResource(R.drawable.round_white_bg);
                btnYesterday.setTextColor(getResources().getColor(R.color.font_blue));
                showData(false);
                break;
            case R.id.btn_bind_wechat:
                new BindWechatDialog(getContext()).show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edited menu comes back as a bracketed id string in the "menu" extra and goes through
        // the same parsing as the presenter's result.
        if (Activity.RESULT_OK == resultCode && requestCode == EDIT_MENU) {
            showUserMenu(data.getStringExtra("menu"));
        }
    }

    @Override
    public void onStatisticSuccess(HomeStatisticBean homeStatisticBean) {
        this.homeStatisticBean = homeStatisticBean;
        // New statistics always show today's figures, whichever period button was pressed last.
        showData(true);
    }

    @Override
    public void onShopInfo(ShopInfoBean bean) {
        userMoney.setText(bean.getMoney());
        freezeMoney.setText("未结余额：" + bean.getFreeze_money() + "元");
        // Shop details are saved to SPUtil, then passed to MainActivity.showUserInfo.
        SPUtil.getInstance().putInt(getContext(), IS_CLOSE, bean.getIs_close());
        SPUtil.getInstance().putString(USER_NAME, bean.getUsername());
        SPUtil.getInstance().putString(USER_EMAIL, bean.getEmail());
        SPUtil.getInstance().putString(USER_MOBILE, bean.getMobile());
        SPUtil.getInstance().putString(SHORT_LINK, bean.getShort_link());
        ((MainActivity) getActivity()).showUserInfo(bean);
        // Only this callback ends the pull-to-refresh animation, so the header stops once shop
        // info arrives, whatever the other requests are doing.
        homePullview.setRefreshCompleted();
    }

    @Override
    public void showAllMenu(List<MenuItemBean> allMenu) {
        this.allMenu = allMenu;
        // The user's menu is requested only after allMenu is stored, because showUserMenu resolves
        // ids against it.
        mvpPresenter.getUserMenu(token);
    }

    @Override
    public void showUserMenu(String menuString) {
        // strip the surrounding brackets and split the list of function ids
        String[] functionIds = menuString.substring(1, menuString.length() - 1).split(",");
        // For "[3,7]" the ids are "3" and "7"; for "[]" the split yields one empty id that matches
        // nothing. Ids are compared as they are, so a space after a comma prevents a match.
        homeMenus.clear();
        for (int i = 0; i < functionIds.length; i++) {
            // Each id adds the first item whose function id equals it; unknown ids are skipped and
            // the grid order follows the id order.
            for (int n = 0; n < allMenu.size(); n++) {
                if (functionIds[i].equals(allMenu.get(n).getFunction_id())) {
                    homeMenus.add(allMenu.get(n));
                    break;
                }
            }
        }
        // The placeholder is always appended last, which the click listener relies on to open the
        // menu editor at position size - 1.
        MenuItemBean itemBean = new MenuItemBean();
        itemBean.setTitle("更多功能");
        itemBean.setIs_show(true);
        homeMenus.add(itemBean);
        gridViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNotices(List<NoticeBean> list) {
        homeNotice.setTextArrays(list, getResources().getColor(R.color.black));
    }

    @Override
    public void showUrgentNotices(PopupNoticeBean bean) {
        // Shows the dialog only when the notice and both its title and content are present.
        if (bean == null || bean.getContent() == null || bean.getTitle() == null)
            return;
        new NoticeDialog(context, bean).show();
    }

    public void showData(boolean isToday) {
        // Statistics may not have arrived yet when a period button is pressed; nothing changes
        // then.
        if (homeStatisticBean == null)
            return;
        // Concatenating "" turns each value into a String, so setText never takes a number as a
        // resource id.
        cardNumber.setText((isToday ? homeStatisticBean.getToday().getCards_num() : homeStatisticBean.getYesterday().getCards_num()) + "");
        orderMoney.setText((isToday ? homeStatisticBean.getToday().getAmount() : homeStatisticBean.getYesterday().getAmount()) + "");
        orderNumber.setText((isToday ? homeStatisticBean.getToday().getOrder_count() : homeStatisticBean.getYesterday().getOrder_count()) + "");
    }
}
