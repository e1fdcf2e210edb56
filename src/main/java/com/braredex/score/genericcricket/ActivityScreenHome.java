/*
 * Shows the current matches fragment on a fresh start, then fetches the nav feed with Volley. Its
 * answer is parsed with Gson, kept only for the ids this screen handles, stored in menus, and then
 * the options menu is rebuilt. Each item's id is its index in menus, so a selection finds its
 * entry again, and that entry's title and url1 become the next screen's arguments. The static
 * helpers are shared with the other screen activities, so every screen fragment reads the same two
 * argument keys.
 */
package com.braredex.score.genericcricket;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.braredex.score.R;
import com.braredex.score.genericcricket.dataapi.NavMainApi;
import com.braredex.score.genericcricket.fragment.FragmentCurrentMatches;
import com.braredex.score.volley.CustomStringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The launcher: shows the current matches, and offers the nav feed's menus in the action bar's
 * overflow. Menu id 1 opens the schedule, 2 the live streams, 3 shows that menu's matches here and
 * 4 opens the rankings; a menu with any other id is not offered.
 */
public class ActivityScreenHome extends AppCompatActivity {

    /**
     * A feed menu whose id is not in this list is dropped before it reaches the options menu.
     */
    private static final List<String> SCREEN_MENU_IDS = Arrays.asList("1", "2", "3", "4");

    /**
     * The offered menus; an item's id is its index here.
     */
    private List<NavMainApi.MenusEntity> menus = new ArrayList<>();
    /**
     * Created in fetchNavMenus, which onCreate always calls, so onDestroy always has a queue to
     * stop.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);
        // On a restore the fragment manager brings back the fragment that was shown, including one
        // chosen from menu 3, and replacing it here would undo that.
        if (savedInstanceState == null)
            showFragment(this, new FragmentCurrentMatches(),
                    screenArguments(getString(R.string.app_name), getString(R.string.current_matches_api)));
        // Runs on every creation, restores included, because menus is not saved in the instance
        // state.
        fetchNavMenus();
    }

    /**
     * The arguments that the screens' fragments read: their title and the URL of their feed.
     */
    static Bundle screenArguments(String title, String apiUrl) {
        Bundle arguments = new Bundle();
        arguments.putString("TAG_SCREEN_TITLE", title);
        arguments.putString("TAG_API_URL_1", apiUrl);
        return arguments;
    }

    /**
     * Shows the fragment with these arguments as the activity's only content.
     */
    static void showFragment(AppCompatActivity activity, Fragment fragment, Bundle arguments) {
        fragment.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment).commit();
    }

    private void fetchNavMenus() {
        CustomStringRequest customStringRequest = new CustomStringRequest(Request.Method.GET,
                getString(R.string.nav_main_api),
                new HashMap<String, String>(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(getString(R.string.app_name), response);
                        try {
                            NavMainApi navMainApi = new GsonBuilder().create().fromJson(response, NavMainApi.class);
                            // Cleared so that the list holds only this answer's menus.
                            menus.clear();
                            for (NavMainApi.MenusEntity menu : navMainApi.getMenus())
                                if (SCREEN_MENU_IDS.contains(menu.getId()))
                                    menus.add(menu);
                            // Makes the action bar call onCreateOptionsMenu again, which is how
                            // the fetched items appear.
                            supportInvalidateOptionsMenu();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(getString(R.string.app_name), error.toString());
                    }
                });
        requestQueue = Volley.newRequestQueue(this);
        // The first try times out after 3000 ms; the retry count and the backoff are Volley's
        // defaults.
        customStringRequest.setRetryPolicy(new DefaultRetryPolicy(3000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(customStringRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The nav feed's queue ends with the screen.
        requestQueue.stop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Each item's id and order are its index in menus.
        for (int i = 0; i < menus.size(); i++)
            menu.add(Menu.NONE, i, i, menus.get(i).getTitle());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item id is the entry's index in menus, as set in onCreateOptionsMenu.
        NavMainApi.MenusEntity menu = menus.get(item.getItemId());
        Bundle arguments = screenArguments(menu.getTitle(), menu.getUrl1());
        Class<?> screen;
        switch (menu.getId()) {
            case "1":
                screen = ActivityScreenSchedule.class;
                break;
            case "2":
                screen = ActivityScreenLive.class;
                break;
            case "3":
                // Menu 3 replaces this screen's fragment with a new list for that menu's URL, with
                // no back stack entry.
                showFragment(this, new FragmentCurrentMatches(), arguments);
                return true;
            default:
                // Because the feed's menus were filtered to ids 1 to 4, only id 4 reaches here.
                screen = ActivityScreenRanking.class;
        }
        // The title and URL arguments become the extras, which the started screen hands on as its
        // fragment's arguments.
        startActivity(new Intent(this, screen).putExtras(arguments));
        return true;
    }
}
