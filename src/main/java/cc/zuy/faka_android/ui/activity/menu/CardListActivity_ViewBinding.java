/*
 * Connects CardListActivity to its layout. The list view is found by id and cast to LRecyclerView.
 * Both buttons get a debouncing click listener that forwards to onViewClicked, which then tells
 * them apart by id. The button views are kept so unbind can detach their listeners.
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

public class CardListActivity_ViewBinding<T extends CardListActivity> implements Unbinder {
  protected T target;

  private View view2131296337;

  private View view2131296315;

  @UiThread
  public CardListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.cardRecy = Utils.findRequiredViewAsType(source, R.id.card_recy, "field 'cardRecy'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_del_all, "method 'onViewClicked'");
    view2131296337 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap opens one dialog or one
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    view2131296315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cardRecy = null;

    // Detaching the listeners stops a view that outlives the activity from calling back into it.
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131296315.setOnClickListener(null);
    view2131296315 = null;

    this.target = null;
  }
}
