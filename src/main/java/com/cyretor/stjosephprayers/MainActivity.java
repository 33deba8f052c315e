/*
 * Sets the activity_main layout and, only on a fresh start, adds a PrayersListFragment to
 * R.id.container in one committed transaction.
 */
package com.cyretor.stjosephprayers;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Hosts the prayer list, and the prayer detail that replaces it, in R.id.container.
 * @see PrayersListFragment
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because R.id.container only exists once activity_main is
        // inflated.
        setContentView(R.layout.activity_main);

        // on recreation the fragment manager restores what was open
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new PrayersListFragment())
                    .commit();
        }
    }
}
