/*
 * View contract with three callbacks: showCashInfo delivers data, showCashInfoErr takes no data,
 * and cashSuccess marks a completed request.
 */
package cc.zuy.faka_android.mvp.view.menu;

import cc.zuy.faka_android.mvp.base.BaseView;
import cc.zuy.faka_android.mvp.model.menu.CashInfoBean;

public interface ApplyMoneyView extends BaseView {

    void showCashInfo(CashInfoBean cashInfoBean);

    void showCashInfoErr();

    void cashSuccess();
}
