/*
 * Wires a GoodsGenreActivity to its layout. The constructor looks up the required list view and
 * the add button inside the given root view, and it sends button clicks to onViewClicked through a
 * debouncing listener. unbind reverses this by clearing the field and the listener.
 */
package cc.zuy.faka_android.ui.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.zuy.faka_android.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class GoodsGenreActivity_ViewBinding<T extends GoodsGenreActivity> implements Unbinder {
  protected T target;

  private View view2131296315;

  @UiThread
  public GoodsGenreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.shopGenreRecy = Utils.findRequiredViewAsType(source, R.id.shop_genre_recy, "field 'shopGenreRecy'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    view2131296315 = view;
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
    // A second unbind call fails here, because the first one nulled target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shopGenreRecy = null;

    view2131296315.setOnClickListener(null);
    view2131296315 = null;
    this.target = null;
  }
}
