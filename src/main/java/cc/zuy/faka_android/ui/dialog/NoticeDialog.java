/*
 * Builds a dialog from a PopupNoticeBean, filling the title and body when it is created and
 * closing on confirm.
 */
package cc.zuy.faka_android.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import cc.zuy.faka_android.R;
import cc.zuy.faka_android.mvp.model.main.PopupNoticeBean;

/**
 * Shows the urgent notice; content starting with "<" is shown as HTML, as in ShopDelDialog.
 */
public class NoticeDialog extends BaseDialog {
    private PopupNoticeBean bean;

    public NoticeDialog(@NonNull Context context, PopupNoticeBean bean) {
        super(context);
        this.bean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notice);
        ((TextView) findViewById(R.id.notice_title)).setText(bean.getTitle());
        TextView content = findViewById(R.id.notice_content);
        // getContent must not be null. Only a leading "<" counts: "<p>Hi</p>" renders as Hi, while
        // " <p>Hi</p>" with a leading space shows the tags as typed.
        if (bean.getContent().startsWith("<")) {
            content.setText(Html.fromHtml(bean.getContent()));
        } else {
            content.setText(bean.getContent());
        }
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm only dismisses; no result is reported to the caller.
                dismiss();
            }
        });
    }
}
