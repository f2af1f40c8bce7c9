/*
 * Shows a fixed list of seven location categories in a vertical RecyclerView, with an ad banner
 * and an up arrow in the action bar. getMyList builds the rows. LocationsAdapter then decides what
 * a tap opens by comparing each row's title text. The up item closes the screen. The search, help
 * and update items are consumed without any action, and every other item goes to the superclass.
 */
package com.soldelor.guyanahome;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class Locations extends AppCompatActivity {


    private static final String TEST_DEVICE_ID = "43a13b51";

    //Google Ad
    AdView mAdview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        setContentView(R.layout.popular_locations);

        //Adsview by Google Ad
        AdView adView = this.findViewById(R.id.adView);
        // The ad request is built with default settings, with no keywords or extras attached.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);



        // ActionBar
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Html.fromHtml renders the small tag, so the title shows in reduced text.
        actionBar.setTitle(Html.fromHtml("<small>Locations</small>"));




        RecyclerView recyclerView=findViewById(R.id.recyclerView);
        //display in linear order
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter is the activity itself as its context, so the screens it starts run in this
        // task.
        LocationsAdapter myAdapter= new LocationsAdapter(this,getMyList());
        recyclerView.setAdapter(myAdapter);

        isNetworkAvailable();


        // progress bar
        getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);



    }

    //check on network connection

    private boolean isNetworkAvailable() {
        // Returns true only when an active network exists and reports itself connected. A null
        // NetworkInfo, meaning no network, gives false.
        Context context = this;
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }




    /**
     * The list order sets the row order. Each title must equal, character for character, a string
     * tested in LocationsAdapter, or tapping that row does nothing.
     */
    private ArrayList<Model> getMyList() {
        ArrayList<Model> models=new ArrayList<>();
        Model m=new Model();
        m.setTitle("ATM Locations");
        m.setDescription("ATM Locations");
        m.setImg(R.drawable.cardview_atm);
        models.add(m);

        m=new Model();
        m.setTitle("Mobile Money Agents");
        m.setDescription("Mobile Money Agents (MMG)");
        m.setImg(R.drawable.cardview_mmg);
        models.add(m);

        m=new Model();
        m.setTitle("Utilities");
        m.setDescription("Utilities Locations");
        m.setImg(R.drawable.cardview_utilities);
        models.add(m);

        m=new Model();
        m.setTitle("Bill Express");
        m.setDescription("Bill Express Locations");
        m.setImg(R.drawable.cardview_billexpress);
        models.add(m);

        m=new Model();
        m.setTitle("SurePay");
        m.setDescription("SurePay Locations");
        m.setImg(R.drawable.cardview_surepay);
        models.add(m);

        m=new Model();
        m.setTitle("Western Union");
        m.setDescription("Western Union Locations");
        m.setImg(R.drawable.cardview_westernunion);
        models.add(m);

        m=new Model();
        m.setTitle("MoneyGram");
        m.setDescription("MoneyGram Locations");
        m.setImg(R.drawable.cardview_moneygram);
        models.add(m);



        return models;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the item as handled, so the framework does not process it further.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        if (item.getItemId() == R.id.action_search) {
            return true;
        }

        if (item.getItemId() == R.id.action_help) {
            return true;
        }

        if (item.getItemId() == R.id.action_check_updates) {
            return true;
        }
        // Items not matched above fall through to the default AppCompatActivity handling.
        return super.onOptionsItemSelected(item);
    }
}
