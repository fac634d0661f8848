/*
 * Dialog using the app's dialog style that shows an animated loading indicator. The indicator is
 * started in onCreate, which runs when the dialog is first shown, so nothing animates before then.
 */
package cc.zuy.faka_android.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import cc.zuy.faka_android.R;

import com.github.jdsjlzx.progressindicator.AVLoadingIndicatorView;

public class LoadingDialog extends Dialog {
    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        AVLoadingIndicatorView loadView = findViewById(R.id.loadView);
        loadView.show();
    }
}
