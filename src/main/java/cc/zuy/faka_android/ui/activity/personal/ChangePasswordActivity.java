/*
 * Collects the old password and the new one twice, checks that none is empty, and sends them to
 * the presenter. On success it clears stored preferences and returns to login.
 */
package cc.zuy.faka_android.ui.activity.personal;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zuy.core.utils.SPUtil;
import cc.zuy.core.utils.T;
import cc.zuy.core.widget.KeyEditText;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.base.MvpActivity;
import cc.zuy.faka_android.mvp.presenter.personal.ChangePasswordPresenter;
import cc.zuy.faka_android.mvp.view.personal.ChangePasswordView;

public class ChangePasswordActivity extends MvpActivity<ChangePasswordPresenter> implements ChangePasswordView {
    @BindView(R.id.password_old)
    KeyEditText passwordOld;
    @BindView(R.id.password)
    KeyEditText password;
    @BindView(R.id.password_confirm)
    KeyEditText passwordConfirm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
    }

    @Override
    protected ChangePasswordPresenter createPresenter() {
        return new ChangePasswordPresenter(this, this);
    }

    @Override
    protected void init() {
        setTitle("修改密码");

    }


    @OnClick(R.id.btn_confirm_change)
    public void onViewClicked() {
        // Checks run in field order and stop at the first empty field, showing that field's hint
        // as the message; whether the two new passwords match is not checked here.
        if (passwordOld.isEmpty()) {
            T.show(passwordOld.getHint());
            return;
        }
        if (password.isEmpty()) {
            T.show(password.getHint());
            return;
        }
        if (passwordConfirm.isEmpty()) {
            T.show(passwordConfirm.getHint());
            return;
        }

        mvpPresenter.changePassword(token, passwordOld.getText(), password.getText(), passwordConfirm.getText());
    }

    @Override
    public void changeSuccess() {
        T.show("修改成功，请重新登录！");
        // Stored data is cleared before going to login, and finish removes this screen, so the
        // user has to sign in again.
        SPUtil.getInstance().clean(this);
        toLogin();
        finish();
    }
}
