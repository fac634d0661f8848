/*
 * Puts recycle_recy into the activity's recycleRecy field and sends clicks on btn_del_all and
 * btn_restore to onViewClicked through debouncing click listeners. The two button views are kept
 * in fields so that unbind can remove their listeners. unbind clears the field and the listeners,
 * then nulls target, so calling it a second time throws IllegalStateException.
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

public class RecycleBinActivity_ViewBinding<T extends RecycleBinActivity> implements Unbinder {
  protected T target;

  private View view2131296337;

  private View view2131296356;

  @UiThread
  public RecycleBinActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.recycleRecy = Utils.findRequiredViewAsType(source, R.id.recycle_recy, "field 'recycleRecy'", LRecyclerView.class);
    // findRequiredView fails at bind time if the layout has no btn_del_all, so the click handler
    // is never bound to a missing view.
    view2131296337 = Utils.findRequiredView(source, R.id.btn_del_all, "method 'onViewClicked'");
    view2131296337.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131296356 = Utils.findRequiredView(source, R.id.btn_restore, "method 'onViewClicked'");
    view2131296356.setOnClickListener(new DebouncingOnClickListener() {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleRecy = null;

    // The listeners are removed before the references are dropped, so the button views no longer
    // call back into the activity.
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131296356.setOnClickListener(null);
    view2131296356 = null;

    this.target = null;
  }
}
