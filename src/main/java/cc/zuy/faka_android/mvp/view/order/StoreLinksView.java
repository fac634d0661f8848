/*
 * View callback told, with the returned bean, when a store link reset succeeds.
 */
package cc.zuy.faka_android.mvp.view.order;

import cc.zuy.faka_android.mvp.base.BaseView;
import cc.zuy.faka_android.mvp.model.main.ResetStoreLinkBean;

public interface StoreLinksView extends BaseView {
    void resetSuccess(ResetStoreLinkBean bean);
}
