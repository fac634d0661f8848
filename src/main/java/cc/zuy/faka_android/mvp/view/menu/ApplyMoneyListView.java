/*
 * View contract whose one callback delivers a CashListBean for display.
 */
package cc.zuy.faka_android.mvp.view.menu;

import cc.zuy.faka_android.mvp.base.BaseView;
import cc.zuy.faka_android.mvp.model.menu.CashListBean;

public interface ApplyMoneyListView extends BaseView {

    void showCashList(CashListBean cashListBean);
}
