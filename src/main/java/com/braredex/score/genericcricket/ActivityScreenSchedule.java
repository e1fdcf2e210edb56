/*
 * Shows the schedule fragment with the intent extras from the home menu as its arguments.
 */
package com.braredex.score.genericcricket;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.braredex.score.R;
import com.braredex.score.genericcricket.fragment.FragmentSchedule;

/**
 * Shows the schedule; the extras, the menu's title and URL, are the fragment's arguments.
 */
public class ActivityScreenSchedule extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);
        // Only on a fresh start; a restored activity gets its fragment back from the fragment
        // manager.
        if (savedInstanceState == null)
            ActivityScreenHome.showFragment(this, new FragmentSchedule(), getIntent().getExtras());
    }
}
