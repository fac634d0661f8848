package cc.zuy.faka_android;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cc.zuy.faka_android.server.PlatformServer;

/**
 * Base of the screen tests: the server replacement runs in this JVM and starts every test from its
 * seed; Robolectric gives every test a fresh app (preferences included).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServer() {
        PlatformServer.start();
        PlatformServer.reset();
    }
}
