/*
 * Binds LoginDiaryActivity's single list view by id into diaryRecy and nulls it again in unbind,
 * which may only run once.
 */
package cc.zuy.faka_android.ui.activity.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.zuy.faka_android.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class LoginDiaryActivity_ViewBinding<T extends LoginDiaryActivity> implements Unbinder {
	protected T target;


	@UiThread
	public LoginDiaryActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.diaryRecy = Utils.findRequiredViewAsType(source, R.id.diary_recy, "field 'diaryRecy'", LRecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A repeated unbind throws because the first one cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.diaryRecy = null;

		this.target = null;
	}
}
