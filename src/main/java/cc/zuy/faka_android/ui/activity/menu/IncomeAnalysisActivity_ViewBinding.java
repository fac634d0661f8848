/*
 * Binds IncomeAnalysisActivity's list view and three total labels by id and clears them in unbind.
 * No listeners are attached, so unbinding only nulls fields.
 */
package cc.zuy.faka_android.ui.activity.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.zuy.faka_android.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class IncomeAnalysisActivity_ViewBinding<T extends IncomeAnalysisActivity> implements Unbinder {
	protected T target;


	@UiThread
	public IncomeAnalysisActivity_ViewBinding(T target, View source) {
		this.target = target;

		// Each lookup throws, naming the field, if the id is missing from the layout or the view
		// is of another type.
		target.analysisRecy = Utils.findRequiredViewAsType(source, R.id.analysis_recy, "field 'analysisRecy'", LRecyclerView.class);
		target.orderIncome = Utils.findRequiredViewAsType(source, R.id.order_income, "field 'orderIncome'", TextView.class);
		target.orderSellOut = Utils.findRequiredViewAsType(source, R.id.order_sell_out, "field 'orderSellOut'", TextView.class);
		target.orderProfit = Utils.findRequiredViewAsType(source, R.id.order_profit, "field 'orderProfit'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind throws here, since the first one cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.analysisRecy = null;
		target.orderIncome = null;
		target.orderSellOut = null;
		target.orderProfit = null;

		this.target = null;
	}
}
