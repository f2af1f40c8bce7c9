/*
 * Shows the location-found layout with an up arrow on the platform action bar, which is not the
 * AppCompat bar that Locations uses.
 */
package com.soldelor.guyanahome;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;

public class LocationFound extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_found);

        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);


    }

}
