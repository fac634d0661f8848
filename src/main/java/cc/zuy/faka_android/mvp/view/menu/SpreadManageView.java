/*
 * View contract with two list callbacks, one for spread entries and one for rebate entries, each
 * wrapped in its own bean type.
 */
package cc.zuy.faka_android.mvp.view.menu;

import cc.zuy.faka_android.mvp.base.BaseView;
import cc.zuy.faka_android.mvp.model.menu.RebateListBean;
import cc.zuy.faka_android.mvp.model.menu.SpreadListBean;

public interface SpreadManageView extends BaseView {

    void showSpreadList(SpreadListBean spreadBeans);

    void showRebateList(RebateListBean rebates);
}
