package cc.zuy.core.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an amount typed into the EditText well formed: at most 2 decimals, a leading "." becomes
 * "0." and no extra leading zeros. Each edit of the text runs the watcher again.
 */
public class MoneyTextWatcher implements TextWatcher {
    /**
     * The watcher works on the Editable it is handed, which is this EditText's text.
     */
    public MoneyTextWatcher(EditText editText) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int dot = text.indexOf('.');
        if (text.startsWith(".")) {
            s.insert(0, "0");
        } else if (text.startsWith("0") && text.length() > 1 && dot != 1) {
            s.delete(0, 1);
        } else if (dot >= 0 && text.length() - dot > 3) {
            s.delete(dot + 3, text.length());
        }
    }
}
