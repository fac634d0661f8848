/*
 * Binds IncomeAlipayFragment's six annotated views to its fields and routes clicks on the picker
 * and confirm buttons through debouncing listeners to onViewClicked. unbind reverses this: it
 * nulls the fields, detaches both listeners and clears target, so it may run only once.
 */
package cc.zuy.faka_android.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.zuy.core.widget.KeyEditText;
import cc.zuy.faka_android.R;

public class IncomeAlipayFragment_ViewBinding<T extends IncomeAlipayFragment> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the listener set on it.
   */
  private View btnSelImgClickView;

  private View btnConfirmAddClickView;

  @UiThread
  public IncomeAlipayFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field name when the id is absent or the view's
    // type does not match.
    target.alipayId = Utils.findRequiredViewAsType(source, R.id.alipay_id, "field 'alipayId'", KeyEditText.class);
    target.authName = Utils.findRequiredViewAsType(source, R.id.auth_name, "field 'authName'", KeyEditText.class);
    target.authId = Utils.findRequiredViewAsType(source, R.id.auth_id, "field 'authId'", KeyEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sel_img, "field 'btnSelImg' and method 'onViewClicked'");
    target.btnSelImg = Utils.castView(view, R.id.btn_sel_img, "field 'btnSelImg'", LinearLayout.class);
    btnSelImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_add, "field 'btnConfirmAdd' and method 'onViewClicked'");
    target.btnConfirmAdd = Utils.castView(view, R.id.btn_confirm_add, "field 'btnConfirmAdd'", Button.class);
    btnConfirmAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.authImg = Utils.findRequiredViewAsType(source, R.id.auth_img, "field 'authImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.alipayId = null;
    target.authName = null;
    target.authId = null;
    target.btnSelImg = null;
    target.btnConfirmAdd = null;
    target.authImg = null;

    // Listeners are removed before the references are dropped, so the detached views stop calling
    // the fragment.
    btnSelImgClickView.setOnClickListener(null);
    btnSelImgClickView = null;
    btnConfirmAddClickView.setOnClickListener(null);
    btnConfirmAddClickView = null;

    this.target = null;
  }
}
