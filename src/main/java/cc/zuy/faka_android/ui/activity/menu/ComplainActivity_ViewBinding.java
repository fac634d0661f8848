/*
 * Binds the complaint screen's views into a ComplainActivity when constructed and releases them in
 * unbind. Each field is looked up in the source view by resource id. A missing view, or one of the
 * wrong type, makes the Utils lookup fail with a message that names the field. Both button-style
 * LinearLayouts send their clicks to the single onViewClicked(View), which tells them apart by id.
 * After unbind, every bound field on the target is null, and unbind may run only once.
 */
package cc.zuy.faka_android.ui.activity.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.zuy.faka_android.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class ComplainActivity_ViewBinding<T extends ComplainActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach this view's click listener; the target's own field is cleared
   * separately.
   */
  private View btnComplainUntreatedView;

  private View btnComplainView;

  @UiThread
  public ComplainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView is used here rather than findRequiredViewAsType because the same view must
    // be stored in a field and also given a listener.
    view = Utils.findRequiredView(source, R.id.btn_complain_untreated, "field 'btnComplainUntreated' and method 'onViewClicked'");
    target.btnComplainUntreated = Utils.castView(view, R.id.btn_complain_untreated, "field 'btnComplainUntreated'", LinearLayout.class);
    btnComplainUntreatedView = view;
    // DebouncingOnClickListener drops taps that come in while an earlier click is still being
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complain, "field 'btnComplain' and method 'onViewClicked'");
    target.btnComplain = Utils.castView(view, R.id.btn_complain, "field 'btnComplain'", LinearLayout.class);
    btnComplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and icon/text views need no listener, so the typed lookup assigns them directly.
    target.complainRecy1 = Utils.findRequiredViewAsType(source, R.id.complain_recy1, "field 'complainRecy1'", LRecyclerView.class);
    target.complainRecy2 = Utils.findRequiredViewAsType(source, R.id.complain_recy2, "field 'complainRecy2'", LRecyclerView.class);
    target.taskIv = Utils.findRequiredViewAsType(source, R.id.task_iv, "field 'taskIv'", ImageView.class);
    target.taskTv = Utils.findRequiredViewAsType(source, R.id.task_tv, "field 'taskTv'", TextView.class);
    target.disposeIv = Utils.findRequiredViewAsType(source, R.id.dispose_iv, "field 'disposeIv'", ImageView.class);
    target.disposeTv = Utils.findRequiredViewAsType(source, R.id.dispose_tv, "field 'disposeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after the bindings were cleared, stops here with an exception before
    // any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnComplainUntreated = null;
    target.btnComplain = null;
    target.complainRecy1 = null;
    target.complainRecy2 = null;
    target.taskIv = null;
    target.taskTv = null;
    target.disposeIv = null;
    target.disposeTv = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the activity is
    // no longer reachable through these views.
    btnComplainUntreatedView.setOnClickListener(null);
    btnComplainUntreatedView = null;
    btnComplainView.setOnClickListener(null);
    btnComplainView = null;

    this.target = null;
  }
}
