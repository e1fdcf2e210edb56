/*
 * Hosts a ViewPager whose adapter makes the three fragments on demand, each with the activity's
 * extras as its arguments. instantiateItem records whichever fragment the pager returns, newly
 * made or restored, so the page listener can reach it. Selecting page 1 or 2 calls that fragment's
 * load method, and page 0 gets no call.
 */
package com.braredex.score.genericcricket;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.braredex.score.R;
import com.braredex.score.genericcricket.fragment.FragmentCommentary;
import com.braredex.score.genericcricket.fragment.FragmentPlayingXl;
import com.braredex.score.genericcricket.fragment.FragmentScoreboard;

/**
 * One match, in three pages: scoreboard, playing XI and commentary. Each page's fragment gets the
 * extras MATCH_DATAPATH_TAG and MATCH_ID_TAG as its arguments. The playing XI and the commentary
 * are fetched when their page is first selected.
 */
public class ActivityScreenScoreboard extends AppCompatActivity {

    /**
     * Pager positions; getItem gives the scoreboard for any other position.
     */
    private static final int PAGE_PLAYING_XI = 1, PAGE_COMMENTARY = 2;
    /**
     * Its length is both the page count and the size of pages.
     */
    private final int PAGE_TITLE[] = { R.string.page_scoreboard, R.string.page_playing_xi, R.string.page_commentary };

    /**
     * The pages' fragments as the pager has them, restored ones included.
     */
    private Fragment pages[] = new Fragment[PAGE_TITLE.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scoreboard);

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = position == PAGE_PLAYING_XI ? new FragmentPlayingXl() :
                        position == PAGE_COMMENTARY ? new FragmentCommentary() : new FragmentScoreboard();
                fragment.setArguments(getIntent().getExtras());
                return fragment;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Taken from super's result rather than from getItem, because after a restore the
                // pager reuses the fragment manager's fragment and getItem is not called.
                pages[position] = (Fragment) super.instantiateItem(container, position);
                return pages[position];
            }

            @Override
            public int getCount() {
                return PAGE_TITLE.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(PAGE_TITLE[position]);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The load call happens on every selection of the page, on the fragment that
                // instantiateItem recorded.
                if (position == PAGE_PLAYING_XI)
                    ((FragmentPlayingXl) pages[position]).loadPlayerList();
                else if (position == PAGE_COMMENTARY)
                    ((FragmentCommentary) pages[position]).loadCommentary();
            }
        });
    }
}
