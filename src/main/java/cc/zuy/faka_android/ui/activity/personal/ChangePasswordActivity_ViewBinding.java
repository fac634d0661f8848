/*
 * Binds the three password fields of ChangePasswordActivity by id and routes clicks on
 * btn_confirm_change to onViewClicked. unbind undoes both.
 */
package cc.zuy.faka_android.ui.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.zuy.core.widget.KeyEditText;
import cc.zuy.faka_android.R;

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  private View view2131296336;

  @UiThread
  public ChangePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.passwordOld = Utils.findRequiredViewAsType(source, R.id.password_old, "field 'passwordOld'", KeyEditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", KeyEditText.class);
    target.passwordConfirm = Utils.findRequiredViewAsType(source, R.id.password_confirm, "field 'passwordConfirm'", KeyEditText.class);
    View view;
    // This view has no field in the activity, only a click method, so it is not cast and is kept
    // only for unbind.
    view = Utils.findRequiredView(source, R.id.btn_confirm_change, "method 'onViewClicked'");
    view2131296336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if unbind already ran, since that call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.passwordOld = null;
    target.password = null;
    target.passwordConfirm = null;

    view2131296336.setOnClickListener(null);
    view2131296336 = null;

    this.target = null;
  }
}
