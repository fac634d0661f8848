/*
 * Finds the channel analysis list by id, casts it and assigns it to the activity; unbind clears
 * that field and the stored target.
 */
package cc.zuy.faka_android.ui.activity.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.zuy.faka_android.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class ChannelAnalysisActivity_ViewBinding<T extends ChannelAnalysisActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChannelAnalysisActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.channelAnalysisRecy = Utils.findRequiredViewAsType(source, R.id.channel_analysis_recy, "field 'channelAnalysisRecy'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end of unbind, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.channelAnalysisRecy = null;

    this.target = null;
  }
}
