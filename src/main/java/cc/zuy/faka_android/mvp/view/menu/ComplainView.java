/*
 * View contract with two callbacks of the same ComplainListBean type, which lets the implementer
 * fill two separate complaint lists.
 */
package cc.zuy.faka_android.mvp.view.menu;

import cc.zuy.faka_android.mvp.base.BaseView;
import cc.zuy.faka_android.mvp.model.main.ComplainListBean;

public interface ComplainView extends BaseView {

    void showComplainList1(ComplainListBean complainListBean);

    void showComplainList2(ComplainListBean complainListBean);
}
