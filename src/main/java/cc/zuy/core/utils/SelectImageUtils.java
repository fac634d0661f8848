/*
 * Builds the chooser in code on every showWindow call: a focusable full-width popup with a
 * vertical list of two text rows. The first row dismisses the popup and starts the picker with the
 * caller's request code, and the second row only dismisses it. The class keeps no state beyond its
 * activity.
 */
package cc.zuy.core.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;

/**
 * Bottom chooser (相册 / 取消) that picks one image through PictureSelector; the result comes to
 * the activity's onActivityResult with the given request code.
 */
public class SelectImageUtils {
    private final Activity activity;

    private SelectImageUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call returns a new instance bound to this activity, and no instance is shared between
     * calls.
     */
    public static SelectImageUtils getInsingle(Activity activity) {
        return new SelectImageUtils(activity);
    }

    /**
     * anchor only gives the window to show over.
     */
    public void showWindow(View anchor, final int requestCode) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The last argument makes the popup focusable, so it takes the back key. Together with the
        // background set on the next line, a touch outside dismisses it.
        final PopupWindow window = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        layout.addView(item("相册", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed first, so it is gone before the picker screen opens.
                window.dismiss();
                PictureSelector.create(activity).forResult(requestCode);
            }
        }));
        layout.addView(item("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        }));
        window.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private TextView item(String text, View.OnClickListener listener) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        // Adding 14 dp above and below makes each row about 28 dp taller than its text, which
        // gives a larger touch target.
        int padding = DensityUtil.dip2px(activity, 14);
        view.setPadding(0, padding, 0, padding);
        view.setOnClickListener(listener);
        return view;
    }
}
