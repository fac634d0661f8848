/*
 * Puts the layout's pay_way_recy view into payWayRecy when the binding is built, and clears that
 * reference on unbind. Because target is set to null at the end of unbind, a second unbind call
 * throws IllegalStateException.
 */
package cc.zuy.faka_android.ui.activity.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.zuy.faka_android.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class PayWayActivity_ViewBinding<T extends PayWayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PayWayActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.payWayRecy = Utils.findRequiredViewAsType(source, R.id.pay_way_recy, "field 'payWayRecy'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.payWayRecy = null;

    this.target = null;
  }
}
