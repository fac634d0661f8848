/*
 * Gives each activity one presenter; createPresenter must not return null, because onDestroy calls
 * detachView on the result, which clears the presenter's view.
 */
package cc.zuy.faka_android.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cc.zuy.faka_android.mvp.base.BasePresenter;

/**
 * Activity with a presenter: created in onCreate, detached in onDestroy.
 */
public abstract class MvpActivity<P extends BasePresenter> extends BaseActivity {
    protected P mvpPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate, so the field is still null while the base class's
        // onCreate runs.
        mvpPresenter = createPresenter();
    }

    protected abstract P createPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvpPresenter.detachView();
    }
}
