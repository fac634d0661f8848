/*
 * Attaches an AddGoodsGenreActivity to its two input views and its confirm button, and wires a
 * debounced click on the button to the target's no-argument onViewClicked. The button view is also
 * kept privately so unbind can remove its listener. unbind nulls the three fields, clears that
 * listener and then the target, and throws if it runs again.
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

public class AddGoodsGenreActivity_ViewBinding<T extends AddGoodsGenreActivity> implements Unbinder {
  /**
   * Null once unbind has finished; the guard in unbind depends on that.
   */
  protected T target;

  private View btnConfirmAddView;

  @UiThread
  public AddGoodsGenreActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.genreName = Utils.findRequiredViewAsType(source, R.id.genre_name, "field 'genreName'", KeyEditText.class);
    target.genreOrder = Utils.findRequiredViewAsType(source, R.id.genre_order, "field 'genreOrder'", KeyEditText.class);
    // Looked up as a plain View first, because it serves both as the field value and as the
    // listener owner; a missing id throws with the given description.
    view = Utils.findRequiredView(source, R.id.btn_confirm_add, "field 'btnConfirmAdd' and method 'onViewClicked'");
    target.btnConfirmAdd = Utils.castView(view, R.id.btn_confirm_add, "field 'btnConfirmAdd'", Button.class);
    btnConfirmAddView = view;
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
    target.btnConfirmAdd = null;

    // The listener's anonymous class holds the target, so removing it stops the button from
    // keeping the activity reachable.
    btnConfirmAddView.setOnClickListener(null);
    btnConfirmAddView = null;

    this.target = null;
  }
}
