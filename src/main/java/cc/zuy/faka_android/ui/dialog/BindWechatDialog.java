/*
 * Fixed-text dialog in the BaseDialog frame whose only action is closing it.
 */
package cc.zuy.faka_android.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import cc.zuy.faka_android.R;

/**
 * Explains how to bind WeChat for order notices; there is no call behind it.
 */
public class BindWechatDialog extends BaseDialog {

    public BindWechatDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is set after super.onCreate, where BaseDialog has already fixed the width at 4/5
        // of the screen.
        setContentView(R.layout.dialog_bind_wechat);
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
