package cc.zuy.faka_android.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.zuy.faka_android.R;

/**
 * Confirm box; content starting with "<" is shown as HTML, other text as plain.
 */
public class ShopDelDialog extends BaseDialog {
    TextView btn_close, btn_confirm, tv;
    ImageView img_id;
    Callback onClickListener = null;
    String btn1;
    String btn2;
    String content;
    int id;
    int img;

    /**
     * With no callback the confirm button only dismisses.
     */
    public ShopDelDialog(@NonNull Context context, String msg) {
        super(context);
        btn1 = "取消";
        btn2 = "确定";
        img = R.drawable.ic_recovery;
        content = msg;
    }

    public ShopDelDialog(@NonNull Context context, String msg, int id, Callback onClickListener) {
        super(context);
        btn1 = "取消";
        btn2 = "确定";
        img = R.drawable.ic_recovery;
        content = msg;
        this.onClickListener = onClickListener;
        this.id = id;
    }

    public ShopDelDialog(@NonNull Context context, String msg, String btn1, String btn2, int img, int id, Callback onClickListener) {
        super(context);
        content = msg;
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.img = img;
        this.id = id;
        this.onClickListener = onClickListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shop_del);
        tv = findViewById(R.id.tv_content);
        img_id = findViewById(R.id.img_id);
        img_id.setImageResource(img);
        // Only a leading "<" is checked; plain text with tags later on shows the tags as literal.
        if (content.startsWith("<")) {
            tv.setText(Html.fromHtml(content));
        } else {
            tv.setText(content);
        }
        btn_close = findViewById(R.id.btn_close);
        btn_confirm = findViewById(R.id.btn_confirm);
        btn_close.setText(btn1);
        btn_confirm.setText(btn2);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closed before the callback so the callback can open another dialog without this
                // one still on top.
                dismiss();
                if (onClickListener != null) {
                    // id is passed back unchanged; callers decide if it is a position or a record
                    // id.
                    onClickListener.confirm(id);
                }

            }
        });
    }

    public interface Callback {
        void confirm(int id);
    }

}
