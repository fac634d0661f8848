/*
 * View contract whose single callback delivers the list of PayWayBean entries to show.
 */
package cc.zuy.faka_android.mvp.view.menu;

import cc.zuy.faka_android.mvp.base.BaseView;
import cc.zuy.faka_android.mvp.model.main.PayWayBean;

import java.util.List;

public interface PayWayView extends BaseView {

    void showPayWay(List<PayWayBean> payWayBeans);
}
