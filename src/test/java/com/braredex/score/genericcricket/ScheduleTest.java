/*
 * Opens ActivityScreenSchedule as the home menu would and checks its expandable list of series
 * with their matches, read straight from the adapter's group and child views. It also checks that
 * a pull-to-refresh leaves the list as it was.
 */
package com.braredex.score.genericcricket;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.braredex.score.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTest extends FeedTest {

    @Test
    public void seriesShowWithTheirMatchesRepeatsDroppedFirstExpanded() throws Exception {
        ActivityScreenSchedule schedule = Robolectric.buildActivity(ActivityScreenSchedule.class,
                openFromMenu("Schedule")).setup().get();
        assertEquals("Schedule", schedule.getSupportActionBar().getTitle());
        final ExpandableListView list = (ExpandableListView) schedule.findViewById(R.id.listSchedule);
        // The sample feed has three series.
        waitUntil(() -> list.getExpandableListAdapter().getGroupCount() == 3);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Only the first series starts expanded.
        assertTrue(list.isGroupExpanded(0));
        assertFalse(list.isGroupExpanded(1));
        assertEquals("India tour of New Zealand", text(adapter.getGroupView(0, true, null, list), R.id.labelSeriesName));
        // 3001 is listed twice in the feed and shows once.
        assertEquals(2, adapter.getChildrenCount(0));
        // Child 1 is the second distinct match, since the repeated 3001 counts once.
        View match = adapter.getChildView(0, 1, true, null, list);
        assertEquals("3rd ODI, New Zealand vs India", text(match, R.id.labelMatchDesc));
        // The shown time carries its UTC offset, +1300.
        assertEquals("Tuesday, Feb 06, 14:00 +1300", text(match, R.id.labelMatchTime));
        assertEquals("Bay Oval, Mount Maunganui", text(match, R.id.labelVenue));
        assertEquals(1, adapter.getChildrenCount(1));
        // A series with no matches still gets a group, with zero children.
        assertEquals(0, adapter.getChildrenCount(2));

        final SwipeRefreshLayout refresh = (SwipeRefreshLayout) schedule.findViewById(R.id.refreshView);
        refreshOnTheSameThreads(refresh);
        waitUntil(() -> !refresh.isRefreshing());
        // Three groups, not six: a refresh replaces the series rather than adding them again.
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void leavingBeforeTheScheduleComesIsQuiet() throws Exception {
        Intent intent = openFromMenu("Schedule");
        leaveBeforeTheAnswers(() -> Robolectric.buildActivity(ActivityScreenSchedule.class, intent).setup());
    }
}
