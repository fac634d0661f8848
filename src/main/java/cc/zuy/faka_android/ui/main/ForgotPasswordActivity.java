/*
 * Lets a user reset a forgotten password: they enter a mobile number, ask for an SMS code, then
 * enter the code and the new password twice. The activity only gathers input and hands it to
 * ForgotPasswordPresenter, which answers through the ForgotPasswordView callback; a successful
 * answer closes the screen. The view fields are filled by ButterKnife.bind in onCreate, so they
 * are null before that call.
 */
package cc.zuy.faka_android.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zuy.core.utils.T;
import cc.zuy.core.widget.KeyEditText;
import cc.zuy.core.widget.SmsCodeView;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.base.MvpActivity;
import cc.zuy.faka_android.mvp.base.BasePresenter;
import cc.zuy.faka_android.mvp.presenter.main.ForgotPasswordPresenter;
import cc.zuy.faka_android.mvp.view.main.ForgotPasswordView;

public class ForgotPasswordActivity extends MvpActivity<ForgotPasswordPresenter> implements ForgotPasswordView {
    @BindView(R.id.forgot_mobile)
    KeyEditText forgotMobile;
    @BindView(R.id.forgot_chkcode)
    KeyEditText forgotChkcode;
    @BindView(R.id.btn_chkcode)
    SmsCodeView btnChkcode;
    @BindView(R.id.forgot_passsword1)
    KeyEditText forgotPassword1;
    @BindView(R.id.forgot_passsword2)
    KeyEditText forgotPassword2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password, false);
        // Binding must come after setContentView, because it looks the views up in the layout that
        // was just inflated.
        ButterKnife.bind(this);
    }

    @Override
    protected ForgotPasswordPresenter createPresenter() {
        return new ForgotPasswordPresenter(this, this);
    }

    @Override
    protected void init() {
        setTitle("找回密码");
    }

    @OnClick({R.id.btn_chkcode, R.id.btn_forgot_passsword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_chkcode:
                // An empty mobile number stops here and shows the field's hint through T.show, so
                // no request is sent.
                if (forgotMobile.getText().equals("")) {
                    T.show(forgotMobile.getHint());
                    return;
                }
                // The number is sent with the "forgot" purpose string. The code field is cleared
                // and the button's countdown is started only when the presenter calls ok(), so a
                // failed request starts no countdown.
                mvpPresenter.getSmsCode("forgot", forgotMobile.getText(), new BasePresenter.Callback() {
                    @Override
                    public void ok() {
                        forgotChkcode.setText("");
                        btnChkcode.start();
                    }
                });
                break;
            case R.id.btn_forgot_passsword:
                // Nothing is checked here; all four values go to the presenter as they are.
                mvpPresenter.forgotPassword(forgotMobile.getText(), forgotChkcode.getText(), forgotPassword1.getText(), forgotPassword2.getText());
                break;
        }
    }

    @Override
    public void onSuccess() {
        finish();
    }
}
