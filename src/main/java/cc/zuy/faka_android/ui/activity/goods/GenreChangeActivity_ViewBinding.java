/*
 * Attaches a GenreChangeActivity to its name and order inputs and its confirm-change button, whose
 * debounced click calls the target's no-argument onViewClicked. The button is also stored
 * privately so unbind can detach its listener. unbind nulls the three fields, the listener and
 * finally the target, after which another call throws.
 */
package cc.zuy.faka_android.ui.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.zuy.core.widget.KeyEditText;
import cc.zuy.faka_android.R;

public class GenreChangeActivity_ViewBinding<T extends GenreChangeActivity> implements Unbinder {
  /**
   * Non-null until unbind finishes; a null here makes unbind throw.
   */
  protected T target;

  private View btnConfirmChangeView;

  @UiThread
  public GenreChangeActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.genreName = Utils.findRequiredViewAsType(source, R.id.genre_name, "field 'genreName'", KeyEditText.class);
    target.genreOrder = Utils.findRequiredViewAsType(source, R.id.genre_order, "field 'genreOrder'", KeyEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_change, "field 'btnConfirmChange' and method 'onViewClicked'");
    target.btnConfirmChange = Utils.castView(view, R.id.btn_confirm_change, "field 'btnConfirmChange'", Button.class);
    btnConfirmChangeView = view;
    // Rapid repeated taps are filtered by the debouncing base class before they reach
    // onViewClicked.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.genreName = null;
    target.genreOrder = null;
    target.btnConfirmChange = null;

    // Removing the listener drops the reference to the target that its anonymous class holds.
    btnConfirmChangeView.setOnClickListener(null);
    btnConfirmChangeView = null;

    this.target = null;
  }
}
