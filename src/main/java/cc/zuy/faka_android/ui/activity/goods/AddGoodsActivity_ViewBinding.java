/*
 * Connects an AddGoodsActivity instance to the views in its layout and later detaches it. The
 * constructor looks up each required view by resource id, casts it to the type of the matching
 * field on the target and stores it there. Four of these views (shop type, confirm-add button, add
 * button and customer type) also get a debounced click listener that passes the clicked view to
 * the target's single onViewClicked. Those four views are also kept in private fields so unbind
 * can remove their listeners. unbind nulls every field the constructor set, detaches the listeners
 * and then clears target, so a second call throws.
 */
package cc.zuy.faka_android.ui.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.zuy.core.widget.KeyEditText;
import cc.zuy.faka_android.R;

public class AddGoodsActivity_ViewBinding<T extends AddGoodsActivity> implements Unbinder {
  /**
   * The bound instance, non-null from construction until unbind; unbind treats null here as a
   * repeated call.
   */
  protected T target;

  /**
   * Kept only so unbind can clear the click listener on the shop type view; the other three View
   * fields do the same for their views.
   */
  private View shopTypeView;

  private View btnConfirmAddView;

  private View btnAddView;

  private View customerTypeView;

  @UiThread
  public AddGoodsActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // The view is looked up as a plain View first because it is needed both for the cast field and
    // as the listener owner; findRequiredView throws if the id is absent from source, and the
    // description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.shop_type, "field 'shopType' and method 'onViewClicked'");
    target.shopType = Utils.castView(view, R.id.shop_type, "field 'shopType'", TextView.class);
    shopTypeView = view;
    // All four clickable views call the same onViewClicked, so the clicked view is passed through;
    // the debouncing base class filters rapid repeated taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in one call, so a missing id or a view
    // of another class fails here at bind time rather than on first use.
    target.genreLayout = Utils.findRequiredViewAsType(source, R.id.genre_layout, "field 'genreLayout'", LinearLayout.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", KeyEditText.class);
    target.shopSort = Utils.findRequiredViewAsType(source, R.id.shop_sort, "field 'shopSort'", KeyEditText.class);
    target.shopPrice = Utils.findRequiredViewAsType(source, R.id.shop_price, "field 'shopPrice'", KeyEditText.class);
    target.shopCost = Utils.findRequiredViewAsType(source, R.id.shop_cost, "field 'shopCost'", KeyEditText.class);
    target.shopDiscount = Utils.findRequiredViewAsType(source, R.id.shop_discount, "field 'shopDiscount'", RadioGroup.class);
    target.shopSms = Utils.findRequiredViewAsType(source, R.id.shop_sms, "field 'shopSms'", RadioGroup.class);
    target.shopMinNumber = Utils.findRequiredViewAsType(source, R.id.shop_min_number, "field 'shopMinNumber'", KeyEditText.class);
    target.shopLowestLimit = Utils.findRequiredViewAsType(source, R.id.shop_lowest_limit, "field 'shopLowestLimit'", KeyEditText.class);
    target.shopCoupon = Utils.findRequiredViewAsType(source, R.id.shop_coupon, "field 'shopCoupon'", RadioGroup.class);
    target.shopNotice = Utils.findRequiredViewAsType(source, R.id.shop_notice, "field 'shopNotice'", RadioGroup.class);
    target.shopPassword = Utils.findRequiredViewAsType(source, R.id.shop_password, "field 'shopPassword'", RadioGroup.class);
    target.shopBuyPassword = Utils.findRequiredViewAsType(source, R.id.shop_buy_password, "field 'shopBuyPassword'", RadioGroup.class);
    target.shopPasswordEt = Utils.findRequiredViewAsType(source, R.id.shop_password_et, "field 'shopPasswordEt'", KeyEditText.class);
    target.shopExplain = Utils.findRequiredViewAsType(source, R.id.shop_explain, "field 'shopExplain'", EditText.class);
    target.shopInstructions = Utils.findRequiredViewAsType(source, R.id.shop_instructions, "field 'shopInstructions'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_add, "field 'btnConfirmAdd' and method 'onViewClicked'");
    target.btnConfirmAdd = Utils.castView(view, R.id.btn_confirm_add, "field 'btnConfirmAdd'", Button.class);
    btnConfirmAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.discountLayout = Utils.findRequiredViewAsType(source, R.id.discount_layout, "field 'discountLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_type, "field 'customerType' and method 'onViewClicked'");
    target.customerType = Utils.castView(view, R.id.customer_type, "field 'customerType'", TextView.class);
    customerTypeView = view;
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
    // Guards against a second unbind, or any unbind after the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields releases the activity's references to its views; the order among these
    // assignments does not matter.
    target.shopType = null;
    target.genreLayout = null;
    target.shopName = null;
    target.shopSort = null;
    target.shopPrice = null;
    target.shopCost = null;
    target.shopDiscount = null;
    target.shopSms = null;
    target.shopMinNumber = null;
    target.shopLowestLimit = null;
    target.shopCoupon = null;
    target.shopNotice = null;
    target.shopPassword = null;
    target.shopBuyPassword = null;
    target.shopPasswordEt = null;
    target.shopExplain = null;
    target.shopInstructions = null;
    target.btnConfirmAdd = null;
    target.discountLayout = null;
    target.btnAdd = null;
    target.customerType = null;

    // Each anonymous listener captures the target, so listeners are removed from the views before
    // the references are dropped; otherwise the views would keep the target reachable.
    shopTypeView.setOnClickListener(null);
    shopTypeView = null;
    btnConfirmAddView.setOnClickListener(null);
    btnConfirmAddView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    customerTypeView.setOnClickListener(null);
    customerTypeView = null;

    // Cleared last, so the guard at the top throws if unbind is called again.
    this.target = null;
  }
}
