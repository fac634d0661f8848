/*
 * Connects AddIncomeIdActivity's annotated view fields to views in the layout by id and routes
 * clicks on btn_sel_type to onViewClicked. unbind reverses every assignment.
 */
package cc.zuy.faka_android.ui.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.zuy.faka_android.R;

public class AddIncomeIdActivity_ViewBinding<T extends AddIncomeIdActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View view2131296360;

  @UiThread
  public AddIncomeIdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvIncomeid = Utils.findRequiredViewAsType(source, R.id.tv_incomeid, "field 'tvIncomeid'", TextView.class);
    View view;
    // Looked up once as a plain View, so the same reference serves both the field cast and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_sel_type, "field 'btnSelType' and method 'onViewClicked'");
    target.btnSelType = Utils.castView(view, R.id.btn_sel_type, "field 'btnSelType'", RelativeLayout.class);
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.incomeidContent = Utils.findRequiredViewAsType(source, R.id.incomeid_content, "field 'incomeidContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvIncomeid = null;
    target.btnSelType = null;
    target.incomeidContent = null;

    view2131296360.setOnClickListener(null);
    view2131296360 = null;

    this.target = null;
  }
}
