package com.braredex.score.genericcricket;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;

import java.nio.file.Paths;
import java.util.concurrent.Callable;

import stubs.FeedServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Serves stubs/feed on the port that strings.xml names while a test runs.
 */
public abstract class FeedTest {

    protected HttpServer feed;

    @Before
    public void startFeed() throws Exception {
        feed = FeedServer.start(FeedServer.PORT, Paths.get("stubs/feed"));
    }

    @After
    public void stopFeed() {
        feed.stop(0);
    }

    /**
     * Runs the main looper, where Volley delivers its answers, until the condition holds; 5 s at most.
     */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call())
                return;
            Thread.sleep(25);
        }
        fail("timed out");
    }
}
