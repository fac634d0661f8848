/*
 * Connects GuideActivity's three view fields and its start-button click to a layout root, and
 * clears them again in unbind. Only the start button gets a listener, and it calls the no-argument
 * onViewClicked, so the clicked view is not passed on.
 */
package cc.zuy.faka_android.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.zuy.faka_android.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  private View ibStartView;

  @UiThread
  public GuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.llPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'llPoint'", LinearLayout.class);
    // ib_start is looked up once and serves both as the ibStart field and as the click source.
    view = Utils.findRequiredView(source, R.id.ib_start, "field 'ibStart' and method 'onViewClicked'");
    target.ibStart = Utils.castView(view, R.id.ib_start, "field 'ibStart'", Button.class);
    ibStartView = view;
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
    // target is set to null at the end of unbind, so calling it a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.llPoint = null;
    target.ibStart = null;

    // Removing the listener stops the button from referring to the activity after unbinding.
    ibStartView.setOnClickListener(null);
    ibStartView = null;

    this.target = null;
  }
}
