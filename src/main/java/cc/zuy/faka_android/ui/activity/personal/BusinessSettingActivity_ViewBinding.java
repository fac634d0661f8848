/*
 * Assigns each annotated view field of BusinessSettingActivity from the layout by id, failing with
 * the field's description when a required view is missing or of the wrong type. btn_add_income and
 * btn_save each get a debouncing click listener that calls the activity's onViewClicked with the
 * clicked view. This is why the activity tells the two apart by id. unbind clears every field and
 * both listeners, and can succeed only once.
 */
package cc.zuy.faka_android.ui.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.zuy.core.widget.ItemArrowLayout;
import cc.zuy.core.widget.KeyEditText;
import cc.zuy.faka_android.R;

public class BusinessSettingActivity_ViewBinding<T extends BusinessSettingActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the btn_add_income view so unbind can detach its listener.
   */
  private View view2131296317;

  /**
   * Holds the btn_save view for the same reason.
   */
  private View view2131296357;

  @UiThread
  public BusinessSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, since this one view feeds both the
    // field and the click handler.
    view = Utils.findRequiredView(source, R.id.btn_add_income, "field 'btnAddIncome' and method 'onViewClicked'");
    target.btnAddIncome = Utils.castView(view, R.id.btn_add_income, "field 'btnAddIncome'", TextView.class);
    view2131296317 = view;
    // The listener passes p0 through, and that is the view whose id onViewClicked switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopQq = Utils.findRequiredViewAsType(source, R.id.shop_qq, "field 'shopQq'", KeyEditText.class);
    target.shopWeb = Utils.findRequiredViewAsType(source, R.id.shop_web, "field 'shopWeb'", KeyEditText.class);
    target.shopUrl = Utils.findRequiredViewAsType(source, R.id.shop_url, "field 'shopUrl'", KeyEditText.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", KeyEditText.class);
    target.radioInventory = Utils.findRequiredViewAsType(source, R.id.radio_inventory, "field 'radioInventory'", RadioGroup.class);
    target.shopNotice = Utils.findRequiredViewAsType(source, R.id.shop_notice, "field 'shopNotice'", EditText.class);
    target.userId = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'userId'", ItemArrowLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", ItemArrowLayout.class);
    target.userEmail = Utils.findRequiredViewAsType(source, R.id.user_email, "field 'userEmail'", ItemArrowLayout.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", ItemArrowLayout.class);
    target.styleSpinner = Utils.findRequiredViewAsType(source, R.id.style_spinner, "field 'styleSpinner'", Spinner.class);
    // view is reused for the second clickable view; its earlier value is already saved in
    // view2131296317.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view2131296357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payWay = Utils.findRequiredViewAsType(source, R.id.pay_way, "field 'payWay'", ItemArrowLayout.class);
    target.payAccount = Utils.findRequiredViewAsType(source, R.id.pay_account, "field 'payAccount'", ItemArrowLayout.class);
    target.authName = Utils.findRequiredViewAsType(source, R.id.auth_name, "field 'authName'", ItemArrowLayout.class);
    target.authId = Utils.findRequiredViewAsType(source, R.id.auth_id, "field 'authId'", ItemArrowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call, after which target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnAddIncome = null;
    target.shopQq = null;
    target.shopWeb = null;
    target.shopUrl = null;
    target.shopName = null;
    target.radioInventory = null;
    target.shopNotice = null;
    target.userId = null;
    target.userName = null;
    target.userEmail = null;
    target.userPhone = null;
    target.styleSpinner = null;
    target.btnSave = null;
    target.payWay = null;
    target.payAccount = null;
    target.authName = null;
    target.authId = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call back
    // into the activity.
    view2131296317.setOnClickListener(null);
    view2131296317 = null;
    view2131296357.setOnClickListener(null);
    view2131296357 = null;

    this.target = null;
  }
}
