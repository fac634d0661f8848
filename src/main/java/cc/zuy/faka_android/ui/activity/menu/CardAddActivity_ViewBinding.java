/*
 * Connects CardAddActivity's fields and click handler to the layout. btn_goods, btn_format and
 * shop_type each fill a field and also get a debounced listener that forwards to onViewClicked.
 * btn_add_coupons only gets a listener. radioCheck, cardContent, tvFormat and genreLayout are only
 * looked up and stored. Each clickable view is also kept in a private field, so that unbind can
 * clear its listener before it sets the target's fields to null. A second call to unbind throws.
 */
package cc.zuy.faka_android.ui.activity.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.zuy.faka_android.R;

public class CardAddActivity_ViewBinding<T extends CardAddActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the shop_type view so that unbind can remove its listener.
   */
  private View view2131296760;

  /**
   * Keeps the btn_goods view.
   */
  private View view2131296345;

  /**
   * Keeps the btn_format view.
   */
  private View view2131296341;

  /**
   * Keeps the btn_add_coupons view.
   */
  private View view2131296316;

  @UiThread
  public CardAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and then cast, so the same instance serves as both the btnGoods
    // field and the click source.
    view = Utils.findRequiredView(source, R.id.btn_goods, "field 'btnGoods' and method 'onViewClicked'");
    target.btnGoods = Utils.castView(view, R.id.btn_goods, "field 'btnGoods'", TextView.class);
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_format, "field 'btnFormat' and method 'onViewClicked'");
    target.btnFormat = Utils.castView(view, R.id.btn_format, "field 'btnFormat'", TextView.class);
    view2131296341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No click binding is made for radioCheck. Its change listener is set in the activity's init
    // instead.
    target.radioCheck = Utils.findRequiredViewAsType(source, R.id.radio_check, "field 'radioCheck'", RadioGroup.class);
    target.cardContent = Utils.findRequiredViewAsType(source, R.id.card_content, "field 'cardContent'", EditText.class);
    target.tvFormat = Utils.findRequiredViewAsType(source, R.id.tv_format, "field 'tvFormat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shop_type, "field 'shopType' and method 'onViewClicked'");
    target.shopType = Utils.castView(view, R.id.shop_type, "field 'shopType'", TextView.class);
    view2131296760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // genreLayout is bound as a field only, with no handler.
    target.genreLayout = Utils.findRequiredViewAsType(source, R.id.genre_layout, "field 'genreLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add_coupons, "method 'onViewClicked'");
    view2131296316 = view;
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
    // target is set to null at the end of unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnGoods = null;
    target.btnFormat = null;
    target.radioCheck = null;
    target.cardContent = null;
    target.tvFormat = null;
    target.shopType = null;
    target.genreLayout = null;

    // Clearing each stored listener removes its reference to target before the stored views are
    // dropped.
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296316.setOnClickListener(null);
    view2131296316 = null;

    this.target = null;
  }
}
