/*
 * Hosts the main screen: a content area that receives a HomeFragment, and a right-hand drawer with
 * user info, version and menu entries. init chooses the start path: a non-empty token saved less
 * than 30 days ago is refreshed through MainPresenter, and anything else sends the user to login.
 * A successful refresh installs HomeFragment, while a failed one clears preferences and goes to
 * login. Menu buttons open feature screens, logout also clears preferences, and activity results
 * are passed on to HomeFragment once it exists.
 */
package cc.zuy.faka_android.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zuy.core.update.utils.AppUpdateUtils;
import cc.zuy.core.utils.AppManager;
import cc.zuy.core.utils.SPUtil;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.base.MvpActivity;
import cc.zuy.faka_android.config.HttpConfig;
import cc.zuy.faka_android.mvp.model.main.ShopInfoBean;
import cc.zuy.faka_android.mvp.presenter.main.MainPresenter;
import cc.zuy.faka_android.mvp.view.main.MainView;
import cc.zuy.faka_android.ui.activity.goods.GoodsListActivity;
import cc.zuy.faka_android.ui.activity.menu.ApplyMoneyActivity;
import cc.zuy.faka_android.ui.activity.order.OrderListActivity;
import cc.zuy.faka_android.ui.activity.personal.BusinessSettingActivity;
import cc.zuy.faka_android.ui.activity.personal.ChangePasswordActivity;
import cc.zuy.faka_android.ui.fragment.HomeFragment;

public class MainActivity extends MvpActivity<MainPresenter> implements MainView {
    @BindView(R.id.main_content)
    FrameLayout mainContent;
    @BindView(R.id.main_drawerlayout)
    DrawerLayout mainDrawerlayout;
    @BindView(R.id.app_version)
    TextView appVersion;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_phone)
    TextView userPhone;
    FragmentManager fm = getSupportFragmentManager();
    /**
     * Null until refreshTokenSuccess runs, so onActivityResult checks it before passing results
     * on.
     */
    HomeFragment homeFragment;
    /**
     * Token lifetime in milliseconds: 60 × 60 × 24 × 30 × 1000 = 2,592,000,000, which is 30 days.
     * The 60L literal makes the product long, since the value exceeds the int maximum of
     * 2,147,483,647.
     */
    long validity_time = 60L*60*24*30*1000;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main, false);
        ButterKnife.bind(this);
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this, this);
    }

    @Override
    protected void init() {
        // token is not declared in this class; an empty one means there is no session, and the
        // user goes straight to login.
        if (!token.isEmpty()){
            long token_time = SPUtil.getInstance().getLong(TOKEN_TIME);
            long now = System.currentTimeMillis();
            // Example: a token saved 10 days ago gives cha = 864,000,000, below the limit, so it
            // is refreshed; one saved 31 days ago goes to login.
            long cha = now - token_time;
            if (cha < validity_time)
                mvpPresenter.refreshToken(token, SPUtil.getInstance().getString(REFRESH_TOKEN));
            else toLogin();
        }else {
            toLogin();
        }
        setTag(PAGE_MAIN);
        String versionName = AppUpdateUtils.getVersionName(this);
        appVersion.setText("ver."+versionName);
    }

    @OnClick({R.id.btn_shop, R.id.btn_order, R.id.btn_business_setting, R.id.btn_change_pass, R.id.btn_seller, R.id.btn_apply, R.id.btn_call_me, R.id.btn_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_shop:
                jumpActivity(GoodsListActivity.class);
                break;
            case R.id.btn_order:
                jumpActivity(OrderListActivity.class);
                break;
            case R.id.btn_business_setting:
            // Both drawer entries open the same settings screen.
            case R.id.btn_seller:
                jumpActivity(BusinessSettingActivity.class);
                break;
            case R.id.btn_apply:
                jumpActivity(ApplyMoneyActivity.class);
                break;
            case R.id.btn_change_pass:
                jumpActivity(ChangePasswordActivity.class);
                break;
            case R.id.btn_call_me:
                Bundle bundle = new Bundle();
                bundle.putString("web_title", "联系我们");
                bundle.putString("web_url", HttpConfig.CONTACT_US);
                jumpActivity(WebActivity.class, bundle);
                break;
            case R.id.btn_logout:
                // Logout clears the preferences from SPUtil.getInstance() before sending the user
                // to login, the same step refreshFail takes.
                SPUtil.getInstance().clean(this);
                toLogin();
                break;
        }
    }

    /**
     * Public so that code outside this activity can open the drawer from the right edge.
     */
    public void showRightMenu() {
        mainDrawerlayout.openDrawer(Gravity.RIGHT);
    }

    /**
     * Time of the last Back press that showed the exit hint; starting at zero means the first
     * press always shows it.
     */
    private long exitTime = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on by hand. Before the first successful refresh there is no fragment,
        // so super is the only handler.
        if (homeFragment!=null) {
            homeFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at time t shows the hint and stores t. A second press at t + 1500
            // ms closes the app through AppManager, while one at t + 2500 ms shows the hint again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                AppManager.getAppManager().closeApp();
            }
            // Returning without calling super keeps Back from finishing the activity.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void refreshTokenSuccess() {
        // Every successful refresh creates a new fragment that replaces whatever main_content
        // held.
        homeFragment = new HomeFragment();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.main_content, homeFragment);
        // commitAllowingStateLoss lets the replace go through even after the activity's state has
        // been saved; the transaction may then be lost if that state is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void refreshFail() {
        // Treated like a logout: preferences are cleared and the user is sent to login.
        SPUtil.getInstance().clean(this);
        toLogin();
    }

    /**
     * Fills the drawer's name and phone lines from the shop info.
     */
    public void showUserInfo(ShopInfoBean bean) {
        userName.setText(bean.getUsername());
        userPhone.setText(bean.getMobile());
    }
}
