package cc.zuy.core.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * "Get code" button: start() counts 60 s down as "Ns" with the view disabled, then restores its
 * text and enables it again.
 */
public class SmsCodeView extends TextView {
    private static final long COUNT_MILLIS = 60 * 1000;

    public SmsCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        final CharSequence idleText = getText();
        setEnabled(false);
        new CountDownTimer(COUNT_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                setText(idleText);
                setEnabled(true);
            }
        }.start();
    }
}
