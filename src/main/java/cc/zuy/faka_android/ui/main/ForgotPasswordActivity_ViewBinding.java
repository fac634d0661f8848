/*
 * Wires ForgotPasswordActivity's annotated fields and its click handler to the views under a
 * layout root. The constructor finds each view by id, casts it to the declared type and stores it
 * on the target, then attaches debounced listeners that forward clicks to onViewClicked. unbind
 * undoes all of this exactly once. The two button views are kept here so that their listeners can
 * be removed later.
 */
package cc.zuy.faka_android.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.zuy.core.widget.KeyEditText;
import cc.zuy.core.widget.SmsCodeView;
import cc.zuy.faka_android.R;

public class ForgotPasswordActivity_ViewBinding<T extends ForgotPasswordActivity> implements Unbinder {
  protected T target;

  private View btnChkcodeView;

  private View btnForgotPasswordView;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type, so a layout mismatch fails at bind time.
    target.forgotMobile = Utils.findRequiredViewAsType(source, R.id.forgot_mobile, "field 'forgotMobile'", KeyEditText.class);
    target.forgotChkcode = Utils.findRequiredViewAsType(source, R.id.forgot_chkcode, "field 'forgotChkcode'", KeyEditText.class);
    // btn_chkcode is both a bound field and a click source, so it is looked up once and then cast,
    // and one view serves both roles.
    view = Utils.findRequiredView(source, R.id.btn_chkcode, "field 'btnChkcode' and method 'onViewClicked'");
    target.btnChkcode = Utils.castView(view, R.id.btn_chkcode, "field 'btnChkcode'", SmsCodeView.class);
    btnChkcodeView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.forgotPassword1 = Utils.findRequiredViewAsType(source, R.id.forgot_passsword1, "field 'forgotPassword1'", KeyEditText.class);
    target.forgotPassword2 = Utils.findRequiredViewAsType(source, R.id.forgot_passsword2, "field 'forgotPassword2'", KeyEditText.class);
    // The submit button has no field on the activity; it is kept only in btnForgotPasswordView so
    // its listener can be removed.
    view = Utils.findRequiredView(source, R.id.btn_forgot_passsword, "method 'onViewClicked'");
    btnForgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of touching views that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.forgotMobile = null;
    target.forgotChkcode = null;
    target.btnChkcode = null;
    target.forgotPassword1 = null;
    target.forgotPassword2 = null;

    // Listeners are detached before the references are dropped, so the buttons no longer hold the
    // activity through the anonymous listener classes.
    btnChkcodeView.setOnClickListener(null);
    btnChkcodeView = null;
    btnForgotPasswordView.setOnClickListener(null);
    btnForgotPasswordView = null;

    this.target = null;
  }
}
