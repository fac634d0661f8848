/*
 * Binds EditMenuActivity's two drag grids and confirm button, and wires the button's clicks to
 * onViewClicked(). unbind clears every field and listener and may only be called once.
 */
package cc.zuy.faka_android.ui.activity.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.zuy.faka_android.R;
import cc.zuy.faka_android.ui.widget.DragGridView;

public class EditMenuActivity_ViewBinding<T extends EditMenuActivity> implements Unbinder {
	protected T target;

	private View btnConfirmChangeView;

	@UiThread
	public EditMenuActivity_ViewBinding(final T target, View source) {
		this.target = target;

		target.menuShowGridview = Utils.findRequiredViewAsType(source, R.id.menu_show_gridview, "field 'menuShowGridview'", DragGridView.class);
		target.menuHintGridview = Utils.findRequiredViewAsType(source, R.id.menu_hint_gridview, "field 'menuHintGridview'", DragGridView.class);
		// The confirm button is both a field and a click target, so it is found once, cast for the
		// field and kept for unbind.
		View btnConfirmChangeView = Utils.findRequiredView(source, R.id.btn_confirm_change, "field 'btnConfirmChange' and method 'onViewClicked'");
		target.btnConfirmChange = Utils.castView(btnConfirmChangeView, R.id.btn_confirm_change, "field 'btnConfirmChange'", Button.class);
		this.btnConfirmChangeView = btnConfirmChangeView;
		btnConfirmChangeView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				// The view argument is dropped because the target's handler takes no parameters.
				target.onViewClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Guards against a second unbind, which would otherwise dereference the already-nulled
		// button view.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.menuShowGridview = null;
		target.menuHintGridview = null;
		target.btnConfirmChange = null;

		btnConfirmChangeView.setOnClickListener(null);
		btnConfirmChangeView = null;

		this.target = null;
	}
}
