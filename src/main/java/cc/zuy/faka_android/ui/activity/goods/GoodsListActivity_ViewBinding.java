/*
 * Connects GoodsListActivity to its inflated layout. The constructor fills shopListRecy and btnAdd
 * from the root view, failing if either is missing or btnAdd is not a Button. It sends add-button
 * clicks through a debouncing listener to onViewClicked. unbind clears both fields and the
 * listener, and it may run only once.
 */
package cc.zuy.faka_android.ui.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.zuy.faka_android.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class GoodsListActivity_ViewBinding<T extends GoodsListActivity> implements Unbinder {
  protected T target;

  private View view2131296315;

  @UiThread
  public GoodsListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.shopListRecy = Utils.findRequiredViewAsType(source, R.id.shop_list_recy, "field 'shopListRecy'", LRecyclerView.class);
    // One lookup serves both the btnAdd field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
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
    // target is nulled at the end of unbind, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shopListRecy = null;
    target.btnAdd = null;

    view2131296315.setOnClickListener(null);
    view2131296315 = null;
    this.target = null;
  }
}
