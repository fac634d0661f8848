package cc.zuy.faka_android.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cc.zuy.faka_android.mvp.base.BasePresenter;

/**
 * Fragment with a presenter: created in onCreate, before onCreateView, and detached in onDestroy.
 */
public abstract class MvpFragment<P extends BasePresenter> extends BaseFragment {
    protected P mvpPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mvpPresenter = createPresenter();
    }

    protected abstract P createPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        mvpPresenter.detachView();
    }
}
