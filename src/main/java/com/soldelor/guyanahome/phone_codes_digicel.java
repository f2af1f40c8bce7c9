/*
 * Shows a list of phone code actions as cards, below a web banner page, an ad and an action bar
 * with an up button. onCreate loads the banner page and the ad and sets up the action bar. It then
 * gives the RecyclerView a vertical layout manager and a DigiAdapter filled from getMyList.
 * getMyList adds nine Model entries in a fixed order. The options menu closes the screen on up and
 * consumes three other actions without doing anything further.
 */
package com.soldelor.guyanahome;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class phone_codes_digicel extends AppCompatActivity {

    private static final String TEST_DEVICE_ID = "YOUR_TEST_DEVICE_ID";
    AdView mAdview;
    ProgressBar loadingProgressBar;
    ProgressBar loadingTitle;
    private MenuItem refreshMenuItem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_codes_digicel);

        WebView webview = findViewById(R.id.webview_top);
        // JavaScript is turned on so the remote banner page's scripts can run.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl("https://portal.example/guyanahome/digicel.html");

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        AdView adView = this.findViewById(R.id.adView);
        adView.loadAd(adRequest);

        // The result is used without a null check, so the theme must provide an action bar.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(Html.fromHtml("<small>Digicel Phone Codes</small>"));

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // A RecyclerView with no layout manager lays out no items. LinearLayoutManager stacks the
        // cards vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter gets the list built in getMyList, so adding or reordering entries there
        // changes the cards passed to it.
        DigiAdapter digiAdapter = new DigiAdapter(this, getMyList());

        recyclerView.setAdapter(digiAdapter);
    }

    /**
     * Builds a new list on each call. A fresh Model is created before every entry because the list
     * holds references. Reusing one instance would add the same object nine times, and every entry
     * would carry the last values set, View My Number.
     */
    private ArrayList<Model> getMyList() {
        ArrayList<Model> models = new ArrayList<>();
        Model m = new Model();
        m.setTitle("Check Balance");
        m.setDescription("Check your balance");
        m.setImg(R.drawable.cardview_balance);
        models.add(m);

        m = new Model();
        m.setTitle("Request Credit");
        m.setDescription("Request credit from your friend");
        m.setImg(R.drawable.cardview_transfer_credit);
        models.add(m);

        m = new Model();
        m.setTitle("Send Credit");
        m.setDescription("Send credit to your friend");
        // This shares its drawable with Request Credit, so the two entries differ only in title
        // and description.
        m.setImg(R.drawable.cardview_transfer_credit);
        models.add(m);

        m = new Model();
        m.setTitle("Call Me");
        m.setDescription("Ask a friend to call you");
        m.setImg(R.drawable.cardview_call_me);
        models.add(m);

        m = new Model();
        m.setTitle("Buy Data Plan");
        m.setDescription("Buy Data Plan");
        m.setImg(R.drawable.cardview_buy_data2);
        models.add(m);

        m = new Model();
        m.setTitle("Roaming Bundle");
        m.setDescription("Roaming Bundle");
        m.setImg(R.drawable.cardview_activate);
        models.add(m);

        m = new Model();
        m.setTitle("Credit Advance");
        m.setDescription("Request Credit Advance");
        m.setImg(R.drawable.cardview_phone_balance);
        models.add(m);

        m = new Model();
        m.setTitle("Service Expiry Date");
        m.setDescription("Service Expiry Date");
        m.setImg(R.drawable.cardview_expiry_date);
        models.add(m);

        m = new Model();
        m.setTitle("View My Number");
        m.setDescription("View My Number");
        m.setImg(R.drawable.cardview_view_mynumber);
        models.add(m);


        return models;

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection

        if (item.getItemId() == android.R.id.home) {
            // Up ends this activity and returns to the screen beneath it in the back stack.
            finish();
            return true;
        }

        // Returning true consumes the item, so super is not reached. Search, help and update
        // checks trigger no further work.
        if (item.getItemId() == R.id.action_search){




            return true;
        }

        if (item.getItemId() == R.id.action_help) {

            return true;
        }

        if (item.getItemId() == R.id.action_check_updates) {

            return true;
        }

        // Items not matched above get the default handling.
        return super.onOptionsItemSelected(item);
    }

    public class SyncData extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            // Replaces the refresh item's view with the progress bar layout and expands it.
            // refreshMenuItem has to be assigned before this task runs.
            refreshMenuItem.setActionView(R.layout.action_progressbar);
            refreshMenuItem.expandActionView();


        }

        @Override
        protected String doInBackground(String... params) {
            return null;
        }
    }
}
