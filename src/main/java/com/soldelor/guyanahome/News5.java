/*
 * Shows the latest business headlines from three RSS feeds in one scrolling list, with a banner ad
 * and a search box. onCreate describes each feed as a map of url and name and starts one
 * ProcessInBackground task per map. Each task streams its feed through an XML pull parser, turns
 * up to five items into Feed objects and appends them to the activity's shared feeds list. When a
 * task finishes it puts a new FeedAdapter over that list into the RecyclerView, and the search box
 * filters whichever adapter is current.
 */
package com.soldelor.guyanahome;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.soldelor.guyanahome.model.Feed;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class News5 extends AppCompatActivity {

    private static final String TEST_DEVICE_ID = "43a13b51";
    ArrayList<Feed> list;
    ArrayList<String> titles;
    ArrayList<String> links;
    ArrayList<String> urls;
    ArrayList<String> pub_date;
    ArrayList<String> description;
    ArrayList<String> image;
    ListView lvRss;
    RecyclerView rv;
    String tagname;
    private LinearLayout bgLayout;
    String eventCount;
    /**
     * Null until the first task finishes; each later task replaces it with a new adapter.
     */
    private FeedAdapter feedAdapter;
    private RecyclerView mRecycleView;
    public ArrayList<Feed> items;
    AdView mAdview;
    ArrayList<Feed> feedsList = new ArrayList<Feed>();
    /**
     * Shared by every ProcessInBackground task: each appends its items here and returns this same
     * list, so the list grows feed by feed and every adapter built in onPostExecute wraps it.
     */
    ArrayList<Feed> feeds = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news5);

        // Set up ad view
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));

        // get a reference to the action bar
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The small tag makes the action bar title render in a smaller size.
        actionBar.setTitle(Html.fromHtml("<small>Latest Business News</small> "));

        list = new ArrayList<>();
        titles = new ArrayList<String>();
        pub_date = new ArrayList<String>();
        links = new ArrayList<String>();

        // Each map supplies a "url" key, which is opened as the feed, and a "name" key, which is
        // copied onto every Feed and picks its colour; the task also reads "icon", which these
        // maps do not set, so HashMap.get gives null for it.
        ArrayList<HashMap<String, String>> rssFeedLinks = new ArrayList<>();

        rssFeedLinks.add(new HashMap<String, String>() {{

            put("url", "https://guyanachronicle.com/category/news/business/feed/");
            put("name", "Chronicle");

        }});

        rssFeedLinks.add(new HashMap<String, String>() {{

            put("url", "https://newsroom.gy/category/business/feed/");
            put("name", "News Room");

        }});

        rssFeedLinks.add(new HashMap<String, String>() {{

            put("url", "https://www.inewsguyana.com/category/business/feed/");
            put("name", "INews Guyana");

        }});


        items = new ArrayList<>();

        for (HashMap<String, String> rsslinks : rssFeedLinks) {

            // AsyncTask.execute runs tasks one at a time on a shared serial executor, so the feeds
            // load in the order listed here, and each task shows its own progress dialog.
            new ProcessInBackground().execute(rsslinks);
        }
    }

    //Check for Wifi or Data connection
    public void checkConnection() {

        // Shows one toast naming the active network type, Wi-Fi or mobile, or saying there is
        // none; an active network of any other type shows nothing.
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                Toast.makeText(this, "Wifi Enable", Toast.LENGTH_SHORT).show();
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                Toast.makeText(this, "Data Network Enable", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    public boolean isOnline() {
        ConnectivityManager cwjw = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cwjw.getActiveNetworkInfo();

        // Any one of no active network, not connected, or not available counts as offline, and a
        // long toast is shown before returning false.
        if (info == null || !info.isConnected() || !info.isAvailable()) {
            Toast.makeText(this, "No Internet connection!", Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    /**
     * Opens the URL's connection and returns its stream; an IOException is swallowed and turned
     * into a null return, so the caller sees no exception.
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
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.news_search_menu, menu);

        final SearchView searchView = (SearchView) menu.findItem(R.id.action_search_news).getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (feedAdapter == null) {
                    return false; // no feed task has finished yet
                }
                // Filters the adapter of the most recently finished task, which wraps the shared
                // feeds list.
                feedAdapter.getFilter().filter(s);
                Log.i("MyList: ",feedAdapter.toString());
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow behaves the same as the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();

        return true;
    }

        // Help and check-updates are consumed here without any action.
        if (item.getItemId() == R.id.action_help)
            return true;
        if (item.getItemId() == R.id.action_check_updates)
            return true;

        return super.onOptionsItemSelected(item);
    }

    /**
     * Downloads and parses one feed, given as a map with "url" and "name", and returns the
     * activity's shared feeds list; only the first map passed to execute is read.
     */
    public class ProcessInBackground extends AsyncTask<HashMap<String, String>, Void, ArrayList<Feed>> {

        Exception exception = null;
        /**
         * Counts item start tags in this task's feed; it is held per task, so each feed gets its
         * own limit of five.
         */
        int itemcount = 0;

        /**
         * One dialog per task, shown in onPreExecute and dismissed in onPostExecute.
         */
        final ProgressDialog progressDialog = new ProgressDialog(News5.this, R.style.StyledDialog);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Busy loading News Articles...please wait..");
            progressDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog);
            progressDialog.show();

        }

        @Override
        protected ArrayList<Feed> doInBackground(HashMap<String, String>... urls) {

            try {

                URL url = new URL(urls[0].get("url"));

                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                factory.setNamespaceAware(false);
                XmlPullParser xpp = factory.newPullParser();

                xpp.setInput(getInputStream(url), "UTF-8");

                int eventType = xpp.getEventType();
                int count = 0;

                // Placeholder that receives channel-level title, link and description seen before
                // the first item; it is replaced at the first item start tag and is never added.
                Feed item = new Feed();

                // Holds the most recent TEXT event, so each END_TAG below reads the text that came
                // just before it.
                String text = "";

                while (eventType != XmlPullParser.END_DOCUMENT) {

                    // getName is null for TEXT events, which is why the tag comparisons sit only
                    // under START_TAG and END_TAG.
                    tagname = xpp.getName();


                    switch (eventType) {

                        case XmlPullParser.START_TAG:
                            if (tagname.equalsIgnoreCase("item")) {
                                item = new Feed();
                                itemcount++;
                            }

                            break;


                        case XmlPullParser.TEXT:

                            text = xpp.getText();

                            break;

                        case XmlPullParser.END_TAG:
                            if (tagname.equalsIgnoreCase("item")) {
                                // only the first five items of each feed are kept
                                if (itemcount > 5) {
                                    // This break leaves the switch only, so parsing goes on and
                                    // later items are still read but not added; for example the
                                    // sixth item start makes itemcount 6, and its end tag stops
                                    // here.
                                    break;
                                }
                                item.setSourceIcon(urls[0].get("icon"));
                                item.setSourceName(urls[0].get("name"));

                                // Both sides are string literals, so == matches the three names
                                // registered in onCreate; a name with no branch here sets no
                                // colour.
                                if (urls[0].get("name") == "Stabroek News") {
                                    item.setBgLayoutColor(0XFF489ECB);

                                }

                                if (urls[0].get("name") == "Guyana Times") {
                                    item.setBgLayoutColor(0XFFCCC665);

                                }

                                if (urls[0].get("name") == "Chronicle") {
                                    item.setBgLayoutColor(0XFFE77989);

                                }

                                if (urls[0].get("name") == "Kaieteur News") {
                                    item.setBgLayoutColor(0XFFD57B7B);

                                }
                                if (urls[0].get("name") == "News Room") {
                                    item.setBgLayoutColor(0XFF06183C);

                                }
                                if (urls[0].get("name") == "INews Guyana") {
                                    item.setBgLayoutColor(0XFFE77989);

                                }

                                // Items are added at their end tag, after their child tags have
                                // already set title, link, description and date.
                                feeds.add(item);
                            } else if (tagname.equalsIgnoreCase("title")) {
                                item.setTitle(text);
                            } else if (tagname.equalsIgnoreCase("description")) {
                                item.setDescription(text);


                                String imageUrl;

                                if (text.indexOf("src=") > 0) {
                                    imageUrl = text.substring(text.indexOf("src=") + 5);
                                    imageUrl = imageUrl.substring(0, imageUrl.indexOf(text.charAt(text.indexOf("src=") + 4)));
                                    item.setImage(imageUrl);


                                }

                            } else if (tagname.equalsIgnoreCase("content:encoded")) {

                                // Whichever of description and content:encoded ends later sets the
                                // image, except that an image found here is kept only if it starts
                                // with http.
                                item.setContent(text);
                                //Extract image and save as url

                                String imageUrl;

                                if (text.indexOf("src=") > 0) {
                                    imageUrl = text.substring(text.indexOf("src=") + 5);
                                    imageUrl = imageUrl.substring(0, imageUrl.indexOf(text.charAt(text.indexOf("src=") + 4)));

                                    // only absolute image links are used
                                    if (imageUrl.startsWith("http")) {
                                        item.setImage(imageUrl);
                                        System.out.printf("  found image: %s\n", item.getImage());
                                    }
                                }

                            } else if (tagname.equalsIgnoreCase("link")) {
                                item.setLink(text);

                            } else if (tagname.equalsIgnoreCase("pubDate")) {

                                // PrettyTime turns the date into relative text in the device
                                // language, such as "5 minutes ago"; the replaces shorten English
                                // units to "5 mins ago" or "2 hrs ago". Date(String) must parse
                                // the feed's date text, otherwise it throws and the catch-all ends
                                // parsing with the items gathered so far.
                                PrettyTime p = new PrettyTime(Locale.getDefault());
                                item.setPubDate(p.format(new Date(text)).replace("minute","min").replace("hour","hr"));
                                // The parsed Date is kept alongside the relative text; the same
                                // string is parsed a second time here.
                                item.setPubDateRaw(new Date(text));
                            }
                            break;
                    }


                    eventType = xpp.next();
                    count++;
                }
                // Number of parser events processed, reached only when parsing ends without an
                // exception; the field is shared, so it holds the count of the last task to get
                // here.
                eventCount = String.valueOf(count);

            } catch (MalformedURLException e) {
                exception = e;
            } catch (XmlPullParserException e) {
                exception = e;
            } catch (IOException e) {
                exception = e;
            } catch (Exception e) {
                exception = e;
            }
            return feeds;
        }

        @Override
        protected void onPostExecute(ArrayList<Feed> item) {
            super.onPostExecute(item);
            // A screen closed while loading has no window left for the list or the dialog.
            if (isDestroyed()) {
                return;
            }

            // Each finished task builds a new adapter over the same shared list, so after the last
            // task the view shows all kept items in load order.
            feedAdapter = new FeedAdapter(News5.this, item);
            rv.setAdapter(feedAdapter);


            progressDialog.dismiss();

        }


    }

}
