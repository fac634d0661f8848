/*
 * Registration screen that reads seven text fields. It asks the presenter for an SMS code for the
 * mobile number, or to register with all fields, and opens the service agreement in WebActivity.
 * When the presenter reports success through onSuccess, the activity returns RESULT_OK and closes.
 */
package cc.zuy.faka_android.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cc.zuy.core.utils.T;
import cc.zuy.core.widget.KeyEditText;
import cc.zuy.core.widget.SmsCodeView;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.base.MvpActivity;
import cc.zuy.faka_android.config.HttpConfig;
import cc.zuy.faka_android.mvp.base.BasePresenter;
import cc.zuy.faka_android.mvp.presenter.main.RegisterPresenter;
import cc.zuy.faka_android.mvp.view.main.RegisterView;

/**
 * Registration form, started for a result by LoginActivity; RESULT_OK means the new account's
 * tokens are stored.
 */
public class RegisterActivity extends MvpActivity<RegisterPresenter> implements RegisterView, View.OnClickListener {
    KeyEditText registerUsername, registerMobile, registerQq, registerEmail, registerPassword, registerChkcode, registerInviteCode;
    SmsCodeView btnChkcode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter(this, this);
    }

    @Override
    protected void init() {
        setTitle("注册");
        registerUsername = findViewById(R.id.register_username);
        registerMobile = findViewById(R.id.register_mobile);
        registerQq = findViewById(R.id.register_qq);
        registerEmail = findViewById(R.id.register_email);
        registerPassword = findViewById(R.id.register_password);
        registerChkcode = findViewById(R.id.register_chkcode);
        registerInviteCode = findViewById(R.id.register_invite_code);
        btnChkcode = findViewById(R.id.btn_chkcode);
        btnChkcode.setOnClickListener(this);
        findViewById(R.id.btn_register).setOnClickListener(this);
        findViewById(R.id.btn_agreement).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_chkcode:
                // An empty mobile number stops the request, and the field's own hint is shown as
                // the message.
                if (registerMobile.isEmpty()) {
                    T.show(registerMobile.getHint());
                    return;
                }
                // "register" is the purpose sent with the code request. The countdown starts only
                // when the presenter calls ok.
                mvpPresenter.getSmsCode("register", registerMobile.getText(), new BasePresenter.Callback() {
                    @Override
                    public void ok() {
                        // Clears any earlier code so an old one is not submitted after a new code
                        // is requested.
                        registerChkcode.setText("");
                        btnChkcode.start();
                    }
                });
                break;
            case R.id.btn_register:
                // No field is checked here; all seven values go to the presenter as typed, in this
                // order.
                mvpPresenter.register(registerUsername.getText(), registerMobile.getText(), registerQq.getText(), registerEmail.getText(),
                        registerPassword.getText(), registerChkcode.getText(), registerInviteCode.getText());
                break;
            case R.id.btn_agreement:
                Bundle bundle = new Bundle();
                // These extra keys are the ones WebActivity reads for its title and URL.
                bundle.putString("web_title", "服务协议");
                bundle.putString("web_url", HttpConfig.SERVICE_AGREEMENT);
                jumpActivity(WebActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onSuccess() {
        // The result is set before finish so LoginActivity receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }
}
