/*
 * Connects ApplyMoneyActivity's annotated fields and click method to its layout. The constructor
 * finds each required view in source and stores it on the target, then gives both buttons
 * debounced listeners that forward to onViewClicked, which then switches on the view id. unbind
 * undoes all of this and may run only once.
 */
package cc.zuy.faka_android.ui.activity.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.zuy.faka_android.R;

public class ApplyMoneyActivity_ViewBinding<T extends ApplyMoneyActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the btn_cash_all view so that unbind can remove its listener.
   */
  private View view2131296327;

  /**
   * Keeps the btn_cash view for the same reason.
   */
  private View view2131296326;

  @UiThread
  public ApplyMoneyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.cashNumber = Utils.findRequiredViewAsType(source, R.id.cash_number, "field 'cashNumber'", TextView.class);
    target.cashCost = Utils.findRequiredViewAsType(source, R.id.cash_cost, "field 'cashCost'", TextView.class);
    target.cashBalance = Utils.findRequiredViewAsType(source, R.id.cash_balance, "field 'cashBalance'", TextView.class);
    target.etCash = Utils.findRequiredViewAsType(source, R.id.et_cash, "field 'etCash'", EditText.class);
    target.minMoney = Utils.findRequiredViewAsType(source, R.id.min_money, "field 'minMoney'", TextView.class);
    // A view found here gets only a listener and no field, because the activity declares no field
    // for it.
    view = Utils.findRequiredView(source, R.id.btn_cash_all, "method 'onViewClicked'");
    view2131296327 = view;
    // A debouncing listener ignores rapid repeat taps, so one tap on btn_cash leads to a single
    // cash request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cash, "method 'onViewClicked'");
    view2131296326 = view;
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
    // target is set to null at the end of unbind, so a second call fails here instead of hitting
    // null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cashNumber = null;
    target.cashCost = null;
    target.cashBalance = null;
    target.etCash = null;
    target.minMoney = null;

    // Removing the listeners drops their references to target, which lets the activity be
    // released.
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
    view2131296326.setOnClickListener(null);
    view2131296326 = null;

    this.target = null;
  }
}
