/*
 * Wires MainActivity's layout to the activity. The constructor looks up five views by id and
 * stores them in the target's fields, then finds eight buttons and routes each click to
 * target.onViewClicked through a debouncing listener. Each button is also kept in a private field
 * so unbind can detach its listener later. unbind must run at most once: afterwards the target's
 * fields are null and any further call throws.
 */
package cc.zuy.faka_android.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.zuy.faka_android.R;

/**
 * T lets a subclass of MainActivity be bound with the same field and click wiring.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Null once unbind has run, which is how unbind detects a second call.
   */
  protected T target;

  /**
   * Each button field exists only so unbind can remove the listener set on it.
   */
  private View btnShopView;

  private View btnOrderView;

  private View btnBusinessSettingView;

  private View btnChangePassView;

  private View btnSellerView;

  private View btnApplyView;

  private View btnCallMeView;

  private View btnLogoutView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the quoted text names the field in that error.
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", FrameLayout.class);
    target.mainDrawerlayout = Utils.findRequiredViewAsType(source, R.id.main_drawerlayout, "field 'mainDrawerlayout'", DrawerLayout.class);
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'appVersion'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
    // All eight buttons call the same onViewClicked and pass the clicked view as p0.
    view = Utils.findRequiredView(source, R.id.btn_shop, "method 'onViewClicked'");
    btnShopView = view;
    // The debouncing listener drops a click that arrives before an earlier one has been handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order, "method 'onViewClicked'");
    btnOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_business_setting, "method 'onViewClicked'");
    btnBusinessSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_pass, "method 'onViewClicked'");
    btnChangePassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_seller, "method 'onViewClicked'");
    btnSellerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onViewClicked'");
    btnApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call_me, "method 'onViewClicked'");
    btnCallMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
    btnLogoutView = view;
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
    // A second unbind fails fast instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainContent = null;
    target.mainDrawerlayout = null;
    target.appVersion = null;
    target.userName = null;
    target.userPhone = null;

    // Listeners are removed as well as the references dropped, since each listener holds the
    // target and would keep the activity reachable from its views.
    btnShopView.setOnClickListener(null);
    btnShopView = null;
    btnOrderView.setOnClickListener(null);
    btnOrderView = null;
    btnBusinessSettingView.setOnClickListener(null);
    btnBusinessSettingView = null;
    btnChangePassView.setOnClickListener(null);
    btnChangePassView = null;
    btnSellerView.setOnClickListener(null);
    btnSellerView = null;
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;
    btnCallMeView.setOnClickListener(null);
    btnCallMeView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;

    this.target = null;
  }
}
