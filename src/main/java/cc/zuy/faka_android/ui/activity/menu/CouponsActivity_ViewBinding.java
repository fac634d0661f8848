/*
 * Binds the coupon list view into CouponsActivity and sends taps on the add button to its
 * no-argument onViewClicked, then clears both in unbind.
 */
package cc.zuy.faka_android.ui.activity.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.zuy.faka_android.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class CouponsActivity_ViewBinding<T extends CouponsActivity> implements Unbinder {
  protected T target;

  private View btnAddCouponsView;

  @UiThread
  public CouponsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.couponsRecy = Utils.findRequiredViewAsType(source, R.id.oupons_recy, "field 'couponsRecy'", LRecyclerView.class);
    // The add button has no field on the target, only a handler, so this view is kept solely to
    // detach its listener later.
    view = Utils.findRequiredView(source, R.id.btn_add_coupons, "method 'onViewClicked'");
    btnAddCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.couponsRecy = null;

    btnAddCouponsView.setOnClickListener(null);
    btnAddCouponsView = null;

    this.target = null;
  }
}
