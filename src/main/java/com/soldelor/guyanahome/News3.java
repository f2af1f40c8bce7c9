/*
 * Shows recent world news gathered from several RSS feeds in one scrolling list. onCreate
 * describes each feed as a map of url, icon and name, then starts one ProcessInBackground task per
 * map. Each task downloads and pull-parses its feed off the main thread, appends up to three items
 * to the activity's shared feeds list, and when it finishes binds the RecyclerView to a new
 * FeedAdapter over that list. Every task appends to the same list, so the adapter set by the last
 * task to finish shows the items of every feed parsed so far. The search box in the options menu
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

public class News3 extends AppCompatActivity {
    ListView lvRss;
    RecyclerView rv;
    /**
     * Replaced each time a feed task finishes; it stays null until the first one does, which the
     * search listener checks before filtering.
     */
    private FeedAdapter feedAdapter;

    /**
     * Holds the number of parser events stepped through by the most recent parse that reached the
     * end of its document; it is written from a background thread.
     */
    String eventCount;
    /**
     * Written by each task's parsing loop on every event and read only within that same iteration.
     */
    String tagname;

    ArrayList<String> titles;
    ArrayList<String> links;
    ArrayList<String> description;
    ArrayList<String> image;
    ArrayList<String> pub_date;
    ArrayList<String> urls;
    ArrayList<Feed> list;

    /**
     * One list shared by all feed tasks: each appends its kept items here and returns this same
     * object, so it grows across feeds in the order items were parsed.
     */
    ArrayList<Feed> feeds = new ArrayList<>();

    AdView mAdview;
    private static final String TEST_DEVICE_ID = "43a13b51";

    public ArrayList<Feed> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news3);

        // The ad view comes from the layout; loading a default request fills it asynchronously.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));

        // The theme must supply an action bar, since the result is used without a null check.
        ActionBar ab = getSupportActionBar();
        ab.setDisplayShowHomeEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);
        // Html.fromHtml turns the small tag into styled text, so the title shows in reduced size.
        ab.setTitle(Html.fromHtml("<small>Latest World News</small> "));


        list = new ArrayList<>();

        titles = new ArrayList<>();
        pub_date = new ArrayList<>();
        links = new ArrayList<String>();

        /** creating a list of feed urls with their source names, icons and colours **/
        ArrayList<HashMap<String, String>> urls_list = new ArrayList<HashMap<String, String>>();

            urls_list.add(new HashMap<String, String>() {{
                put("url", "http://feeds.bbci.co.uk/news/world/rss.xml");
                put("icon", "https://guyanatimesgy.com/wp-content/uploads/2016/10/favicon-1.ico");
                put("name", "BBC");
                put("bg_color", "#FBC02D");
            }});

            urls_list.add(new HashMap<String, String>() {{
                put("url", "https://www.nytimes.com/svc/collections/v1/publish/https://www.nytimes.com/section/world/rss.xmll");
                put("icon", "https://newsroom.gy/wp-content/uploads/2017/06/favicon.png");
                put("name", "New York Times");
            }});

            urls_list.add(new HashMap<String, String>() {{
                put("url", "https://www.rt.com/rss/news/");
                put("icon", "https://newsroom.gy/wp-content/uploads/2017/06/favicon.png");
                put("name", "RT");
            }});


            urls_list.add(new HashMap<String, String>() {{
                put("url", "https://www.theguardian.com/world/rss");
                put("icon", "https://newsroom.gy/wp-content/uploads/2017/06/favicon.png");
                put("name", "The Guardian");
            }});

            urls_list.add(new HashMap<String, String>() {{
                put("url", "https://www.aljazeera.com/xml/rss/all.xml");
                put("icon", "https://newsroom.gy/wp-content/uploads/2017/06/favicon.png");
                put("name", "Aljazeera");
            }});

        items = new ArrayList<>();

        /** loop over the urls and execute the background procedure for each feed **/
        for (HashMap<String, String> url : urls_list) {
            // onPreExecute runs as soon as execute is called, so one progress dialog per feed is
            // shown at once; each is dismissed when its own task ends.
            new ProcessInBackground().execute(url);
        }

    }

    /**
     * Shows a toast naming the active network's type; an active network that is neither Wi-Fi nor
     * mobile produces no toast.
     */
    public void checkConnection() { /*** Determine if User Has Internet Connectivity ***/

        ConnectivityManager manager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNet = manager.getActiveNetworkInfo();

        if (null != activeNet) { /** Connected to a network **/
            if (activeNet.getType() == ConnectivityManager.TYPE_WIFI) {
                Toast.makeText(this, "Wifi Enable", Toast.LENGTH_SHORT).show();
            } else if (activeNet.getType() == ConnectivityManager.TYPE_MOBILE) {
                Toast.makeText(this, "Data Network Enable", Toast.LENGTH_SHORT).show();
            }

        } else { /** No Connection **/
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    // Method for Checking internet
    public boolean isOnline() {
        // Returns true only when an active network exists and reports itself both connected and
        // available; in every other case it shows a long toast and returns false.
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if( netInfo != null && netInfo.isConnected() && netInfo.isAvailable() ){
            return true;
        }else{
            Toast.makeText(this,"No Internet connection!", Toast.LENGTH_LONG).show();
        }
        return false;
    }

    /** process the url and populate the rv on the main screen **/
    public class ProcessInBackground extends AsyncTask<HashMap<String, String>, Void, ArrayList<Feed>> {

        /**
         * Holds the exception that ended this task's parse, if any; a caught exception ends the
         * loop, so at most one is stored.
         */
        Exception exception = null;
        /**
         * Built when the task is constructed, which happens on the main thread in onCreate, so the
         * dialog belongs to this activity.
         */
        ProgressDialog progressDialog = new ProgressDialog(News3.this);


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog.setMessage("Busy loading News Articles...please wait..");
            progressDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog);
            progressDialog.show();
        }

        @Override
        protected ArrayList<Feed> doInBackground(HashMap<String, String>... params) {
            // Only the first map passed to execute is read; onCreate passes exactly one per task.
            String url = params[0].get("url");

            try {
                URL rssUrl = new URL(url);

                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                // With namespaces off, getName returns prefixed names such as content:encoded as
                // the literal string, which is what the end-tag checks below compare against.
                factory.setNamespaceAware(false);
                XmlPullParser xpp = factory.newPullParser();

                // Passing an encoding makes the parser decode the stream as UTF-8 instead of
                // detecting the encoding itself.
                xpp.setInput(getInputStream(rssUrl), "UTF-8");

                // Counts item start tags seen so far in this feed, so at an item's end tag it
                // holds that item's 1-based position.
                int itemCounter=0;

                int eventType = xpp.getEventType();
                int cnt = 0;

                // The initial Feed gives channel-level title, link or description tags that close
                // before the first item somewhere to go; the first item start replaces it, and it
                // is never added, because adding happens only at an item end tag.
                Feed currentFeed = new Feed();
                // last text read; kept across events until the next text event
                String text = "";

                while (eventType != XmlPullParser.END_DOCUMENT) {

                    // getName is null for TEXT events, but it is compared only under START_TAG and
                    // END_TAG, where it holds the element name.
                    tagname = xpp.getName();

                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            if (tagname.equalsIgnoreCase("item")) {
                                itemCounter++;

                                currentFeed = new Feed();

                            }
                            break;

                        case XmlPullParser.TEXT:
                            // The text stays here until the next TEXT event, so an end tag uses
                            // the most recent text seen, which for a simple element like title is
                            // its own content.
                            text = xpp.getText();
                            break;

                        case XmlPullParser.END_TAG:

                            text.replace("<content:encoded>", "<contentEncoded>"  );
                            text.replace("</content:encoded>", "</contentEncoded>" );

                            // At an item's end tag the Feed built since its start tag is complete.
                            // The fourth item ends with itemCounter at 4, fails the test and is
                            // dropped, as is every later one; fields of dropped items are still
                            // written to currentFeed but never reach the list.
                            if (tagname.equalsIgnoreCase("item")) {

                                // only the first 3 items of each feed are kept
                                if (itemCounter<=3){
                                    currentFeed.setSourceIcon(params[0].get("icon"));
                                    currentFeed.setSourceName(params[0].get("name"));

                                    // background colour per source
                                    if(params[0].get("name") == "BBC"){
                                        currentFeed.setBgLayoutColor(0xFF000000);
                                    }

                                    if(params[0].get("name") == "New York Times"){
                                        currentFeed.setBgLayoutColor(0xFFFFFFFF);
                                    }

                                    if(params[0].get("name") == "RT"){
                                        currentFeed.setBgLayoutColor(0xFF76BD1D);
                                    }

                                    if(params[0].get("name") == "The Guardian"){
                                        currentFeed.setBgLayoutColor(0xFF052962);
                                    }

                                    if(params[0].get("name") == "South China Morning Post"){
                                        currentFeed.setBgLayoutColor(0xFFD8A74A);
                                    }

                                    if(params[0].get("name") == "Aljazeera"){
                                        currentFeed.setBgLayoutColor(0xFFDBA200);
                                    }
                                    // Appended from the background thread; only items within the
                                    // limit reach the shared list.
                                    feeds.add(currentFeed);
                                }

                            } else if (tagname.equalsIgnoreCase("title")) {
                                currentFeed.setTitle(text);
                            }
                            else if (tagname.equalsIgnoreCase("description")) {
                                currentFeed.setDescription(text);

                                // "src=" must sit after position 0. The +5 skips "src=" and the
                                // opening quote. For the text a <img src="pic.jpg">, "src=" is at
                                // 7, the cut starts at 12, and the image becomes pic.jpg. If no
                                // closing quote like the opening one follows, substring throws and
                                // this feed stops.
                                if (text.indexOf("src=") > 0) {
                                    String src = text.substring(text.indexOf("src=") + 5);
                                    currentFeed.setImage(src.substring(0, src.indexOf(text.charAt(text.indexOf("src=") + 4))));
                                }
                            }
                            else if (tagname.equalsIgnoreCase("content:encoded")) {

                                // Uses the same cut as for description, but keeps the result only
                                // when it starts with http, so relative paths are ignored. If this
                                // tag closes after the description, its image replaces the one
                                // taken from the description.
                                if (text.indexOf("src=") > 0) {
                                    String src = text.substring(text.indexOf("src=") + 5);
                                    String imageUrl = src.substring(0, src.indexOf(text.charAt(text.indexOf("src=") + 4)));

                                    if (imageUrl.startsWith("http")) {
                                        currentFeed.setImage(imageUrl);

                                        System.out.printf("  found image: %s\n", currentFeed.getImage());
                                    }
                                }

                            }

                            else if (tagname.equalsIgnoreCase("link")) {
                                // The link text is stored as read, without trimming or checks.
                                currentFeed.setLink(text);

                            }
                            else if (tagname.equalsIgnoreCase("pubDate")) {
                                // new Date(String) parses the feed's date text and throws
                                // IllegalArgumentException if it cannot; the final catch takes
                                // that and ends this feed's parse, keeping items already added.
                                // PrettyTime gives relative text in the default locale, and the
                                // replacements shorten English units, so "3 hours ago" becomes "3
                                // hrs ago" and "5 minutes ago" becomes "5 mins ago".
                                String prettyDate = (new PrettyTime(Locale.getDefault())).format(new Date(text)).replace("minute","min").replace("hour", "hr");

                                currentFeed.setPubDate(prettyDate);
                                // Parses the same text again to keep the Date itself next to its
                                // display form.
                                currentFeed.setPubDateRaw(new Date(text));

                            }
                            break;
                    }
                    // next advances to the following event; cnt counts every event handled,
                    // starting with the document start.
                    eventType = xpp.next();
                    cnt++;
                }
                // Reached only when the loop sees the end of the document; a caught exception
                // skips it.
                eventCount = String.valueOf(cnt);

            } catch (MalformedURLException e) {

                // Every failure is stored here and parsing stops; items already appended stay in
                // the shared list, which is returned as if parsing had finished.
                exception = e;
            } catch (XmlPullParserException e) {

                exception = e;
            } catch (IOException e) {

                exception = e;
            }
            catch (Exception e) {

                exception = e;
            }

            // Returns the shared list rather than a per-feed one, so every task hands the same
            // object to onPostExecute.
            return feeds;
        }

        @Override
        protected void onPostExecute(ArrayList<Feed> feeds) {
            super.onPostExecute(feeds);
            // A screen closed while loading has no window left for the list or the dialog.
            if (isDestroyed()) {
                return;
            }

            // A fresh adapter over the shared list replaces any earlier one, so the screen shows
            // every item gathered so far.
            feedAdapter = new FeedAdapter(News3.this, feeds);
            rv.setAdapter(feedAdapter);

            // Each task dismisses only the dialog it showed in onPreExecute.
            progressDialog.dismiss();
        }
    }

    /**
     * Opens a connection to the URL and returns its response body; on IOException it returns null
     * instead of throwing.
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

        getMenuInflater().inflate(R.menu.news_search_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search_news);

        SearchView searchView = (SearchView) searchItem.getActionView();
        // Filtering runs on every change of the query text; submitting adds nothing more.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets the SearchView carry out its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // feedAdapter is assigned only when a feed task finishes; until then there is
                // nothing to filter.
                if (feedAdapter == null) {
                    return false;
                }
                // Filters the current adapter, which covers every item gathered so far.
                feedAdapter.getFilter().filter(newText);

                Log.i("MyList: ", feedAdapter.toString());
                return false;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The action-bar home arrow acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        // These ids are consumed with no action, so they never reach the superclass handler.
        if (item.getItemId() == R.id.action_search){

            return true;
        }

        if(item.getItemId() == R.id.action_help) {
            return true;
        }

        if(item.getItemId() == R.id.action_check_updates) {
            return true;
        }

        // Any other id falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }


}
