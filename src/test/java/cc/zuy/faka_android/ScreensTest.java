package cc.zuy.faka_android;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Every activity of the manifest starts with the extras its callers pass, after a login, and its
 * screen loads: a missing view, a view of the wrong class or a missing resource fails here.
 */
public class ScreensTest extends AppTest {

    @Test
    public void everyActivityOfTheManifestStarts() throws Exception {
        Ui.login("merchant", "merchant123");
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("cc.zuy.faka_android", PackageManager.GET_ACTIVITIES).activities;
        assertEquals(34, activities.length);
        for (ActivityInfo info : activities) {
            Intent intent = new Intent().setClassName("cc.zuy.faka_android", info.name)
                    .putExtra("category_id", 0).putExtra("goods_id", 0).putExtra("trade_no", "1")
                    .putExtra("web_title", "联系我们").putExtra("web_url", "http://127.0.0.1:8086/api/pages/contactUs");
            @SuppressWarnings("unchecked")
            Activity activity = Ui.start((Class<Activity>) Class.forName(info.name), intent);
            Ui.settle();
            assertTrue(info.name, activity.getWindow().getDecorView().isShown());
            activity.finish();
        }
    }
}
