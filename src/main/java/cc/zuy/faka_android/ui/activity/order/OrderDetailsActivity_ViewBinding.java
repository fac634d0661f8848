/*
 * Connects OrderDetailsActivity's fields to views in a source view hierarchy and disconnects them
 * later. The constructor looks up each view by id, checks its type and assigns it straight into
 * the activity's package-visible fields. unbind sets those same fields back to null and drops the
 * activity reference, so a binding can be undone only once.
 */
package cc.zuy.faka_android.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.zuy.core.widget.ItemArrowLayout;
import cc.zuy.faka_android.R;

public class OrderDetailsActivity_ViewBinding<T extends OrderDetailsActivity> implements Unbinder {
  /**
   * Holds the activity until unbind, and unbind uses it as the marker that binding is still
   * active.
   */
  protected T target;

  @UiThread
  public OrderDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has a different class. The
    // quoted field description is only used in that failure message.
    target.orderMoney = Utils.findRequiredViewAsType(source, R.id.order_money, "field 'orderMoney'", TextView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", ItemArrowLayout.class);
    target.orderGoodsName = Utils.findRequiredViewAsType(source, R.id.order_goods_name, "field 'orderGoodsName'", TextView.class);
    target.orderDate = Utils.findRequiredViewAsType(source, R.id.order_date, "field 'orderDate'", ItemArrowLayout.class);
    target.orderUserData = Utils.findRequiredViewAsType(source, R.id.order_user_data, "field 'orderUserData'", ItemArrowLayout.class);
    target.orderPayWay = Utils.findRequiredViewAsType(source, R.id.order_pay_way, "field 'orderPayWay'", ItemArrowLayout.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'orderPrice'", ItemArrowLayout.class);
    target.orderTotalPrice = Utils.findRequiredViewAsType(source, R.id.order_total_price, "field 'orderTotalPrice'", ItemArrowLayout.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", ItemArrowLayout.class);
    target.orderCreateAt = Utils.findRequiredViewAsType(source, R.id.order_create_at, "field 'orderCreateAt'", ItemArrowLayout.class);
    target.orderCardStatus = Utils.findRequiredViewAsType(source, R.id.order_card_status, "field 'orderCardStatus'", ItemArrowLayout.class);
    target.cashTv = Utils.findRequiredViewAsType(source, R.id.cash_tv, "field 'cashTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat call finds target already null and throws, which makes double unbinding an error
    // rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the fields set in the constructor are cleared, in the same set. A field added to one
    // side must be added to the other.
    target.orderMoney = null;
    target.orderNo = null;
    target.orderGoodsName = null;
    target.orderDate = null;
    target.orderUserData = null;
    target.orderPayWay = null;
    target.orderPrice = null;
    target.orderTotalPrice = null;
    target.orderStatus = null;
    target.orderCreateAt = null;
    target.orderCardStatus = null;
    target.cashTv = null;

    // Clearing the reference releases the activity and arms the guard above for any later call.
    this.target = null;
  }
}
