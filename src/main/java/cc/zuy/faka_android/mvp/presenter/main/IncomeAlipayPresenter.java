/*
 * Binds IncomeAlipayView to its activity through BasePresenter and adds no requests of its own.
 */
package cc.zuy.faka_android.mvp.presenter.main;

import android.app.Activity;

import cc.zuy.faka_android.mvp.base.BasePresenter;
import cc.zuy.faka_android.mvp.view.menu.IncomeAlipayView;

public class IncomeAlipayPresenter
        extends BasePresenter<IncomeAlipayView> {


    public IncomeAlipayPresenter(IncomeAlipayView mvpView,
                                 Activity activity) {
        super(mvpView, activity);
    }
}
