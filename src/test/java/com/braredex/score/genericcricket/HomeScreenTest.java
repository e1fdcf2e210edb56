/*
 * Runs ActivityScreenHome under Robolectric against the local HTTP feed held in the inherited feed
 * field, and checks its match list, action bar and options menu. Feed answers arrive
 * asynchronously, so each check first polls with waitUntil. Tests that swap the feed stop the
 * running server before starting another on the same port.
 */
package com.braredex.score.genericcricket;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;

import com.braredex.score.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import java.nio.file.Files;

import stubs.FeedServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends FeedTest {

    /**
     * A fresh folder for each test, removed after it, which becomes the root of a second feed
     * holding a single match.
     */
    @Rule
    public TemporaryFolder otherFeed = new TemporaryFolder();

    @Test
    public void startShowsTheCurrentMatchesAndPullToRefreshFetchesAgain() throws Exception {
        ActivityScreenHome home = Robolectric.buildActivity(ActivityScreenHome.class).setup().get();
        final RecyclerView list = (RecyclerView) home.findViewById(R.id.listCurrentMatches);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) home.findViewById(R.id.swipeContainer);
        // The two sample matches come back asynchronously, so rows are only read once both are
        // laid out.
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("Score", home.getSupportActionBar().getTitle());
        assertFalse(swipe.isRefreshing());
        assertEquals("India tour of New Zealand", text(list, 0, R.id.labelSeriesName));
        assertEquals("1st ODI at Auckland", text(list, 0, R.id.labelSportsTime));
        // batteamid 7 is team1, New Zealand; bowlteamid 6 is team2, India.
        assertEquals("NZ", text(list, 0, R.id.labelBatTeamName));
        assertEquals("184/4", text(list, 0, R.id.labelBatTeamScore));
        assertEquals("(40.2ov)", text(list, 0, R.id.labelBatTeamOver));
        assertEquals("IND", text(list, 0, R.id.labelBowlTeamName));
        assertEquals("224/9", text(list, 0, R.id.labelBowlTeamScore));
        assertEquals("Day 3: England trail by 102 runs", text(list, 1, R.id.labelMatchStatus));

        // The feed now has one match only.
        feed.stop(0);
        Files.write(otherFeed.getRoot().toPath().resolve("matches.json"),
                "[{\"matchId\":\"LIVE_9\",\"srs\":\"Only match\"}]".getBytes("UTF-8"));
        feed = FeedServer.start(FeedServer.PORT, otherFeed.getRoot().toPath());
        refreshOnTheSameThreads(swipe);
        // Requiring both one row and the new series name keeps a half-updated list from passing,
        // whether it still has two rows or one row with old text.
        waitUntil(() -> list.getChildCount() == 1 && text(list, 0, R.id.labelSeriesName).equals("Only match"));
    }

    @Test
    public void unreachableFeedClearsTheSpinnerAndShowsNoRows() throws Exception {
        feed.stop(0);
        ActivityScreenHome home = Robolectric.buildActivity(ActivityScreenHome.class).setup().get();
        final SwipeRefreshLayout swipe = (SwipeRefreshLayout) home.findViewById(R.id.swipeContainer);
        // No rows ever arrive, so the wait is on the spinner: a failed request must still end the
        // refresh.
        waitUntil(() -> !swipe.isRefreshing());
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.listCurrentMatches)).getAdapter().getItemCount());
        // RoboMenu takes the place of the action bar's menu; with no feed answer,
        // onCreateOptionsMenu adds no items.
        Menu menu = new RoboMenu(home);
        home.onCreateOptionsMenu(menu);
        assertEquals(0, menu.size());
    }

    @Test
    public void leavingBeforeTheMatchesComeIsQuiet() throws Exception {
        leaveBeforeTheAnswers(() -> Robolectric.buildActivity(ActivityScreenHome.class).setup());
    }

    @Test
    public void menusWithAScreenOpenIt() throws Exception {
        final ActivityScreenHome home = Robolectric.buildActivity(ActivityScreenHome.class).setup().get();
        final RecyclerView matches = (RecyclerView) home.findViewById(R.id.listCurrentMatches);
        waitUntil(() -> matches.getChildCount() == 2);
        Menu menu = homeMenu(home);
        // News (5) and Contact us (0) have no screen.
        assertEquals(4, menu.size());
        // The three arrays run parallel to the menu's order, and a null screen marks an item that
        // starts no activity.
        String[] titles = { "Schedule", "Live Streams", "Results", "Rankings" };
        Class<?>[] screens = { ActivityScreenSchedule.class, ActivityScreenLive.class, null, ActivityScreenRanking.class };
        String[] urls = { "schedule.json", "live.json", "results.json", "rankings/teams.json" };
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], menu.getItem(i).getTitle().toString());
            home.onOptionsItemSelected(menu.getItem(i));
            // getNextStartedActivity removes the intent it returns, so each pass sees only what
            // its own selection started, and null when nothing started.
            Intent intent = shadowOf(home).getNextStartedActivity();
            if (screens[i] == null) {
                assertNull(intent);
                continue;
            }
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(titles[i], intent.getStringExtra("TAG_SCREEN_TITLE"));
            assertEquals("http://localhost:18089/" + urls[i], intent.getStringExtra("TAG_API_URL_1"));
        }
        // Results shows its matches here, under its title.
        waitUntil(() -> {
            // Looked up again on each poll, with a null check, so the wait holds even if Results
            // puts a different list in place.
            RecyclerView list = (RecyclerView) home.findViewById(R.id.listCurrentMatches);
            return list != null && list.getChildCount() == 2
                    && text(list, 0, R.id.labelSeriesName).equals("West Indies tour of India");
        });
        assertEquals("Results", home.getSupportActionBar().getTitle());
    }
}
