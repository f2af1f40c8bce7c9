/*
 * Shows the radio categories as a vertical list. getMyList builds one Model per title and
 * description pair, all with the same radio image, and MyAdapter binds them and opens the matching
 * screen on tap. The action bar's up arrow finishes the activity.
 */
package com.soldelor.guyanahome;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Lists the radio categories; tapping a row opens its screen through MyAdapter.
 */
public class radio_channels_all2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popular_locations);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Html.fromHtml with small tags shrinks the title text in the action bar.
        actionBar.setTitle(Html.fromHtml("<small>Radio Channels</small>"));

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // MyAdapter picks the screen to open by exact row title.
        recyclerView.setAdapter(new MyAdapter(this, getMyList()));
    }

    private ArrayList<Model> getMyList() {
        // Array order is list order; row[0] is the title MyAdapter matches and row[1] the line
        // under it, so "24x7 Live Music" appears last, over "Live music channels".
        String[][] rows = {
                {"Guyana Radio Channels", "Local radio stations"},
                {"Christian Radio Channels", "Gospel and Christian radio"},
                {"Hindu Radio Channels", "Bhajans and Hindi radio"},
                {"Muslim Radio Channels", "Islamic radio"},
                {"24x7 Live Religious", "Live religious channels"},
                {"Music Radio Channels", "Top 40 music radio"},
                {"24x7 Live Music", "Live music channels"}};
        ArrayList<Model> models = new ArrayList<>();
        for (String[] row : rows) {
            Model m = new Model();
            m.setTitle(row[0]);
            m.setDescription(row[1]);
            // Every row uses the same drawable, so rows differ only by their text.
            m.setImg(R.drawable.cardview_radio);
            models.add(m);
        }
        return models;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
