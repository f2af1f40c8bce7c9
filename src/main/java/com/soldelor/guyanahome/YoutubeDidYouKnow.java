/*
 * Shows a list of videos read from a YouTube playlist feed, under a banner ad. onCreate loads the
 * ad, sets up the RecyclerView and action bar, then starts one ProcessInBackground task for each
 * website map. Each task shows a progress dialog, pulls the feed with an XmlPullParser off the
 * main thread and adds YouTubeFeed entries to the activity's shared feeds list. Back on the main
 * thread it gives that list to a new YouTubeAdapter and dismisses the dialog. The parsing also
 * writes the activity fields tagname and eventCount.
 */
package com.soldelor.guyanahome;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class YoutubeDidYouKnow extends AppCompatActivity {

    //ListView
    ListView lvRss;
    private LinearLayout bgLayout;

    //ArrayList for Listview
    ArrayList<YouTubeFeed> list;
    ArrayList<String> titles;
    ArrayList<String> links;
    ArrayList<String> description;
    ArrayList<String> image;
    ArrayList<String> pub_date;
    ArrayList<String> urls;

    String tagname;
    public ArrayList<YouTubeFeed> items;
    String eventCount;


    AdView mAdview;
    /**
     * Passed to addTestDevice together with the emulator ID, so that device is marked as a test
     * device in the ad request.
     */
    private static final String TEST_DEVICE_ID = "43a13b51";

    ArrayList<YouTubeFeed> feedsList = new ArrayList<>();
    private RecyclerView mRecycleView;

    /**
     * Filled by every ProcessInBackground task and never cleared, so each task returns this same
     * list, including entries added by earlier tasks.
     */
    ArrayList<YouTubeFeed> feeds = new ArrayList<>();

    private YouTubeAdapter youTubeAdapter;
    RecyclerView rv;

    /**
     * Shows a toast naming the active network type; only Wi-Fi and mobile types get a message, and
     * any other type shows nothing.
     */
    public void checkConnection(){
        ConnectivityManager conManager =(ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conManager.getActiveNetworkInfo();
        if (netInfo != null) {
            if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                Toast.makeText(this, "Wifi Enable", Toast.LENGTH_SHORT).show();

            } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                Toast.makeText(this, "Data Network Enable", Toast.LENGTH_SHORT).show();
            }
        }
        else{
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true only when an active network exists and is both connected and available;
     * otherwise it shows a toast and returns false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            return true;
        }
        Toast.makeText(this, "No Internet connection!", Toast.LENGTH_LONG).show();
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youtubedidyouknow);


        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice(TEST_DEVICE_ID)
                .build();
        adView.loadAd(adRequest);

        rv=findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));

        ActionBar ab = getSupportActionBar();
        ab.setDisplayShowHomeEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);
        // Html.fromHtml turns the small tag into a styled span, so the title is drawn in smaller
        // text.
        ab.setTitle(Html.fromHtml("<small>Did you know Guyana?</small> "));

        // Initialize the ArrayList
        titles = new ArrayList<String>();
        pub_date = new ArrayList<String>();
        links = new ArrayList<String>();

        // Array that contains the urls of the different sites


        final ArrayList<HashMap<String, String>> websites = new ArrayList<HashMap<String, String>>() {{

            add(new HashMap<String, String>() {{
                put("url", "https://www.youtube.com/feeds/videos.xml?playlist_id=PLqs1LK4h4GuqpDw6zaWB9h_LkeJJJByON");
                put("icon", "https://guyanatimesgy.com/wp-content/uploads/2016/10/favicon-1.ico");
                put("name", "Guyana Times");
                put("bg_color", "#FBC02D");
            }});

        }};
        items = new ArrayList<>();


        // Iterate through the list of websites
        for (HashMap<String, String> website : websites) {

            // Every task appends to feeds, and each one's onPostExecute installs a new adapter
            // over the returned list.
            new ProcessInBackground().execute(website);
        }

    }

    /**
     * Returns null instead of throwing when the connection or stream fails, so the failure reaches
     * the parser as a null input.
     */
    public InputStream getInputStream(URL url) {

        try {


            return url.openConnection().getInputStream();
        } catch (IOException e) {

            return null;
        }

    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater menuInflater = getMenuInflater();

        menuInflater.inflate(R.menu.news_search_menu, menu);

        menu.findItem(R.id.action_search_news);

       return true;

    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        int itemId = item.getItemId();


        if (itemId == android.R.id.home) {


            onBackPressed();

            return true;

        } else if (itemId == R.id.action_help) {

            return true;

        }else  if (itemId == R.id.action_check_updates) {

            return true;
        }

        return super.onOptionsItemSelected(item);
    }




    // AsyncTask to process in the background
    public class ProcessInBackground extends AsyncTask<HashMap<String, String>, Void, ArrayList<YouTubeFeed>> {

        /**
         * Built when the task object is created, bound to this activity with the StyledDialog
         * theme.
         */
        final ProgressDialog progressDialog = new ProgressDialog(YoutubeDidYouKnow.this,R.style.StyledDialog);
        /**
         * Holds whatever doInBackground caught; the task still returns feeds, so a failure leaves
         * only the entries added before it.
         */
        Exception exception = null;

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            progressDialog.setMessage("Busy loading Videos...Please Wait...");

            progressDialog.getWindow().setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.dialog));
            progressDialog.show();
        }

        @Override
        protected ArrayList<YouTubeFeed> doInBackground(HashMap<String, String>... params) {


            // Find the key url in the HashMap for the web address

            String urlString = params[0].get("url");
            Log.i("MyTag", urlString);

            XmlPullParserFactory parserFactory;

            try {

                URL url = new URL(urlString);

                parserFactory = XmlPullParserFactory.newInstance();

                // With namespaces off, getName returns prefixed names such as yt:videoId and
                // media:description, which the checks below match literally.
                parserFactory.setNamespaceAware(false);

                XmlPullParser parser = parserFactory.newPullParser();

                parser.setInput(getInputStream(url), "UTF-8");

                int eventType = parser.getEventType();
                // Created before any entry tag so that elements ahead of the first entry, such as
                // the feed's own title, are written to this object, which is replaced at the first
                // entry and never added.
                YouTubeFeed entry = new YouTubeFeed();

                // Keeps the most recent TEXT event and is never reset, so an element with no text
                // of its own takes whatever text came before it.
                String text = "";
                // number of parser events
                int counter = 0;
                // number of entries started
                int entryCount = 0;


                while (eventType != XmlPullParser.END_DOCUMENT) {

                    // getName is null for TEXT events, but the TEXT case never calls
                    // equalsIgnoreCase on tagname.
                    tagname = parser.getName();

                    switch (eventType) {

                        case XmlPullParser.START_TAG:

                            if (tagname.equalsIgnoreCase("entry")) {

                                entry = new YouTubeFeed();
                                entryCount++;

                            }

                            break;
                        case XmlPullParser.TEXT:
                            text = parser.getText();

                            break;

                        case XmlPullParser.END_TAG:
                            if (tagname.equalsIgnoreCase("entry")) {

                                // entryCount counts entries started so far; this break only leaves
                                // the switch, so parsing goes on while entries 13 and later are
                                // dropped. With 15 entries, 12 are added.
                                if (entryCount > 12)
                                    break;
                                else

                                    feeds.add(entry);

                            } else if (tagname.equalsIgnoreCase("title")) {

                                entry.setTitle(text);

                            } else if (tagname.equalsIgnoreCase("link")) {

                                // A match at position 0 is skipped. The offset 5 covers rel= plus
                                // the opening quote; for text a rel="alternate" b, sub becomes
                                // alternate.
                                if (text.indexOf("rel=") > 0) {

                                    int startpos = text.indexOf("rel=") + 5;


                                    String rest = text.substring(startpos);

                                    int endpos = rest.indexOf("\"");
                                    String sub = rest.substring(0, endpos);

                                }

                            } else if (tagname.equalsIgnoreCase("yt:videoId")) {

                                // The entry gets the video ID text as its video URL.
                                entry.setVideoUrl(text);

                            } else if (tagname.equalsIgnoreCase("published")) {
                                String DATE_FORMAT = "yyyy-MM-dd";
                                Date date = new Date();

                                DateFormat.format(DATE_FORMAT, date);
                                // The entry gets the published element's text as received; the
                                // date formatted above is not stored.
                                entry.setPubDate(text);
                            } else if (tagname.equalsIgnoreCase("media:description")) {

                                entry.setDescription(text);
                                /*dont need this currently*/
                                if (text.indexOf("src=") > 0) {

                                    int startpos = text.indexOf("src=") + 5;


                                    String rest = text.substring(startpos);

                                    int endpos = rest.indexOf("\"");
                                    String sub = rest.substring(0, endpos);


                                }
                            }

                            break;

                    }

                    // The loop ends at END_DOCUMENT; counter counts each event handled, and
                    // eventCount is set only when the loop finishes without an exception.
                    eventType = parser.next();
                    counter++;
                }
                eventCount = String.valueOf(counter);
            } catch (MalformedURLException e) {

                exception = e;

            } catch (XmlPullParserException e) {

                exception = e;

            } catch (IOException e) {

                exception = e;

            }catch (Exception ex){
                exception = ex;
            }


            // Returned on both success and failure, so the adapter gets whatever entries were
            // collected.
            return feeds;


        }

        @Override
        protected void onPostExecute(ArrayList<YouTubeFeed> items) {

            super.onPostExecute(items);
            // A screen closed while loading has no window left for the list or the dialog.
            if (isDestroyed()) {
                return;
            }
            // Runs on the main thread, where the RecyclerView can be changed.
            youTubeAdapter = new YouTubeAdapter(YoutubeDidYouKnow.this, items);
            rv.setAdapter(youTubeAdapter);
            // Sets a new layout manager, replacing the one set in onCreate.
            rv.setLayoutManager(new LinearLayoutManager(YoutubeDidYouKnow.this));

            // Close ProgressDialog
            progressDialog.dismiss();

        }

    }
}
