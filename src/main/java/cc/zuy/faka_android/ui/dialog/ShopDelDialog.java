/*
 * Confirmation dialog with an image, a message, and cancel and confirm buttons. The constructors
 * fix the labels, icon, an int id and an optional callback, and onCreate applies them, rendering
 * the message as HTML when it starts with "<". Cancel only dismisses the dialog. Confirm dismisses
 * it and then passes the stored id to the callback if one is set. The two-argument constructor
 * leaves the callback null, so confirm just closes.
 */
package cc.zuy.faka_android.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.zuy.faka_android.R;

public class ShopDelDialog extends BaseDialog {
    TextView btn_close, btn_confirm, tv;
    ImageView img_id;
    Callback callback = null;
    String closeText;
    String confirmText;
    String content;
    /**
     * An opaque value handed back unchanged through confirm; the adapters pass a row position.
     */
    int id;
    int img;

    /**
     * Default Chinese cancel/confirm labels and the ic_recovery icon are used; id stays 0.
     */
    public ShopDelDialog(@NonNull Context context, String msg) {
        super(context);
        closeText = "取消";
        confirmText = "确定";
        img = R.drawable.ic_recovery;
        content = msg;
    }

    public ShopDelDialog(@NonNull Context context, String msg, int id, Callback callback) {
        super(context);
        closeText = "取消";
        confirmText = "确定";
        img = R.drawable.ic_recovery;
        content = msg;
        this.callback = callback;
        this.id = id;
    }

    /**
     * The caller supplies both labels and the icon, where img is a drawable resource id.
     */
    public ShopDelDialog(@NonNull Context context, String msg, String closeText, String confirmText, int img, int id, Callback callback) {
        super(context);
        content = msg;
        this.closeText = closeText;
        this.confirmText = confirmText;
        this.img = img;
        this.id = id;
        this.callback = callback;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shop_del);
        tv = findViewById(R.id.tv_content);
        img_id = findViewById(R.id.img_id);
        img_id.setImageResource(img);
        // content must be non-null. The adapters' messages begin with "<font", so they take the
        // HTML branch and keep their colours.
        if (content.startsWith("<")) {
            tv.setText(Html.fromHtml(content));
        } else {
            tv.setText(content);
        }
        btn_close = findViewById(R.id.btn_close);
        btn_confirm = findViewById(R.id.btn_confirm);
        btn_close.setText(closeText);
        btn_confirm.setText(confirmText);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the callback runs, so it closes even if the
                // callback throws.
                dismiss();
                if (callback != null) {
                    callback.confirm(id);
                }

            }
        });
    }

    /**
     * Implemented by whoever opens the dialog; confirm receives the id given to the constructor.
     */
    public interface Callback {
        void confirm(int id);
    }

}
