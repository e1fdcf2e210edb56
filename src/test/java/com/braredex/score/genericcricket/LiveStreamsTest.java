/*
 * Opens ActivityScreenLive as the home menu would, checks its five stream rows, then follows each
 * row's button to what it starts. The button picks the target by stream type: YouPlay, MPlayer,
 * DmActivity, a bare ACTION_VIEW, or FrameStream for anything else. Each started intent is then
 * built into its player so content and shownUrl can read what it actually loads.
 */
package com.braredex.score.genericcricket;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.VideoView;

import com.braredex.score.DmActivity;
import com.braredex.score.FrameStream;
import com.braredex.score.MPlayer;
import com.braredex.score.R;
import com.braredex.score.YouPlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveStreamsTest extends FeedTest {

    /**
     * Every stream URL in the sample feed lies under this path, e.g. STREAMS + "youtube.html" for
     * the first row.
     */
    private static final String STREAMS = "http://localhost:18089/streams/";

    /**
     * Taps the button of the live list's row and gives the intent that it started.
     */
    private static Intent tap(ActivityScreenLive live, RecyclerView list, int row) throws Exception {
        // A RecyclerView holds view holders only for laid-out rows, so the row is scrolled into
        // view and awaited before its holder is read.
        list.scrollToPosition(row);
        waitUntil(() -> list.findViewHolderForAdapterPosition(row) != null);
        View card = list.findViewHolderForAdapterPosition(row).itemView;
        card.findViewById(R.id.button1).performClick();
        return shadowOf(live).getNextStartedActivity();
    }

    @Test
    public void listShowsTheStreamsAndEachButtonOpensItsPlayer() throws Exception {
        final ActivityScreenLive live = Robolectric.buildActivity(ActivityScreenLive.class,
                openFromMenu("Live Streams")).setup().get();
        assertEquals("Live Streams", live.getSupportActionBar().getTitle());
        final RecyclerView list = (RecyclerView) live.findViewById(R.id.listLiveMatches);
        waitUntil(() -> list.getChildCount() > 0);
        // Only laid-out rows count as children, so the total of five is read from the adapter.
        assertEquals(5, list.getAdapter().getItemCount());
        View card = list.getChildAt(0);
        assertEquals("NZ vs IND, 1st ODI", text(card, R.id.textView1));
        assertEquals("Highlights channel", text(card, R.id.textView2));
        assertEquals("Watch", text(card, R.id.button1));
        final ImageView image = (ImageView) card.findViewById(R.id.imageView1);
        waitUntil(() -> image.getDrawable() != null);

        // "YouTube": the type's case doesn't matter.
        Intent intent = tap(live, list, 0);
        assertEquals(YouPlay.class.getName(), intent.getComponent().getClassName());
        assertEquals(STREAMS + "youtube.html", shownUrl(YouPlay.class, intent));

        intent = tap(live, list, 1);
        assertEquals(MPlayer.class.getName(), intent.getComponent().getClassName());
        // MPlayer's content root is a VideoView, whose URI Robolectric's shadow records.
        VideoView video = (VideoView) content(Robolectric.buildActivity(MPlayer.class, intent).setup().get());
        assertEquals(STREAMS + "live.m3u8", shadowOf(video).getVideoURIString());

        intent = tap(live, list, 2);
        assertEquals(DmActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(STREAMS + "dm.html", shownUrl(DmActivity.class, intent));

        intent = tap(live, list, 3);
        // This row leaves the app: an ACTION_VIEW intent with the URL as its data.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(STREAMS + "radio.html", intent.getDataString());

        // Any other type: FrameStream shows the html, else the url.
        intent = tap(live, list, 4);
        assertEquals(FrameStream.class.getName(), intent.getComponent().getClassName());
        WebView frame = (WebView) content(Robolectric.buildActivity(FrameStream.class, intent).setup().get());
        // The html goes in through loadDataWithBaseURL with STREAMS as base, so its relative
        // camera.html resolves under the feed; a null last loaded URL shows loadUrl was not also
        // called.
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(frame).getLastLoadDataWithBaseURL();
        assertEquals("<iframe src=\"camera.html\"></iframe>", page.data);
        assertEquals(STREAMS, page.baseUrl);
        assertNull(shadowOf(frame).getLastLoadedUrl());
        // Without the html extra, the same intent makes FrameStream load its URL instead, here
        // STREAMS itself.
        intent.removeExtra("html");
        assertEquals(STREAMS, shownUrl(FrameStream.class, intent));

        // The first row's card, bound again to a stream without an image, shows no picture.
        RecyclerView.Adapter adapter = list.getAdapter();
        // Rebinding row 0's holder to position 1, the stream without an image, must clear the
        // picture the holder kept; a recycled card would otherwise show the previous stream's
        // image.
        adapter.onBindViewHolder(list.getChildViewHolder(card), 1);
        assertNull(image.getDrawable());
        final SwipeRefreshLayout refresh = (SwipeRefreshLayout) live.findViewById(R.id.swipeContainer);
        refreshOnTheSameThreads(refresh);
        waitUntil(() -> !refresh.isRefreshing());
    }

    @Test
    public void leavingBeforeTheStreamsComeIsQuiet() throws Exception {
        Intent intent = openFromMenu("Live Streams");
        leaveBeforeTheAnswers(() -> Robolectric.buildActivity(ActivityScreenLive.class, intent).setup());
    }

    /**
     * android.R.id.content is the frame that setContentView fills, so its first child is the view
     * the activity set.
     */
    private static View content(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Builds a fresh player from the intent and gives the URL its WebView last loaded through
     * loadUrl, null if none.
     */
    private static String shownUrl(Class<? extends Activity> player, Intent intent) {
        return shadowOf((WebView) content(Robolectric.buildActivity(player, intent).setup().get())).getLastLoadedUrl();
    }
}
