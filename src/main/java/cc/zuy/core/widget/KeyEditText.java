/*
 * Builds a horizontal row in code. When android:text is set, a label padded 10 dp on its right
 * comes first. An EditText then takes all the remaining width. Callers read the value through
 * getText, which trims, and through isEmpty, which tests the trimmed value. getEditText exposes
 * the field itself for listeners or watchers.
 */
package cc.zuy.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.zuy.core.utils.DensityUtil;

/**
 * Input row: an optional label (android:text) before an EditText that takes android:hint and
 * android:inputType from the XML.
 */
public class KeyEditText extends LinearLayout {
    /**
     * Read with obtainStyledAttributes, which needs the ids in ascending order.
     */
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.hint, android.R.attr.inputType};
    private final EditText editText;

    public KeyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Indices below follow ATTRS: 0 is text, 1 is hint and 2 is inputType.
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        CharSequence label = a.getText(0);
        // Without android:text no label view is added, so the field alone fills the row.
        if (label != null) {
            TextView labelView = new TextView(context);
            labelView.setText(label);
            labelView.setPadding(0, 0, DensityUtil.dip2px(context, 10), 0);
            addView(labelView);
        }
        editText = new EditText(context);
        editText.setHint(a.getText(1));
        // Without android:inputType in the XML, the field takes plain text.
        editText.setInputType(a.getInt(2, InputType.TYPE_CLASS_TEXT));
        a.recycle();
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * The entered text, trimmed.
     */
    public String getText() {
        return editText.getText().toString().trim();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public String getHint() {
        return editText.getHint().toString();
    }

    public boolean isEmpty() {
        // Input made only of spaces counts as empty, because getText trims it.
        return getText().isEmpty();
    }

    public EditText getEditText() {
        return editText;
    }
}
