/*
 * Puts the two tab buttons and the two lists into the activity's fields and sends clicks on both
 * buttons to onViewClicked through debouncing click listeners. Each button is looked up once and
 * used both as a field and as a click source. The view is kept in a private field so unbind can
 * detach its listener later. unbind clears all four activity fields, removes both listeners, and
 * nulls target, so a second call throws IllegalStateException.
 */
package cc.zuy.faka_android.ui.activity.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.zuy.faka_android.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class SpreadManageActivity_ViewBinding<T extends SpreadManageActivity> implements Unbinder {
  protected T target;

  private View view2131296366;

  private View view2131296352;

  @UiThread
  public SpreadManageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. castView then gives the view the
    // LinearLayout type that the btnSpread field needs.
    view = Utils.findRequiredView(source, R.id.btn_spread, "field 'btnSpread' and method 'onViewClicked'");
    target.btnSpread = Utils.castView(view, R.id.btn_spread, "field 'btnSpread'", LinearLayout.class);
    view2131296366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rebate, "field 'btnRebate' and method 'onViewClicked'");
    target.btnRebate = Utils.castView(view, R.id.btn_rebate, "field 'btnRebate'", LinearLayout.class);
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two lists are fields only and get no click handler, so nothing for them needs to be kept
    // for unbind.
    target.rebateRecy = Utils.findRequiredViewAsType(source, R.id.rebate_recy, "field 'rebateRecy'", LRecyclerView.class);
    target.spreadRecy = Utils.findRequiredViewAsType(source, R.id.spread_recy, "field 'spreadRecy'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnSpread = null;
    target.btnRebate = null;
    target.rebateRecy = null;
    target.spreadRecy = null;

    // The listeners are cleared after the activity fields, and each stored view reference is then
    // dropped.
    view2131296366.setOnClickListener(null);
    view2131296366 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;

    this.target = null;
  }
}
