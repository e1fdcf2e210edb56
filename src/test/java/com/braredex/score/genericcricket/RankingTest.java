/*
 * Opens ActivityScreenRanking as the home menu would. It checks that the screen starts on Test
 * team rankings, and that the format buttons and the category spinner switch both the list and its
 * column headers. It also checks that a failed first load can be retried by pull-to-refresh.
 * Player rankings come in a separate request, so the player check first waits for that data.
 */
package com.braredex.score.genericcricket;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.braredex.score.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Paths;

import stubs.FeedServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RankingTest extends FeedTest {

    /**
     * getView with no view to reuse builds a fresh row from the adapter's data, so any position
     * can be read whether or not it is laid out.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void teamsShowTestFirstButtonsSwitchFormatSpinnerSwitchesCategory() throws Exception {
        final ActivityScreenRanking ranking = Robolectric.buildActivity(ActivityScreenRanking.class,
                openFromMenu("Rankings")).setup().get();
        assertEquals("Rankings", ranking.getSupportActionBar().getTitle());
        final ListView list = (ListView) ranking.findViewById(R.id.listRanking);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        // The column headers sit outside the list, so they are read from the whole window; they
        // change with the category.
        View header = ranking.getWindow().getDecorView();
        assertEquals("Country", text(header, R.id.labelName));
        assertEquals("Points", text(header, R.id.labelPoints));
        assertEquals("Rating", text(header, R.id.labelRating));
        View team = row(list, 0);
        assertEquals("1", text(team, R.id.labelRankId));
        assertEquals("India", text(team, R.id.labelName));
        assertEquals("Matches: 31", text(team, R.id.labelMatches));
        assertEquals("3,729", text(team, R.id.labelPoints));
        assertEquals("121", text(team, R.id.labelRating));
        View btnTest = ranking.findViewById(R.id.btnTest), btnOdi = ranking.findViewById(R.id.btnOdi);
        assertTrue(btnTest.isSelected() && !btnOdi.isSelected());

        // Read right after the click with no wait, so switching format uses rankings already
        // fetched.
        btnOdi.performClick();
        assertTrue(btnOdi.isSelected() && !btnTest.isSelected());
        assertEquals("England", text(row(list, 0), R.id.labelName));

        // The player rankings come in their own request.
        final Object fragment = ranking.getSupportFragmentManager().findFragmentById(R.id.container);
        // The fragment keeps the player rankings in a private field, read here by reflection; the
        // spinner is only changed once it is set, so the selection has player data to show.
        waitUntil(() -> ReflectionHelpers.getField(fragment, "playerRankingApi") != null);
        Spinner spinner = (Spinner) ranking.findViewById(R.id.spinner);
        spinner.setSelection(3);
        waitUntil(() -> text(row(list, 0), R.id.labelName).equals("Shakib Al Hasan"));
        // A new category starts again at Test.
        assertTrue(btnTest.isSelected() && !btnOdi.isSelected());
        assertEquals("Player", text(header, R.id.labelName));
        assertEquals("Country", text(header, R.id.labelPoints));
        assertEquals("Points", text(header, R.id.labelRating));
        View player = row(list, 0);
        // Player rows reuse the team row's labels: matches shows the average, points the country,
        // and rating the points.
        assertEquals("Average: 39.52", text(player, R.id.labelMatches));
        assertEquals("Bangladesh", text(player, R.id.labelPoints));
        assertEquals("431", text(player, R.id.labelRating));
        // A player without an average shows none.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.labelMatches).getVisibility());
    }

    @Test
    public void aFailedFirstLoadCanBeTriedAgain() throws Exception {
        Intent intent = openFromMenu("Rankings");
        // The intent is made while the feed is still up, so only the screen's own first load meets
        // a stopped server.
        feed.stop(0);
        ActivityScreenRanking ranking = Robolectric.buildActivity(ActivityScreenRanking.class, intent).setup().get();
        final SwipeRefreshLayout refresh = (SwipeRefreshLayout) ranking.findViewById(R.id.refreshView);
        waitUntil(() -> !refresh.isRefreshing());
        // Still enabled after the failure, so the user can pull to try again.
        assertTrue(refresh.isEnabled());
        // The sample feed comes back on the same port, so the retry below reaches it.
        feed = FeedServer.start(FeedServer.PORT, Paths.get("stubs/feed"));
        refreshOnTheSameThreads(refresh);
        final ListView list = (ListView) ranking.findViewById(R.id.listRanking);
        waitUntil(() -> list.getAdapter().getCount() == 2);
    }

    @Test
    public void leavingBeforeTheRankingsComeIsQuiet() throws Exception {
        Intent intent = openFromMenu("Rankings");
        leaveBeforeTheAnswers(() -> Robolectric.buildActivity(ActivityScreenRanking.class, intent).setup());
    }
}
