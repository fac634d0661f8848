/*
 * Connects ApplyMoneyListActivity's list view and its apply button to the layout, and clears both
 * again in unbind.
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

public class ApplyMoneyListActivity_ViewBinding<T extends ApplyMoneyListActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the btn_apply view so that unbind can remove its listener.
   */
  private View view2131296318;

  @UiThread
  public ApplyMoneyListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.applyRecy = Utils.findRequiredViewAsType(source, R.id.apply_recy, "field 'applyRecy'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onViewClicked'");
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no arguments here because only one button is routed to it.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.applyRecy = null;

    view2131296318.setOnClickListener(null);
    view2131296318 = null;

    this.target = null;
  }
}
