/*
 * Stand-in for the Android device that hosts the app: starts the feed stand-in, launches the
 * launcher activity under Robolectric, builds its options menu as the action bar would, and
 * prints what the screen shows. Run it with the README's start command; it ends by itself.
 */
package stubs;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braredex.score.R;
import com.braredex.score.genericcricket.ActivityScreenHome;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void launch() throws Exception {
        HttpServer feed = FeedServer.start(FeedServer.PORT, Paths.get("stubs/feed"));
        try {
            ActivityScreenHome home = Robolectric.buildActivity(ActivityScreenHome.class).setup().get();
            RecyclerView list = (RecyclerView) home.findViewById(R.id.listCurrentMatches);
            Menu menu = new RoboMenu(home);
            // Up to 5 s for the two feeds, whose answers Volley posts to the main looper.
            for (int i = 0; i < 200 && (list.getChildCount() == 0 || menu.size() == 0); i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
                // Each pass clears the menu and calls onCreateOptionsMenu again, whereas a real
                // action bar calls it again only after invalidateOptionsMenu; this way items that
                // appear once their feed answers are picked up.
                menu.clear();
                home.onCreateOptionsMenu(menu);
            }
            System.out.println("Action bar: " + home.getSupportActionBar().getTitle());
            for (int i = 0; i < list.getChildCount(); i++)
                System.out.println("Match " + (i + 1) + ": " + String.join(" | ", texts(list.getChildAt(i), new ArrayList<String>())));
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < menu.size(); i++)
                titles.add(menu.getItem(i).getTitle().toString());
            System.out.println("Menu: " + String.join(", ", titles));
        } finally {
            feed.stop(0);
        }
    }

    private static List<String> texts(View view, List<String> texts) {
        if (view instanceof TextView)
            texts.add(((TextView) view).getText().toString());
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts(((ViewGroup) view).getChildAt(i), texts);
        return texts;
    }
}
