/*
 * View callback through which loaded order info reaches the order details screen.
 */
package cc.zuy.faka_android.mvp.view.order;

import cc.zuy.faka_android.mvp.base.BaseView;
import cc.zuy.faka_android.mvp.model.order.OrderInfoBean;

public interface OrderDetailsView extends BaseView {
    void showOrderInfo(OrderInfoBean bean);
}
