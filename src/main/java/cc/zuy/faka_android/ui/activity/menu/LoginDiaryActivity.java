/*
 * Shows the user's login log as a list paged 20 rows at a time. init wires pull-to-refresh to
 * reload page 1 and load-more to request the next page through getLoginLog, then calls refresh so
 * the first page loads at once. onSuccess merges each reply into data and stops load-more on a
 * short page.
 */
package cc.zuy.faka_android.ui.activity.menu;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.zuy.faka_android.R;
import cc.zuy.faka_android.base.MvpActivity;
import cc.zuy.faka_android.mvp.model.menu.LoginDiaryBean;
import cc.zuy.faka_android.mvp.presenter.menu.LoginDiaryPresenter;
import cc.zuy.faka_android.mvp.view.menu.LoginDiaryView;
import cc.zuy.faka_android.ui.adapter.LoginDiaryAdapter;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class LoginDiaryActivity extends MvpActivity<LoginDiaryPresenter> implements LoginDiaryView {
	@BindView(R.id.diary_recy)
	LRecyclerView diaryRecy;
	LoginDiaryAdapter loginDiaryAdapter;
	LRecyclerViewAdapter adapter;
	List<LoginDiaryBean.DataBean> data;
	/**
	 * The 1-based page number is shared by both listeners and read by onSuccess to decide between
	 * replacing and appending.
	 */
	int page = 1;
	int limit = 20;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_diary, false);
		ButterKnife.bind(this);
	}

	@Override
	protected LoginDiaryPresenter createPresenter() {
		return new LoginDiaryPresenter(this, this);
	}

	@Override
	protected void init() {
		setTitle("登录日记");
		data = new ArrayList<>();
		loginDiaryAdapter = new LoginDiaryAdapter(this, R.layout.item_login_diary, data);
		adapter = new LRecyclerViewAdapter(loginDiaryAdapter);
		diaryRecy.setAdapter(adapter);
		diaryRecy.setLayoutManager(new LinearLayoutManager(this));
		diaryRecy.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				page = 1;
				mvpPresenter.getLoginLog(token, page, limit);
			}
		});
		diaryRecy.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// The page is advanced before the request, so onSuccess sees a page above 1 and
				// appends.
				page++;
				mvpPresenter.getLoginLog(token, page, limit);
			}
		});

		diaryRecy.setLoadMoreEnabled(true);
		diaryRecy.setPullRefreshEnabled(true);
		diaryRecy.refresh();
	}

	@Override
	public void onSuccess(LoginDiaryBean userLoginLogBean) {
		if (page == 1)
			data.clear();
		// Example: with limit 20, a reply of 7 rows ends paging, while 20 rows keeps load-more on.
		if (userLoginLogBean.getData().size() < limit)
			diaryRecy.setNoMore(true);
		data.addAll(userLoginLogBean.getData());
		setListNullView(adapter, data);
		adapter.notifyDataSetChanged();
		// Passing the row count lets the list end its refresh or load-more state.
		diaryRecy.refreshComplete(userLoginLogBean.getData().size());
	}
}
