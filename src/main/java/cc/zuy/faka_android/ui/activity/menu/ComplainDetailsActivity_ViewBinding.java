/*
 * Binds ComplainDetailsActivity's header text views, chat list, input field and its two clickable
 * controls when constructed, and undoes this in unbind. Each lookup goes by resource id and fails
 * with a message naming the field if the view is missing or of another type. The image view and
 * the send button share one onViewClicked(View) handler, which separates them by id.
 */
package cc.zuy.faka_android.ui.activity.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.zuy.faka_android.R;

public class ComplainDetailsActivity_ViewBinding<T extends ComplainDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener from the image view.
   */
  private View chatImgView;

  private View chatSendView;

  @UiThread
  public ComplainDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A reused local for the two views that need both a field and a click listener.
    View view;
    target.complainNo = Utils.findRequiredViewAsType(source, R.id.complain_no, "field 'complainNo'", TextView.class);
    target.complainType = Utils.findRequiredViewAsType(source, R.id.complain_type, "field 'complainType'", TextView.class);
    target.complainPhone = Utils.findRequiredViewAsType(source, R.id.complain_phone, "field 'complainPhone'", TextView.class);
    target.complainQq = Utils.findRequiredViewAsType(source, R.id.complain_qq, "field 'complainQq'", TextView.class);
    target.complainTime = Utils.findRequiredViewAsType(source, R.id.complain_time, "field 'complainTime'", TextView.class);
    target.complainRemark = Utils.findRequiredViewAsType(source, R.id.complain_remark, "field 'complainRemark'", TextView.class);
    target.chatRecy = Utils.findRequiredViewAsType(source, R.id.chat_recy, "field 'chatRecy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.chat_img, "field 'chatImg' and method 'onViewClicked'");
    target.chatImg = Utils.castView(view, R.id.chat_img, "field 'chatImg'", ImageView.class);
    chatImgView = view;
    // Debouncing means a quick second tap on the image is ignored, so the picker window is not
    // asked for twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chatEt = Utils.findRequiredViewAsType(source, R.id.chat_et, "field 'chatEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.chat_send, "field 'chatSend' and method 'onViewClicked'");
    target.chatSend = Utils.castView(view, R.id.chat_send, "field 'chatSend'", Button.class);
    chatSendView = view;
    // The send button goes to the same handler; the empty-text check lives in the activity, not
    // here.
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
    // Calling unbind a second time throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.complainNo = null;
    target.complainType = null;
    target.complainPhone = null;
    target.complainQq = null;
    target.complainTime = null;
    target.complainRemark = null;
    target.chatRecy = null;
    target.chatImg = null;
    target.chatEt = null;
    target.chatSend = null;

    // Detaching the listeners first releases the anonymous classes that capture the target.
    chatImgView.setOnClickListener(null);
    chatImgView = null;
    chatSendView.setOnClickListener(null);
    chatSendView = null;

    // Clearing target last is what makes a later unbind fail at the check above.
    this.target = null;
  }
}
