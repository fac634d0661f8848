/*
 * Lets the user enter bank payout details, pick one entry from the hosting activity's bank list
 * through a bottom popup, and submit everything through that activity's addIncome. The fragment
 * has to be attached to an AddIncomeIdActivity, because init, the popup anchor and the submit step
 * all cast getActivity() to that type. The popup and adapter are built before view binding. The
 * picked bank's name is kept only as the text of tvIncomeid, which the submit step reads back.
 */
package cc.zuy.faka_android.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cc.zuy.core.widget.KeyEditText;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.base.BaseFragment;
import cc.zuy.faka_android.ui.activity.personal.AddIncomeIdActivity;
import cc.zuy.faka_android.ui.adapter.BankAdapter;
import cc.zuy.faka_android.ui.popup.ListPopupWindow;

public class IncomeBankFragment extends BaseFragment {

    @BindView(R.id.content_view)
    LinearLayout contentView;
    @BindView(R.id.tv_incomeid)
    TextView tvIncomeid;
    @BindView(R.id.btn_sel_type)
    RelativeLayout btnSelType;
    @BindView(R.id.bank_id)
    KeyEditText bankId;
    @BindView(R.id.bank_branch)
    KeyEditText bankBranch;
    @BindView(R.id.bank_addr)
    KeyEditText bankAddr;
    @BindView(R.id.auth_name)
    KeyEditText authName;
    @BindView(R.id.auth_id)
    KeyEditText authId;
    @BindView(R.id.btn_confirm_add)
    Button btnConfirmAdd;
    Unbinder unbinder;

    ListPopupWindow listPopupWindow;
    BankAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root params are not resolved against the
        // container.
        root = inflater.inflate(R.layout.fragment_income_bank, null);
        init();
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    private void init() {
        // The adapter and the item-click handler both read getBankList() from the activity, so a
        // popup position i matches the same list index only while both see the same list contents.
        adapter = new BankAdapter(getContext(), ((AddIncomeIdActivity) getActivity()).getBankList()) {
            @Override
            public void notifyDataSetChanged() {
                super.notifyDataSetChanged();
                listPopupWindow.showNullView();
            }
        };
        listPopupWindow = new ListPopupWindow(getContext(), adapter);
        listPopupWindow.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the bank's name is kept, as displayed text; the confirm step later sends
                // this label's text.
                tvIncomeid.setText(((AddIncomeIdActivity) getActivity()).getBankList().get(i).getName());
                listPopupWindow.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references set by bind; a second call on the same Unbinder throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_sel_type, R.id.btn_confirm_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sel_type:
                // Anchored to the activity's contentView rather than a view of this fragment, at
                // the bottom with zero offsets.
                listPopupWindow.showAtLocation(((AddIncomeIdActivity) getActivity()).contentView, Gravity.BOTTOM, 0, 0);
                break;
            // Empty strings fill the WeChat id and image slots. The bank name is taken from the
            // label, so if nothing was picked the label's initial text is sent.
            case R.id.btn_confirm_add:
                ((AddIncomeIdActivity) getActivity()).addIncome(token, 3,
                        "",
                        bankId.getText(),
                        bankBranch.getText(),
                        tvIncomeid.getText().toString(),
                        authName.getText(),
                        authId.getText(),
                        ""
                );
                break;
        }
    }
}
