package com.braredex.score.genericcricket;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;

import java.nio.file.Paths;
import java.time.Duration;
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

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String text(ViewGroup rows, int row, int id) {
        return text(rows.getChildAt(row), id);
    }

    /**
     * Starts the app, waits for the nav feed's menus and builds them as the action bar would.
     */
    protected static Menu homeMenu(final ActivityScreenHome home) throws Exception {
        final Menu menu = new RoboMenu(home);
        waitUntil(() -> {
            menu.clear();
            home.onCreateOptionsMenu(menu);
            return menu.size() > 0;
        });
        return menu;
    }

    /**
     * Selects the home screen's menu with this title and gives the intent that it started.
     */
    protected static Intent openFromMenu(String title) throws Exception {
        ActivityScreenHome home = Robolectric.buildActivity(ActivityScreenHome.class).setup().get();
        Menu menu = homeMenu(home);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getTitle().toString().equals(title))
                home.onOptionsItemSelected(item);
        }
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Runs the main looper, where Volley and Picasso deliver their answers, until the condition
     * holds; 5 s at most. The looper's clock moves on too, for Picasso's delayed batches.
     */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (condition.call())
                return;
            Thread.sleep(25);
        }
        fail("timed out");
    }

    /**
     * Runs the main looper for half a second, for answers that should change nothing.
     */
    protected static void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
    }
}
