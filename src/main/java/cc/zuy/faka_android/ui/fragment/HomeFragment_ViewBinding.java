/*
 * Performs the view lookups and click wiring that HomeFragment's ButterKnife annotations declare.
 * The constructor finds each required view in the inflated root, casts it to the field's type and
 * stores it on the fragment; the five clickable views also get a DebouncingOnClickListener that
 * forwards to onViewClicked. Clickable views are kept in private fields so unbind can later detach
 * their listeners and null every reference.
 */
package cc.zuy.faka_android.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.zuy.core.widget.PullScrollView;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.ui.widget.DragGridView;
import cc.zuy.faka_android.ui.widget.MarqueeTopView;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, which marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View baseLeftClickView;

  private View baseRightClickView;

  private View btnTodayClickView;

  private View btnYesterdayClickView;

  private View btnBindWechatClickView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener.
    View view;
    // findRequiredViewAsType fails with the quoted description when the id is missing or the view
    // has another type, so the layout and the field must agree.
    target.homePullview = Utils.findRequiredViewAsType(source, R.id.home_pullview, "field 'homePullview'", PullScrollView.class);
    view = Utils.findRequiredView(source, R.id.base_left, "field 'baseLeft' and method 'onViewClicked'");
    target.baseLeft = Utils.castView(view, R.id.base_left, "field 'baseLeft'", ImageView.class);
    baseLeftClickView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_right, "field 'baseRight' and method 'onViewClicked'");
    target.baseRight = Utils.castView(view, R.id.base_right, "field 'baseRight'", ImageView.class);
    baseRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.baseTitleLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'baseTitleLayout'", LinearLayout.class);
    target.homeGridview = Utils.findRequiredViewAsType(source, R.id.home_gridview, "field 'homeGridview'", DragGridView.class);
    target.userMoney = Utils.findRequiredViewAsType(source, R.id.user_money, "field 'userMoney'", TextView.class);
    target.orderMoney = Utils.findRequiredViewAsType(source, R.id.order_money, "field 'orderMoney'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'cardNumber'", TextView.class);
    target.freezeMoney = Utils.findRequiredViewAsType(source, R.id.freeze_money, "field 'freezeMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_today, "field 'btnToday' and method 'onViewClicked'");
    target.btnToday = Utils.castView(view, R.id.btn_today, "field 'btnToday'", Button.class);
    btnTodayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yesterday, "field 'btnYesterday' and method 'onViewClicked'");
    target.btnYesterday = Utils.castView(view, R.id.btn_yesterday, "field 'btnYesterday'", Button.class);
    btnYesterdayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeNotice = Utils.findRequiredViewAsType(source, R.id.home_notice, "field 'homeNotice'", MarqueeTopView.class);
    // btn_bind_wechat has no field in the fragment, so only a listener is attached and the view is
    // held just for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_bind_wechat, "method 'onViewClicked'");
    btnBindWechatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the fragment drop the old view hierarchy after onDestroyView.
    target.homePullview = null;
    target.baseLeft = null;
    target.baseTitle = null;
    target.baseRight = null;
    target.baseTitleLayout = null;
    target.homeGridview = null;
    target.userMoney = null;
    target.orderMoney = null;
    target.orderNumber = null;
    target.cardNumber = null;
    target.freezeMoney = null;
    target.btnToday = null;
    target.btnYesterday = null;
    target.homeNotice = null;

    // Listeners are detached before the references are dropped, so the old views no longer call
    // into the fragment.
    baseLeftClickView.setOnClickListener(null);
    baseLeftClickView = null;
    baseRightClickView.setOnClickListener(null);
    baseRightClickView = null;
    btnTodayClickView.setOnClickListener(null);
    btnTodayClickView = null;
    btnYesterdayClickView.setOnClickListener(null);
    btnYesterdayClickView = null;
    btnBindWechatClickView.setOnClickListener(null);
    btnBindWechatClickView = null;

    this.target = null;
  }
}
