/*
 * Marker view contract that adds no callbacks beyond those of BaseView.
 */
package cc.zuy.faka_android.mvp.view.menu;

import cc.zuy.faka_android.mvp.base.BaseView;

public interface IncomeAlipayView extends BaseView {
}
