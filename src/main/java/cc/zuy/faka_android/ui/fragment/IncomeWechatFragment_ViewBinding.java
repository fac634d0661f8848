/*
 * Binds IncomeWechatFragment's fields to views in its root and sends clicks on the image picker
 * and confirm button to onViewClicked. Each lookup is required and typed, so a missing or
 * mismatched view fails during binding. The two click sources are kept so unbind can clear their
 * listeners before releasing target.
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

public class IncomeWechatFragment_ViewBinding<T extends IncomeWechatFragment> implements Unbinder {
  /**
   * Set to null by unbind, which the check at the start of unbind relies on.
   */
  protected T target;

  private View btnSelImgView;

  private View btnConfirmAddView;

  @UiThread
  public IncomeWechatFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.wechatId = Utils.findRequiredViewAsType(source, R.id.wechat_id, "field 'wechatId'", KeyEditText.class);
    target.authName = Utils.findRequiredViewAsType(source, R.id.auth_name, "field 'authName'", KeyEditText.class);
    target.authId = Utils.findRequiredViewAsType(source, R.id.auth_id, "field 'authId'", KeyEditText.class);
    target.authImg = Utils.findRequiredViewAsType(source, R.id.auth_img, "field 'authImg'", ImageView.class);
    View view;
    // The message names both the field and the method, so a failed lookup shows which binding
    // needs this view.
    view = Utils.findRequiredView(source, R.id.btn_sel_img, "field 'btnSelImg' and method 'onViewClicked'");
    target.btnSelImg = Utils.castView(view, R.id.btn_sel_img, "field 'btnSelImg'", LinearLayout.class);
    btnSelImgView = view;
    // Rapid repeat taps are debounced before reaching onViewClicked, which would otherwise open
    // the selector or submit more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_add, "field 'btnConfirmAdd' and method 'onViewClicked'");
    target.btnConfirmAdd = Utils.castView(view, R.id.btn_confirm_add, "field 'btnConfirmAdd'", Button.class);
    btnConfirmAddView = view;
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
    // Unbinding twice throws rather than clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wechatId = null;
    target.authName = null;
    target.authId = null;
    target.authImg = null;
    target.btnSelImg = null;
    target.btnConfirmAdd = null;

    // Detaching listeners drops the views' references to target, so the fragment is no longer
    // reachable through them.
    btnSelImgView.setOnClickListener(null);
    btnSelImgView = null;
    btnConfirmAddView.setOnClickListener(null);
    btnConfirmAddView = null;

    this.target = null;
  }
}
