/*
 * Lets the user pick one of three payout channels and shows the matching entry fragment in a
 * single container. The entered details go to the presenter through addIncome. init builds the
 * three fragments and a list dialog, then requests the bank list. Only when showBankList receives
 * that list are the fragments attached, with the Alipay one shown. Choosing a dialog row hides all
 * three fragments and shows the one for that row. The fragments read the list back through
 * getBankList.
 */
package cc.zuy.faka_android.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zuy.faka_android.R;
import cc.zuy.faka_android.base.MvpActivity;
import cc.zuy.faka_android.mvp.model.personal.BankBean;
import cc.zuy.faka_android.mvp.presenter.main.AddIncomeIdPresenter;
import cc.zuy.faka_android.mvp.view.menu.AddIncomeIdView;
import cc.zuy.faka_android.ui.dialog.ListDialog;
import cc.zuy.faka_android.ui.fragment.IncomeAlipayFragment;
import cc.zuy.faka_android.ui.fragment.IncomeBankFragment;
import cc.zuy.faka_android.ui.fragment.IncomeWechatFragment;

import java.util.ArrayList;
import java.util.List;

public class AddIncomeIdActivity extends MvpActivity<AddIncomeIdPresenter> implements AddIncomeIdView {
    @BindView(R.id.tv_incomeid)
    TextView tvIncomeid;
    @BindView(R.id.btn_sel_type)
    RelativeLayout btnSelType;
    @BindView(R.id.incomeid_content)
    FrameLayout incomeidContent;
    ListDialog listDialog;
    /**
     * Set during field initialisation, so every transaction in this class goes through this same
     * support fragment manager.
     */
    FragmentManager fm = getSupportFragmentManager();
    IncomeWechatFragment wechatFragment;
    IncomeAlipayFragment alipayFragment;
    IncomeBankFragment bankFragment;
    /**
     * Stays null until showBankList runs; getBankList returns whatever is held here, including
     * null before the list arrives.
     */
    List<BankBean> bankBeans;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_incomeid);
        ButterKnife.bind(this);
    }

    @Override
    protected AddIncomeIdPresenter createPresenter() {
        return new AddIncomeIdPresenter(this, this);
    }

    @Override
    protected void init() {
        setTitle("添加收款信息");
        alipayFragment = new IncomeAlipayFragment();
        bankFragment = new IncomeBankFragment();
        wechatFragment = new IncomeWechatFragment();
        // Row order is what the switch below relies on: row 0 shows the Alipay fragment, row 1 the
        // WeChat one, row 2 the bank one, and the row text is copied into tvIncomeid.
        final ArrayList<String> datas = new ArrayList<>();
        datas.add("支付宝收款");
        datas.add("微信收款");
        datas.add("银行卡收款");
        listDialog = new ListDialog(this, datas, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listDialog.dismiss();
                // Hiding all three first and then showing one means the previously shown fragment
                // is always hidden; for example, picking row 2 after the start hides the Alipay
                // fragment and shows the bank fragment.
                FragmentTransaction ft = fm.beginTransaction();
                ft.hide(alipayFragment);
                ft.hide(wechatFragment);
                ft.hide(bankFragment);
                switch (position) {
                    case 0:
                        tvIncomeid.setText(datas.get(position));
                        ft.show(alipayFragment);
                        ft.commit();
                        break;
                    case 1:
                        tvIncomeid.setText(datas.get(position));
                        ft.show(wechatFragment);
                        ft.commit();
                        break;
                    case 2:
                        tvIncomeid.setText(datas.get(position));
                        ft.show(bankFragment);
                        ft.commit();
                        break;
                }
            }
        });
        // The fragments are attached to the container only when this request answers, in
        // showBankList.
        mvpPresenter.getBankList(token);
    }

    @OnClick(R.id.btn_sel_type)
    public void onViewClicked() {
        listDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to all three fragments, so each one has to check requestCode
        // itself.
        alipayFragment.onActivityResult(requestCode, resultCode, data);
        wechatFragment.onActivityResult(requestCode, resultCode, data);
        bankFragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Arguments go to the presenter unchanged and in the same order.
     */
    public void addIncome(String token, int type, String account, String bankCard, String bankBranch, String bankName, String realName, String idcardNumber, String collectImg) {
        mvpPresenter.setCollect(token, type, account, bankCard, bankBranch, bankName, realName, idcardNumber, collectImg);
    }

    @Override
    public void showBankList(List<BankBean> list) {
        bankBeans = list;
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // All three fragments are attached to the one container here, so the hide and show calls
        // in the dialog listener act on fragments that are already added; only Alipay's shows.
        fragmentTransaction.add(R.id.incomeid_content, wechatFragment);
        fragmentTransaction.add(R.id.incomeid_content, bankFragment);
        fragmentTransaction.add(R.id.incomeid_content, alipayFragment);
        fragmentTransaction.hide(wechatFragment).hide(bankFragment);
        fragmentTransaction.show(alipayFragment);
        fragmentTransaction.commit();
    }

    public List<BankBean> getBankList(){ return bankBeans; }
}
