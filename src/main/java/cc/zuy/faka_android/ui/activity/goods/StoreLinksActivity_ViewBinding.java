/*
 * Connects StoreLinksActivity to its layout. The constructor looks up six required views in the
 * root view and casts each to its widget type. The two copy views get debouncing click listeners
 * that pass the clicked view to onViewClicked, so the activity can tell them apart by id. unbind
 * nulls every field and removes both listeners, and a second call throws.
 */
package cc.zuy.faka_android.ui.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.zuy.faka_android.R;

public class StoreLinksActivity_ViewBinding<T extends StoreLinksActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the copy_pay_url click listener.
   */
  private View view2131296428;

  /**
   * Kept so unbind can remove the copy_url click listener.
   */
  private View view2131296429;

  @UiThread
  public StoreLinksActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.storeToggle = Utils.findRequiredViewAsType(source, R.id.store_toggle, "field 'storeToggle'", Switch.class);
    view = Utils.findRequiredView(source, R.id.copy_pay_url, "field 'copyPayUrl' and method 'onViewClicked'");
    target.copyPayUrl = Utils.castView(view, R.id.copy_pay_url, "field 'copyPayUrl'", TextView.class);
    view2131296428 = view;
    // The debouncing listener drops repeat taps that arrive before the current click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.payUrl = Utils.findRequiredViewAsType(source, R.id.pay_url, "field 'payUrl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copy_url, "field 'copyUrl' and method 'onViewClicked'");
    target.copyUrl = Utils.castView(view, R.id.copy_url, "field 'copyUrl'", TextView.class);
    view2131296429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shareUrl = Utils.findRequiredViewAsType(source, R.id.share_url, "field 'shareUrl'", TextView.class);
    target.storeImg = Utils.findRequiredViewAsType(source, R.id.store_img, "field 'storeImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Bindings can be cleared only once, because target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.storeToggle = null;
    target.copyPayUrl = null;
    target.payUrl = null;
    target.copyUrl = null;
    target.shareUrl = null;
    target.storeImg = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // listener classes.
    view2131296428.setOnClickListener(null);
    view2131296428 = null;
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
    this.target = null;
  }
}
