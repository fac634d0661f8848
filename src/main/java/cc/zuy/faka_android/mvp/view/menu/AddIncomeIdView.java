/*
 * View contract whose only callback delivers a list of BankBean entries to display.
 */
package cc.zuy.faka_android.mvp.view.menu;

import cc.zuy.faka_android.mvp.base.BaseView;
import cc.zuy.faka_android.mvp.model.personal.BankBean;

import java.util.List;

public interface AddIncomeIdView extends BaseView {

    void showBankList(List<BankBean> banks);
}
