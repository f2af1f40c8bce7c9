/*
 * Shows a tour-agencies screen: a WebView with JavaScript enabled loads a fixed web page at the
 * top, and a RecyclerView below lists agencies built in code and drawn by Tour_Adapter. The action
 * bar's up arrow closes the screen.
 */
package com.soldelor.guyanahome;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class Tour extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tour);

        WebView myWebView = findViewById(R.id.webview_top);
        WebSettings webSettings = myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        myWebView.loadUrl("https://tours-portal.example/guyanahome/tour.html");

        // get a reference to the action bar
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(Html.fromHtml("<small>Tour Agencies </small>"));

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list is built once, on create, and nothing later changes it.
        recyclerView.setAdapter(new Tour_Adapter(this,getMyList()));

    }

    private ArrayList<Model> getMyList() {

        // Nine entries in fixed order; only the first is described as a paid feature, and only
        // title and description are set on each Model.
        ArrayList<Model> models = new ArrayList<>();
        Model m = new Model();
        m.setTitle("Destination Tours");
        m.setDescription("Tour Agency (Paid Feature)");
        models.add(m);

        // m points to a new Model before each entry, so every list slot holds its own object;
        // reusing one would make every row show the last title.
        m = new Model();
        m.setTitle("592 Tours");
        m.setDescription("Tour Agency");
        models.add(m);

        m = new Model();
        m.setTitle("Adventure Guianas");
        m.setDescription("Tour Agency");
        models.add(m);

        m = new Model();
        m.setTitle("Blackwater Adventures");
        m.setDescription("Tour Agency");
        models.add(m);

        m = new Model();
        m.setTitle("Kanuku Tours");
        m.setDescription("Tour Agency");
        models.add(m);

        m = new Model();
        m.setTitle("Old Fort Tours and Resort");
        m.setDescription("Tour Agency");
        models.add(m);

        m = new Model();
        m.setTitle("Trail Masters Adventures Tours");
        m.setDescription("Tour Agency");
        models.add(m);

        m = new Model();
        m.setTitle("Touring Guyana");
        m.setDescription("Tour Agency");
        models.add(m);

        m = new Model();
        m.setTitle("Wanderlust Adventures");
        m.setDescription("Tour Agency");
        models.add(m);

        return models;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        // Returns false rather than calling super, so menu items other than home are not handled
        // here.
        return false;
    }
}
