/*
 * Base class for tests that run screens against a local HTTP server, started before each test and
 * stopped after it. Volley threads deliver their answers to the main looper, which Robolectric
 * runs only when asked, so the helpers advance it in steps while real time passes for the network
 * threads. The helpers open screens from the home menu, check thread reuse on refresh and leave a
 * screen before its answers come.
 */
package com.braredex.score.genericcricket;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;

import stubs.FeedServer;

import static org.junit.Assert.assertTrue;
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
     * Pulls to refresh, and checks that the fetch runs on the Volley threads that are already there.
     */
    protected static void refreshOnTheSameThreads(SwipeRefreshLayout swipe) {
        // Counted before the refresh, and the check allows the same number or fewer, so any new
        // dispatcher threads fail it.
        long threads = volleyThreads();
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        assertTrue(volleyThreads() <= threads);
    }

    private static long volleyThreads() {
        // Volley's network dispatchers are Thread subclasses, so the live threads are filtered by
        // that type.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    /**
     * Opens a screen while the feed takes calls but doesn't answer, leaves it, and then lets the
     * calls fail.
     */
    protected void leaveBeforeTheAnswers(Callable<ActivityController<?>> open) throws Exception {
        // Stopped first so that its port is free for the socket below.
        feed.stop(0);
        // Takes connections into its backlog but never reads them, so requests wait without an
        // answer; closing the socket at the end of the block makes them fail.
        try (ServerSocket silent = new ServerSocket(FeedServer.PORT, 50, InetAddress.getByName("localhost"))) {
            // The screen goes through pause, stop and destroy while its requests are still
            // pending.
            open.call().pause().stop().destroy();
        }
        // Runs the looper so that the failed requests' callbacks reach the destroyed screen.
        settle();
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
        // Polls, because the menu fills only after the nav feed's answer is delivered on the
        // looper.
        waitUntil(() -> {
            // Cleared each round so that items from earlier tries don't pile up.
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
        // Null when no item has that title, or when the item was menu 3, which starts no activity.
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Runs the main looper, where Volley and Picasso deliver their answers, until the condition
     * holds; 5 s at most. The looper's clock moves on too, for Picasso's delayed batches.
     */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            // Moves the looper's clock on 25 ms and runs whatever falls due; the sleep after it
            // gives the Volley threads real time to answer.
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
