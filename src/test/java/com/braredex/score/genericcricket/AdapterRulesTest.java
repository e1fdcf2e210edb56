/*
 * Robolectric tests of two adapters' rules that need no network: the playing XI adapter shows rows
 * only when its two team lists agree, and a match row binds with blanks when its series is its
 * only field. The second test creates and binds a row by hand through the adapter's own
 * createViewHolder and bindViewHolder, then reads the texts back from the row's views.
 */
package com.braredex.score.genericcricket;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.braredex.score.R;
import com.braredex.score.genericcricket.adapter.AdapterCurrentMatches;
import com.braredex.score.genericcricket.adapter.AdapterPlayingXl;
import com.braredex.score.genericcricket.dataapi.CurrentMatch;
import com.braredex.score.genericcricket.dataapi.ScoreboardApi;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AdapterRulesTest {

    @Test
    public void playingXiShowsRowsOnlyForTwoListsOfOneLengthAndTwoEntriesOrMore() {
        AdapterPlayingXl adapter = new AdapterPlayingXl(RuntimeEnvironment.getApplication());
        ScoreboardApi.Player player = new Gson().fromJson("{\"id\":\"1\",\"fName\":\"A Player\"}", ScoreboardApi.Player.class);
        // A team list is the team's name followed by its players, here a single player.
        List<Object> team = Arrays.<Object>asList("Team", player);
        adapter.setItemList(team, new ArrayList<Object>(team));
        // Equal lists of two entries each give a count of two.
        assertEquals(2, adapter.getItemCount());
        // A squad id without its player leaves the lists unequal: nothing shows.
        adapter.setItemList(team, Arrays.<Object>asList("Team", player, player));
        assertEquals(0, adapter.getItemCount());
        // Lists that hold only a team name show no rows either.
        adapter.setItemList(Collections.<Object>singletonList("Team"), Collections.<Object>singletonList("Team"));
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void matchRowWithoutHeaderTeamsOrScoreShowsBlanks() {
        // Rows inflate in an activity, under the app's theme.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        AdapterCurrentMatches adapter = new AdapterCurrentMatches(context);
        // Gson leaves every field except srs null, which is what the row has to cope with.
        adapter.setItemList(Collections.singletonList(new Gson().fromJson("{\"srs\":\"A series\"}", CurrentMatch.class)));
        // A plain FrameLayout stands in as the parent the row inflates against.
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(context), 0);
        adapter.bindViewHolder(row, 0);
        assertEquals("A series", text(row, R.id.labelSeriesName));
        // With no time fields the label still shows its joining text, with blanks on each side.
        assertEquals(" at ", text(row, R.id.labelSportsTime));
        assertEquals("", text(row, R.id.labelBatTeamName));
        assertEquals("", text(row, R.id.labelBatTeamOver));
        assertEquals("", text(row, R.id.labelMatchStatus));
    }

    private static String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }
}
