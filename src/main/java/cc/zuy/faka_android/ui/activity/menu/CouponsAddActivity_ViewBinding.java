/*
 * Binds the coupon-adding screen's views into fields of a CouponsAddActivity and routes clicks on
 * the shop-type label and the add button to its onViewClicked(View), then undoes all of it in
 * unbind. The constructor looks up each required view in the source tree, casts it to the field's
 * type, and keeps the two clickable views so their listeners can be removed later. unbind must run
 * exactly once, after which the binding is spent.
 */
package cc.zuy.faka_android.ui.activity.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.zuy.faka_android.R;

public class CouponsAddActivity_ViewBinding<T extends CouponsAddActivity> implements Unbinder {
	protected T target;

	/**
	 * Kept only so unbind can detach the listeners; the add button has no field on the target.
	 */
	private View shopTypeView;
	private View btnAddCouponsView;
	@UiThread
	public CouponsAddActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View shopTypeView = Utils.findRequiredView(source, R.id.shop_type, "field 'shopType' and method 'onViewClicked'");
		target.shopType = Utils.castView(shopTypeView, R.id.shop_type, "field 'shopType'", TextView.class);
		this.shopTypeView = shopTypeView;
		// Both listeners call the same onViewClicked(View), so the target tells the shop-type
		// label from the add button by the view it receives.
		shopTypeView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		target.couponsRadio = Utils.findRequiredViewAsType(source, R.id.coupons_radio, "field 'couponsRadio'", RadioGroup.class);
		target.validityDay = Utils.findRequiredViewAsType(source, R.id.validity_day, "field 'validityDay'", EditText.class);
		target.couponsNumber = Utils.findRequiredViewAsType(source, R.id.coupons_number, "field 'couponsNumber'", EditText.class);
		target.couponsRemarks = Utils.findRequiredViewAsType(source, R.id.coupons_remarks, "field 'couponsRemarks'", EditText.class);
		target.amountEt = Utils.findRequiredViewAsType(source, R.id.amounEt, "field 'amountEt'", EditText.class);
		View btnAddCouponsView = Utils.findRequiredView(source, R.id.btn_add_coupons, "method 'onViewClicked'");
		this.btnAddCouponsView = btnAddCouponsView;
		btnAddCouponsView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind fails here instead of touching the views again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.shopType = null;
		target.couponsRadio = null;
		target.validityDay = null;
		target.couponsNumber = null;
		target.couponsRemarks = null;
		target.amountEt = null;

		// Dropping the listeners releases the anonymous classes that capture target, so the views
		// no longer reference the activity.
		shopTypeView.setOnClickListener(null);
		shopTypeView = null;
		btnAddCouponsView.setOnClickListener(null);
		btnAddCouponsView = null;

		this.target = null;
	}
}
