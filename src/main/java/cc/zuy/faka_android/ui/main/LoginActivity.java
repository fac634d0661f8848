/*
 * Signs a user in with account and password, and opens registration or password recovery. The
 * remember-password checkbox is mirrored in recordingState and in the SYSTEM_SETTING preferences;
 * init restores it together with the saved account and, when remembering is on, the saved
 * password. Login goes through LoginPresenter, which reports back through onSuccess, and a
 * registration that returns RESULT_OK takes the same path. onSuccess stores the account, stores or
 * blanks the password, and returns RESULT_OK to the caller.
 */
package cc.zuy.faka_android.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zuy.core.utils.SPUtil;
import cc.zuy.core.widget.KeyEditText;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.base.MvpActivity;
import cc.zuy.faka_android.mvp.presenter.main.LoginPresenter;
import cc.zuy.faka_android.mvp.view.main.LoginView;

public class LoginActivity extends MvpActivity<LoginPresenter> implements LoginView {
    @BindView(R.id.login_username)
    KeyEditText loginUsername;
    @BindView(R.id.login_password)
    KeyEditText loginPassword;
    @BindView(R.id.recording_switch)
    CheckBox recordingSwitch;

    /**
     * Request code that lets onActivityResult recognise the registration result.
     */
    int REGISTER_REQUEST = 300;
    boolean recordingState = false;
    String password = "";
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this, this);
    }

    @Override
    protected void init() {
        // The listener is attached before setChecked below, so restoring the state can trigger it,
        // and it then writes the same value back.
        recordingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                recordingState = b;
                SPUtil.getInstance(SYSTEM_SETTING).putBoolean(RECORDING_STATE, b);
            }
        });
        recordingState = SPUtil.getInstance(SYSTEM_SETTING).getBoolean(RECORDING_STATE);
        recordingSwitch.setChecked(recordingState);
        // The password is filled in only when remembering is on, while the account is always
        // restored.
        if (recordingState){
            loginPassword.setText(SPUtil.getInstance(SYSTEM_SETTING).getString(LOGIN_PASSWORD));
        }
        loginUsername.setText(SPUtil.getInstance(SYSTEM_SETTING).getString(LOGIN_ACCOUNT));
    }

    @OnClick({R.id.btn_login, R.id.btn_register, R.id.btn_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // The input goes to the presenter unchecked; success arrives later through
                // onSuccess.
                mvpPresenter.login(loginUsername.getText(),loginPassword.getText());
                break;
            case R.id.btn_register:
                startActivityForResult(new Intent(this, RegisterActivity.class), REGISTER_REQUEST);
                break;
            case R.id.btn_reset:
                jumpActivity(ForgotPasswordActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful registration counts; cancelling leaves this screen open. onSuccess
        // then saves whatever is in this screen's fields.
        if (requestCode==REGISTER_REQUEST&&resultCode==RESULT_OK){
            onSuccess();
        }
    }

    @Override
    public void onSuccess() {
        SPUtil.getInstance(SYSTEM_SETTING).putString(LOGIN_ACCOUNT,loginUsername.getText());
        // With remembering off, a stored password is overwritten with an empty string rather than
        // kept.
        if (recordingState) {
            SPUtil.getInstance(SYSTEM_SETTING).putString(LOGIN_PASSWORD, loginPassword.getText());
        }else{
            SPUtil.getInstance(SYSTEM_SETTING).putString(LOGIN_PASSWORD, "");
        }
        setResult(RESULT_OK);
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Back moves the whole task to the background. super is not called, so the login
            // screen is not finished.
            moveTaskToBack(true);
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }
}
