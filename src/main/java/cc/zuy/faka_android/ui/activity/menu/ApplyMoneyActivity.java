/*
 * Runs the withdrawal request screen. init puts a money-format watcher on the amount field and
 * asks the presenter for cash info with the stored token. The presenter then calls back either
 * showCashInfo, which fills in the labels and keeps the withdrawable balance in maxMoney, or
 * showCashInfoErr, which leaves this screen. The two buttons either copy maxMoney into the field
 * or submit the typed amount, and cashSuccess clears the field after a submit.
 */
package cc.zuy.faka_android.ui.activity.menu;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zuy.core.widget.MoneyTextWatcher;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.base.MvpActivity;
import cc.zuy.faka_android.mvp.model.menu.CashInfoBean;
import cc.zuy.faka_android.mvp.presenter.menu.ApplyMoneyPresenter;
import cc.zuy.faka_android.mvp.view.menu.ApplyMoneyView;
import cc.zuy.faka_android.ui.activity.personal.BusinessSettingActivity;

public class ApplyMoneyActivity extends MvpActivity<ApplyMoneyPresenter> implements ApplyMoneyView {


    @BindView(R.id.cash_number)
    TextView cashNumber;
    @BindView(R.id.cash_cost)
    TextView cashCost;
    @BindView(R.id.cash_balance)
    TextView cashBalance;
    @BindView(R.id.et_cash)
    EditText etCash;
    @BindView(R.id.min_money)
    TextView minMoney;

    /**
     * Holds the balance string exactly as the server returned it. Until showCashInfo runs,
     * "withdraw all" puts "0" into the field.
     */
    String maxMoney = "0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_money);
        ButterKnife.bind(this);
    }

    @Override
    protected ApplyMoneyPresenter createPresenter() {
        return new ApplyMoneyPresenter(this, this);
    }

    @Override
    protected void init() {
        setTitle("申请提现");
        etCash.addTextChangedListener(new MoneyTextWatcher(etCash));
        mvpPresenter.getCashInfo(token);
    }

    @Override
    public void showCashInfo(CashInfoBean infoBean) {
        cashNumber.setText(infoBean.getCash_times() + "次");
        cashCost.setText(infoBean.getCash_fee());
        // The same value as the balance label, kept so btn_cash_all can fill the field without
        // another request.
        maxMoney = infoBean.getCash();
        cashBalance.setText("可提现余额:" + infoBean.getCash() + "元");
        minMoney.setText("注：最低提现金额" + infoBean.getMin() + "元");
    }

    @Override
    public void cashSuccess() {
        etCash.setText("");
    }

    @Override
    public void showCashInfoErr() {
        // Any failure to load cash info sends the user to BusinessSettingActivity and closes this
        // screen, so it never stays open with empty labels.
        jumpActivity(BusinessSettingActivity.class);
        finish();
    }

    @OnClick({R.id.btn_cash_all, R.id.btn_cash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cash_all:
                etCash.setText(maxMoney);
                break;
            case R.id.btn_cash:
                // The text goes out exactly as typed. Nothing here checks it against the minimum
                // or the balance.
                mvpPresenter.cash(token, etCash.getText().toString());
                break;
        }
    }
}
