package com.braredex.score.genericcricket;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.braredex.score.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends FeedTest {

    @Test
    public void startShowsTheCurrentMatches() throws Exception {
        final ActivityScreenHome home = Robolectric.buildActivity(ActivityScreenHome.class).setup().get();
        final RecyclerView list = (RecyclerView) home.findViewById(R.id.listCurrentMatches);
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("Score", home.getSupportActionBar().getTitle());
        TextView series = (TextView) list.getChildAt(0).findViewById(R.id.labelSeriesName);
        assertEquals("India tour of New Zealand", series.getText().toString());
    }
}
