package cc.zuy.faka_android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cc.zuy.faka_android.server.PlatformServer;

/**
 * The app's start (README): starts the server replacement, then the manifest's launcher activity
 * under Robolectric, waits until the screen settles, prints its visible texts and writes
 * target/screens/start.png. Not named *Test, so the test run leaves it out; run it with
 * {@code mvn test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        PlatformServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<Activity> launcher = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Ui.start(launcher, launch);
        Ui.settle();
        System.out.println("Screen " + launcher.getName() + ": " + Ui.texts(Ui.root(activity)));
        System.out.println("PNG: " + Ui.png(activity, "start").getAbsolutePath());
    }
}
