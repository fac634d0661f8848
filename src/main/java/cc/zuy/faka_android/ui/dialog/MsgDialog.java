package cc.zuy.faka_android.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import cc.zuy.faka_android.R;

/**
 * Asks to confirm clearing a goods item's cards (the text is fixed in dialog_msg). Cancel
 * dismisses; confirm only runs the listener, so the caller dismisses.
 */
public class MsgDialog extends BaseDialog {
    private View.OnClickListener onConfirm;

    public MsgDialog(@NonNull Context context, View.OnClickListener onConfirm) {
        super(context);
        this.onConfirm = onConfirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_msg);
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(onConfirm);
    }
}
