/*
 * Reaches ActivityScreenScoreboard the way a user does, by tapping the first match on the home
 * screen, then checks its three pager pages against the sample feed. tapFirstMatch returns the
 * started intent after checking its match extras, and openFirstMatch builds the scoreboard from
 * it. Each page loads its own data, polled with waitUntil, and has its own pull-to-refresh. The
 * commentary also adds later pages as its list is scrolled to the end.
 */
package com.braredex.score.genericcricket;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.braredex.score.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MatchScreenTest extends FeedTest {

    /**
     * Taps the first match in the home screen and gives the intent that the tap starts.
     */
    private static Intent tapFirstMatch() throws Exception {
        // Going through the home screen means the extras come from the home list's own click
        // handling rather than being written by hand.
        ActivityScreenHome home = Robolectric.buildActivity(ActivityScreenHome.class).setup().get();
        final RecyclerView list = (RecyclerView) home.findViewById(R.id.listCurrentMatches);
        waitUntil(() -> list.getChildCount() == 2);
        list.getChildAt(0).findViewById(R.id.holderCurrentMatchItem).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityScreenScoreboard.class.getName(), intent.getComponent().getClassName());
        // Both extras come from the sample feed's first match; checking them here pins a bad
        // hand-over on this step rather than on the scoreboard.
        assertEquals("nzvind/", intent.getStringExtra("MATCH_DATAPATH_TAG"));
        assertEquals("LIVE_1001", intent.getStringExtra("MATCH_ID_TAG"));
        return intent;
    }

    private static ActivityScreenScoreboard openFirstMatch() throws Exception {
        return Robolectric.buildActivity(ActivityScreenScoreboard.class, tapFirstMatch()).setup().get();
    }

    @Test
    public void scoreboardShowsTheLatestInningsAndAButtonSwitchesInnings() throws Exception {
        final ActivityScreenScoreboard match = openFirstMatch();
        ViewPager pager = (ViewPager) match.findViewById(R.id.viewPager);
        assertEquals("Scoreboard", pager.getAdapter().getPageTitle(0));
        assertEquals("Playing XI", pager.getAdapter().getPageTitle(1));
        assertEquals("Commentary", pager.getAdapter().getPageTitle(2));

        final ViewGroup batting = (ViewGroup) match.findViewById(R.id.bodyBatting);
        waitUntil(() -> batting.getChildCount() > 0);
        // The figures agree with India's innings: 224 sets a target of 225, 225 − 184 = 41, and
        // 300 balls less 40.2 overs (242 balls) leaves 58.
        assertEquals("New Zealand need 41 runs in 58 balls", text(match.getWindow().getDecorView(), R.id.labelMatchResult));
        assertEquals("NZ 184/4 ( 40.2 ovs)", text(match.getWindow().getDecorView(), R.id.labelTeamScore));
        assertEquals(2, batting.getChildCount());
        assertEquals("Guptill", text(batting, 0, R.id.labelPlayerName));
        assertEquals("63", text(batting, 0, R.id.labelRun));
        assertEquals("c Kohli b Kuldeep", text(batting, 1, R.id.labelPlayerStatus));
        // Two innings: their buttons show, the second selected.
        View btn1 = match.findViewById(R.id.btn1), btn2 = match.findViewById(R.id.btn2);
        assertEquals(View.VISIBLE, btn1.getVisibility());
        assertEquals(View.GONE, match.findViewById(R.id.btn3).getVisibility());
        assertEquals(View.GONE, match.findViewById(R.id.btn4).getVisibility());
        assertTrue(btn2.isSelected() && !btn1.isSelected());

        // The checks after the click run without waiting, so switching innings redraws from data
        // already loaded and fetches nothing.
        btn1.performClick();
        assertTrue(btn1.isSelected() && !btn2.isSelected());
        assertEquals("IND 224/9 ( 50.0 ovs)", text(match.getWindow().getDecorView(), R.id.labelTeamScore));
        // The extras add up: 1 + 7 + 2 + 2 = 12.
        assertEquals("Extras(12): b - 1, w - 7, nb - 2, lb - 2", text(match.getWindow().getDecorView(), R.id.labelExtras));
        assertEquals("Yet to Bat: Bumrah", text(match.getWindow().getDecorView(), R.id.labelYetToBat));
        // India's innings has three batting rows against New Zealand's two, so the section is
        // rebuilt rather than appended to.
        assertEquals(3, batting.getChildCount());
        ViewGroup bowling = (ViewGroup) match.findViewById(R.id.bodyBowling);
        assertEquals(2, bowling.getChildCount());
        assertEquals("Boult", text(bowling, 0, R.id.labelPlayerName));
        assertEquals("3", text(bowling, 0, R.id.labelWicket));
        ViewGroup fow = (ViewGroup) match.findViewById(R.id.bodyFallOfWickets);
        assertEquals(2, fow.getChildCount());
        // Row 1 is the second wicket, at 170.
        assertEquals("2-170", text(fow, 1, R.id.labelWicketNumber));
        assertEquals("Kohli", text(fow, 1, R.id.labelPlayerName));

        final SwipeRefreshLayout refresh = (SwipeRefreshLayout) match.findViewById(R.id.refreshView);
        // After a refresh the batting section is back to two rows: the reload shows the latest
        // innings again although the first was selected.
        refreshOnTheSameThreads(refresh);
        waitUntil(() -> !refresh.isRefreshing());
        assertEquals(2, batting.getChildCount());
    }

    @Test
    public void playingXiListsBothTeamsSideBySide() throws Exception {
        ActivityScreenScoreboard match = openFirstMatch();
        ((ViewPager) match.findViewById(R.id.viewPager)).setCurrentItem(1);
        final RecyclerView players = (RecyclerView) match.findViewById(R.id.listPlayer);
        // Four rows: a header with both team names, then three rows that pair the two teams'
        // players by position.
        waitUntil(() -> players.getChildCount() == 4);
        assertEquals("New Zealand", text(players, 0, R.id.labelTeamName1));
        assertEquals("India", text(players, 0, R.id.labelTeamName2));
        assertEquals("Martin Guptill", text(players, 1, R.id.labelPlayerName1));
        assertEquals("Rohit Sharma", text(players, 1, R.id.labelPlayerName2));
        assertEquals("Trent Boult", text(players, 3, R.id.labelPlayerName1));
        assertEquals("Kuldeep Yadav", text(players, 3, R.id.labelPlayerName2));

        // The list's parent is this page's own refresh layout.
        final SwipeRefreshLayout refresh = (SwipeRefreshLayout) players.getParent();
        refreshOnTheSameThreads(refresh);
        waitUntil(() -> !refresh.isRefreshing());
        // Still four rows: the refresh replaces the list rather than adding to it.
        assertEquals(4, players.getChildCount());
    }

    @Test
    public void commentaryShowsPageOneThenAppendsThenextPageAndRefreshReloads() throws Exception {
        ActivityScreenScoreboard match = openFirstMatch();
        ViewPager pager = (ViewPager) match.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        final RecyclerView lines = (RecyclerView) match.findViewById(R.id.listCommentary);
        waitUntil(() -> lines.getChildCount() > 0);
        // The first commentary page holds 14 lines; only the laid-out ones are children, so the
        // total comes from the adapter.
        assertEquals(14, lines.getAdapter().getItemCount());
        assertEquals("FOUR! Driven through the covers, no one moves.", text(lines, 0, R.id.labelCommentary));
        assertEquals("40.2 ovs", text(lines, 0, R.id.labelBallNo));
        // Row 0 is a ball, so its strip with the ball number shows.
        assertEquals(View.VISIBLE, lines.getChildAt(0).findViewById(R.id.holderBallEvent).getVisibility());
        // A line with neither ball nor event has no strip; its markup is rendered.
        assertEquals(View.GONE, lines.getChildAt(2).findViewById(R.id.holderBallEvent).getVisibility());
        assertEquals("Drinks break with New Zealand needing 41.", text(lines, 2, R.id.labelCommentary));

        lines.scrollToPosition(13);
        // Reaching the last of the 14 lines asks for the next page, which adds four (14 → 18).
        waitUntil(() -> lines.getAdapter().getItemCount() == 18);
        // Letting pending work finish and counting again shows the scroll brought one page, not
        // two.
        settle();
        assertEquals(18, lines.getAdapter().getItemCount());
        // The end of page 2 asks for page 3; the end of page 3 for page 4, which the feed lacks.
        lines.scrollToPosition(17);
        // Page 3 adds two more (18 → 20).
        waitUntil(() -> lines.getAdapter().getItemCount() == 20);
        lines.scrollToPosition(19);
        settle();
        // Page 4's request fails, and the 20 lines already shown stay.
        assertEquals(20, lines.getAdapter().getItemCount());
        // The last laid-out child is the final line of page 3.
        assertEquals("Driven to long-off for a single.", text(lines, lines.getChildCount() - 1, R.id.labelCommentary));

        SwipeRefreshLayout refresh = (SwipeRefreshLayout) ((View) lines.getParent());
        refreshOnTheSameThreads(refresh);
        // Refresh goes back to page one alone, 14 lines, dropping the appended pages.
        waitUntil(() -> lines.getAdapter().getItemCount() == 14);
    }

    @Test
    public void leavingBeforeTheMatchComesIsQuiet() throws Exception {
        Intent intent = tapFirstMatch();
        leaveBeforeTheAnswers(() -> {
            ActivityController<ActivityScreenScoreboard> match = Robolectric.buildActivity(ActivityScreenScoreboard.class, intent).setup();
            ViewPager pager = (ViewPager) match.get().findViewById(R.id.viewPager);
            // The playing XI and the commentary ask for theirs too.
            pager.setCurrentItem(1);
            pager.setCurrentItem(2);
            return match;
        });
    }
}
