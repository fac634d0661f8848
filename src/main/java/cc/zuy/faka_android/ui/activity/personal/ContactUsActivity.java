/*
 * Shows a static contact page: onCreate sets the layout and init only sets the screen title, with
 * no presenter or data loading.
 */
package cc.zuy.faka_android.ui.activity.personal;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cc.zuy.faka_android.R;
import cc.zuy.faka_android.base.BaseActivity;

public class ContactUsActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
    }

    @Override
    protected void init() {
        setTitle("联系我们");
    }
}
