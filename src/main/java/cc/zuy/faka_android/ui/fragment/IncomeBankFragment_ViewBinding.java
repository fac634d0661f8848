/*
 * Connects IncomeBankFragment's annotated fields to views inside its inflated root and routes
 * clicks on the type selector and confirm button to onViewClicked. The constructor looks up each
 * view by id, failing if one is missing or of the wrong type. It keeps the two clickable views so
 * unbind can detach their listeners. unbind reverses all of this and then clears target, which
 * marks the binding as spent.
 */
package cc.zuy.faka_android.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.zuy.core.widget.KeyEditText;
import cc.zuy.faka_android.R;

public class IncomeBankFragment_ViewBinding<T extends IncomeBankFragment> implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses null here as its
   * already-cleared flag.
   */
  protected T target;

  private View btnSelTypeView;

  private View btnConfirmAddView;

  @UiThread
  public IncomeBankFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView,
    // so a layout mismatch fails here instead of leaving a null field.
    target.tvIncomeid = Utils.findRequiredViewAsType(source, R.id.tv_incomeid, "field 'tvIncomeid'", TextView.class);
    View view;
    // This view is both a bound field and a click source, so it is also held in btnSelTypeView for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_sel_type, "field 'btnSelType' and method 'onViewClicked'");
    target.btnSelType = Utils.castView(view, R.id.btn_sel_type, "field 'btnSelType'", RelativeLayout.class);
    btnSelTypeView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not open the popup
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bankId = Utils.findRequiredViewAsType(source, R.id.bank_id, "field 'bankId'", KeyEditText.class);
    target.bankAddr = Utils.findRequiredViewAsType(source, R.id.bank_addr, "field 'bankAddr'", KeyEditText.class);
    target.authName = Utils.findRequiredViewAsType(source, R.id.auth_name, "field 'authName'", KeyEditText.class);
    target.authId = Utils.findRequiredViewAsType(source, R.id.auth_id, "field 'authId'", KeyEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_add, "field 'btnConfirmAdd' and method 'onViewClicked'");
    target.btnConfirmAdd = Utils.castView(view, R.id.btn_confirm_add, "field 'btnConfirmAdd'", Button.class);
    btnConfirmAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", LinearLayout.class);
    target.bankBranch = Utils.findRequiredViewAsType(source, R.id.bank_branch, "field 'bankBranch'", KeyEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvIncomeid = null;
    target.btnSelType = null;
    target.bankId = null;
    target.bankAddr = null;
    target.authName = null;
    target.authId = null;
    target.btnConfirmAdd = null;
    target.contentView = null;
    target.bankBranch = null;

    // Listeners are removed as well as fields cleared, so the views no longer hold a reference
    // back to target.
    btnSelTypeView.setOnClickListener(null);
    btnSelTypeView = null;
    btnConfirmAddView.setOnClickListener(null);
    btnConfirmAddView = null;

    this.target = null;
  }
}
