/*
 * Shows the rankings fragment with the intent extras from the home menu as its arguments.
 */
package com.braredex.score.genericcricket;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.braredex.score.R;
import com.braredex.score.genericcricket.fragment.FragmentRanking;

/**
 * Shows the rankings; the extras, the menu's title and URL, are the fragment's arguments.
 */
public class ActivityScreenRanking extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);
        // On a restore the fragment manager already holds the fragment and its arguments, so
        // nothing is added.
        if (savedInstanceState == null)
            ActivityScreenHome.showFragment(this, new FragmentRanking(), getIntent().getExtras());
    }
}
