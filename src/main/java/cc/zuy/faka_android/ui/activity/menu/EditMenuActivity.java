/*
 * Lets the user split the function menu into a shown grid and a hidden grid and save the shown
 * set. On init it asks the presenter for every menu item. showAllMenu stores them and then
 * requests the user's own list, and showUserMenu sorts every item into showMenus or hideMenus by
 * function_id. Delete and add callbacks move items between the two lists, and the right-hand
 * button toggles edit mode on both adapters. Confirming sends the shown ids as a JSON array, and
 * saveSuccess hands that same array back to the caller as the "menu" result.
 */
package cc.zuy.faka_android.ui.activity.menu;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zuy.faka_android.R;
import cc.zuy.faka_android.base.MvpActivity;
import cc.zuy.faka_android.mvp.model.main.MenuItemBean;
import cc.zuy.faka_android.mvp.presenter.main.EditMenuPresenter;
import cc.zuy.faka_android.mvp.view.menu.EditMenuView;
import cc.zuy.faka_android.ui.adapter.EditMenuHideAdapter;
import cc.zuy.faka_android.ui.adapter.EditMenuShowAdapter;
import cc.zuy.faka_android.ui.widget.DragGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class EditMenuActivity extends MvpActivity<EditMenuPresenter> implements EditMenuView {
	@BindView(R.id.menu_show_gridview)
	DragGridView menuShowGridview;
	@BindView(R.id.menu_hint_gridview)
	DragGridView menuHintGridview;
	@BindView(R.id.btn_confirm_change)
	Button btnConfirmChange;
	List<MenuItemBean> hideMenus;
	List<MenuItemBean> showMenus;
	List<MenuItemBean> allMenu;
	EditMenuShowAdapter showAdapter;
	EditMenuHideAdapter hideAdapter;
	/**
	 * Written by onViewClicked and read again by saveSuccess, so the result sent back matches the
	 * ids that were saved.
	 */
	JSONArray array;
	/**
	 * Flipped by every setEdit call; both adapters always receive the same value.
	 */
	boolean editState = false;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_menu);
		ButterKnife.bind(this);
	}

	@Override
	protected EditMenuPresenter createPresenter() {
		return new EditMenuPresenter(this, this);
	}

	@Override
	protected void init() {
		setTitle("功能应用");
		setRight("排序", new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setEdit();
				btnConfirmChange.setVisibility(View.VISIBLE);
				baseRightText.setVisibility(View.INVISIBLE);
			}
		});

		showMenus = new ArrayList<>();
		showAdapter = new EditMenuShowAdapter(context, showMenus, new EditMenuShowAdapter.Callback() {
			@Override
			public void del(int position) {
				// The item is added to the other list before it is removed, so position still
				// points at it; remove(Object) then drops the first equal element.
				hideMenus.add(showMenus.get(position));
				hideAdapter.notifyDataSetChanged();
				showMenus.remove(showMenus.get(position));
				showAdapter.notifyDataSetChanged();
			}
		});
		menuShowGridview.setAdapter(showAdapter);
		menuShowGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
			}
		});

		hideMenus = new ArrayList<>();
		hideAdapter = new EditMenuHideAdapter(context, hideMenus, new EditMenuHideAdapter.Callback() {
			@Override
			public void add(int position) {
				showMenus.add(hideMenus.get(position));
				showAdapter.notifyDataSetChanged();
				hideMenus.remove(hideMenus.get(position));
				hideAdapter.notifyDataSetChanged();
			}
		});
		menuHintGridview.setAdapter(hideAdapter);
		menuHintGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
			}
		});
		menuHintGridview.setTouchEventState(false);
		mvpPresenter.getAllMenu(token);
	}

	@OnClick(R.id.btn_confirm_change)
	public void onViewClicked() {
		array = new JSONArray();
		// Shown order is kept: showMenus holding ids "4" then "2" becomes [4,2]. Each function_id
		// must parse as an int, or parseInt throws before anything is sent.
		for (int i = 0; i < showMenus.size(); i++)
			array.put(Integer.parseInt(showMenus.get(i).getFunction_id()));
		mvpPresenter.setUserMenu(token, array.toString());
	}

	public void setEdit() {
		editState = !editState;
		hideAdapter.setEdit(editState);
		showAdapter.setEdit(editState);
	}

	@Override
	public void showAllMenu(List<MenuItemBean> menuList) {
		allMenu = menuList;
		// Chained here so allMenu is set before showUserMenu needs it.
		mvpPresenter.getUserMenu(token);
	}

	@Override
	public void showUserMenu(String menu) {
		// Strip the surrounding brackets and split the id list
		String[] userItems = menu.substring(1, menu.length() - 1).split(",");
		// The shown list follows allMenu's order, not the order of ids in the user's string. For
		// example, "[3,7]" splits to "3" and "7", so items 3 and 7 go to showMenus in allMenu
		// order and all others go to hideMenus.
		for (int i = 0; i < allMenu.size(); i++) {
			boolean flag = false;
			for (int j = 0; j < userItems.length; j++) {
				if (userItems[j].equals(allMenu.get(i).getFunction_id())) {
					showMenus.add(allMenu.get(i));
					flag = true;
					break;
				}
			}
			if (!flag)
				hideMenus.add(allMenu.get(i));
		}
		hideAdapter.notifyDataSetChanged();
		showAdapter.notifyDataSetChanged();
	}

	@Override
	public void saveSuccess() {
		// Toggles edit mode back off, which assumes the right-hand button turned it on before
		// confirming.
		setEdit();
		baseRightText.setVisibility(View.VISIBLE);
		btnConfirmChange.setVisibility(View.GONE);
		Intent intent = new Intent();
		intent.putExtra("menu", array.toString());
		setResult(RESULT_OK, intent);
		finish();
	}
}
