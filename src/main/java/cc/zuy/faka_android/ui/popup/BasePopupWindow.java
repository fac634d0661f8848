/*
 * Dims the area behind a popup while it is open: showAtLocation keeps the anchor view it was given
 * and sets its alpha to 0.5, and dismiss sets that view's alpha back to 1.
 */
package cc.zuy.faka_android.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * describe: 基于PopupWindow 的popup 均已继承这个BasePopupWindow
 */
public class BasePopupWindow extends PopupWindow {
    Context context;
    View parent;// 主界面布局View

    public BasePopupWindow(Context context) {
        this.context = context;
    }

    public void setBackgroundAlpha(float bgAlpha) {
        // The context must be an Activity, or this cast throws ClassCastException. This call
        // changes the whole window's alpha, not just the anchor view's.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) context).getWindow().setAttributes(lp);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        this.parent = parent; // 拿到主界面view
        this.parent.setAlpha(0.5f); //实现背景变暗
    }

    @Override
    public void dismiss() {
        // parent is set only in showAtLocation, so dismiss relies on an earlier showAtLocation
        // call; showing the popup any other way leaves parent null here.
        super.dismiss();
        parent.setAlpha(1f);// 回复正常
    }
}
