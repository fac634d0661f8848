package cc.zuy.faka_android;

import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cc.zuy.faka_android.server.PlatformServer;

/**
 * Base of the screen tests: the server replacement runs in this JVM and starts every test from its
 * seed; Robolectric gives every test a fresh app (preferences included). A test ends only when its
 * requests have come back, so no late reply reaches the next test's app.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServer() {
        PlatformServer.start();
        PlatformServer.reset();
    }

    @After
    public void awaitRequests() {
        Ui.waitFor("the requests to come back",
                () -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
    }
}
