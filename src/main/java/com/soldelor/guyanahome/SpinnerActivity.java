/*
 * Toasts the chosen spinner item's text when it equals "locations", ignoring case, and "nothing"
 * for any other item; clearing the selection does nothing.
 */
package com.soldelor.guyanahome;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

public class SpinnerActivity extends Activity implements AdapterView.OnItemSelectedListener{


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // For example "Locations" is shown as "Locations", while "Hotels" is shown as "nothing".
        String chosenCategory = parent.getItemAtPosition(position).toString().equalsIgnoreCase("locations") ? parent.getItemAtPosition(position).toString():"nothing";
        Toast.makeText(parent.getContext(), chosenCategory, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
