/*
 * View contract for complaint details, with one callback that shows the details and a no-argument
 * refresh.
 */
package cc.zuy.faka_android.mvp.view.menu;

import cc.zuy.faka_android.mvp.base.BaseView;
import cc.zuy.faka_android.mvp.model.menu.ComplainDetailsBean;

public interface ComplainDetailsView extends BaseView {

    void showDetails(ComplainDetailsBean complainDetailsBean);

    void refresh();
}
