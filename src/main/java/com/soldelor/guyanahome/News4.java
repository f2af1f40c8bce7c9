/*
 * Shows local news from several feeds below an embedded web page. onCreate loads the page into a
 * WebView, then describes each feed as a map of url and name and starts one ProcessInBackground
 * task per map. Each task pull-parses its feed on a background thread, appends up to fourteen
 * items to the activity's shared feeds list, and on completion binds the RecyclerView to a new
 * FeedAdapter over that list. Every task appends to the same list, so the adapter from whichever
 * task finishes last shows the items of all feeds parsed so far. The menu's search box filters the
 * current adapter.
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
import android.webkit.WebView;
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

public class News4 extends AppCompatActivity {
    ListView lvRss;
    RecyclerView rv;

    /**
     * Set anew each time a feed task finishes and null until the first does, which the search
     * listener checks before filtering.
     */
    private FeedAdapter feedAdapter;
    private RecyclerView mRecycleView;

    /**
     * Number of parser events the latest parse to reach the end of its document stepped through,
     * written from a background thread.
     */
    String eventCount;
    /**
     * Written on every event by each task's loop and read only within that same iteration.
     */
    String tagname;

    ArrayList<String> titles;
    ArrayList<String> links;
    ArrayList<String> description;
    ArrayList<String> image;
    ArrayList<String> pub_date;
    ArrayList<String> urls;
    ArrayList<Feed> list;

    ArrayList<Feed> feedsList = new ArrayList<Feed>();
    /**
     * The one list all feed tasks append to and return, so it accumulates items across feeds in
     * parse order.
     */
    ArrayList<Feed> feeds = new ArrayList<>();

    AdView mAdview;
    private static final String TEST_DEVICE_ID = "43a13b51";

    public ArrayList<Feed> items;

    private LinearLayout bgLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news4);

        WebView wv = findViewById(R.id.webview_top);
        // JavaScript is enabled before loading so that scripts on the page can run.
        wv.getSettings().setJavaScriptEnabled(true); // enable javascript
        wv.loadUrl("https://newsapp.example/home/newspapers.html");


        // The ad view is taken from the layout and filled asynchronously by a default request.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));

        // The theme must provide an action bar, as the result is used without a null check.
        ActionBar ab = getSupportActionBar();
        ab.setDisplayShowHomeEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);
        // Html.fromHtml applies the small tag, so the title appears in reduced size.
        ab.setTitle(Html.fromHtml("<small>Latest News</small> "));

        list = new ArrayList<>();

        titles = new ArrayList<>();
        pub_date = new ArrayList<>();
        links = new ArrayList<String>();

        /** creating a list of feed urls with their source names **/
        ArrayList<HashMap<String, String>> urls_list = new ArrayList<HashMap<String, String>>();


        // Guyana Times
       urls_list.add(new HashMap<String, String>() {{
            put("url", "https://news-proxy.example/fetch-news?slug=guyana-times");
            put("name", "Guyana Times");
            put("bg_color", "#FBC02D");
        }});


        // Stabroek News
        urls_list.add(new HashMap<String, String>() {{
            put("url", "https://news-proxy.example/fetch-news?slug=stabroek-news");
            put("name", "Stabroek News");
        }});

        // Chronicle
        urls_list.add(new HashMap<String, String>() {{
            put("url", "https://news-proxy.example/fetch-news?slug=guyana-chronicle");
            put("name", "Chronicle");
        }});

        // Kaieteur News
        urls_list.add(new HashMap<String, String>() {{
            put("url", "https://news-proxy.example/fetch-news?slug=kaieteur-news");
            put("name", "Kaieteur News");
        }});


        items = new ArrayList<>();

        /** loop over the urls and execute the background procedure for each feed **/
        for (HashMap<String, String> url : urls_list) {
            // onPreExecute runs as soon as execute is called, so one progress dialog per feed is
            // shown at once, each dismissed by its own task.
            new ProcessInBackground().execute(url);
        }
    }

    /**
     * Shows a toast for a Wi-Fi or mobile active network, or one saying there is no connection;
     * any other network type shows nothing.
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
        // True only if an active network exists and is both connected and available; otherwise a
        // long toast is shown and false is returned.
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
         * Holds the exception that stopped this task's parse, if one did; catching it ends the
         * loop, so at most one is stored.
         */
        Exception exception = null;
        /**
         * Created with the task on the main thread in onCreate, using the StyledDialog theme.
         */
        final ProgressDialog progressDialog = new ProgressDialog(News4.this, R.style.StyledDialog);


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog.setMessage("Busy loading News Articles...please wait..");
            progressDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog);
            progressDialog.show();
        }

        @Override
        protected ArrayList<Feed> doInBackground(HashMap<String, String>... params) {
            // Only the first map is read; onCreate passes exactly one to each task.
            String url = params[0].get("url");

            try {

                URL rssUrl = new URL(url);

                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                // Namespace handling is off, so getName reports content:encoded literally and the
                // end-tag comparison below can match it.
                factory.setNamespaceAware(false);
                XmlPullParser xpp = factory.newPullParser();

                // The UTF-8 argument fixes the stream's encoding instead of leaving it to
                // detection.
                xpp.setInput(getInputStream(rssUrl), "UTF-8");

                // Counts item start tags, so at an item's end tag it equals that item's 1-based
                // position in the feed.
                int itemCounter=0;

                int eventType = xpp.getEventType();
                int cnt = 0;

                // Gives channel-level tags that close before the first item a Feed to write into;
                // the first item start replaces it, and it is never added because adding happens
                // only at an item end tag.
                Feed currentFeed = new Feed();
                // last text read; kept across events until the next text event
                String text = "";

                 while (eventType != XmlPullParser.END_DOCUMENT) {

                    // getName is null on TEXT events, but it is only compared in the START_TAG and
                    // END_TAG cases, where it is set.
                    tagname = xpp.getName();

                    switch (eventType) {

                        case XmlPullParser.START_TAG:

                            // If the starting tag is an item, then create a new Feed object.
                            // This means we have a blank feed to add details to
                            if (tagname.equalsIgnoreCase("item")) {
                                itemCounter++;
                                currentFeed = new Feed();

                            }
                            break;

                        case XmlPullParser.TEXT:
                            // Kept until the next TEXT event, so the following end tag reads the
                            // latest text seen.
                            text = xpp.getText();
                            break;

                            // This case will be hit once the </ tag has been reached.
                            // So e.g. if we have <Title>Something</Title>, the last text read is the content
                            // of the Title tag
                        case XmlPullParser.END_TAG:

                            // At the end of an <item> the finished Feed object is added to the list
                            if (tagname.equalsIgnoreCase("item")) {

                                // only the first 14 items of each feed are kept
                                if (itemCounter<15){

                                    currentFeed.setSourceIcon(params[0].get("icon"));
                                    currentFeed.setSourceName(params[0].get("name"));

                                    // The colour comes from the source name; a name matching none
                                    // of these leaves setBgLayoutColor uncalled.
                                    if(params[0].get("name") == "Stabroek News"){
                                        currentFeed.setBgLayoutColor(0xFF489ECB);
                                    }

                                    if(params[0].get("name") == "Guyana Times"){
                                        currentFeed.setBgLayoutColor(0xFFCCC665);
                                    }

                                    if(params[0].get("name") == "Chronicle"){
                                        currentFeed.setBgLayoutColor(0xFFE77989);
                                    }

                                    if(params[0].get("name") == "Kaieteur News"){
                                        currentFeed.setBgLayoutColor(0xFFD57B7B);
                                    }

                                    // Appended on the background thread; only items inside the
                                    // limit reach the shared list.
                                    feeds.add(currentFeed);
                                }

                            }

                            // Set the title, description, content, image, link and publish date of the Feed object
                            else if (tagname.equalsIgnoreCase("title")) {
                                currentFeed.setTitle(text);
                            } else if (tagname.equalsIgnoreCase("description")) {
                                currentFeed.setDescription(text);

                                // "src=" must appear after position 0. The +5 skips "src=" and the
                                // opening quote. For a <img src="pic.jpg">, the cut starts at 12
                                // and gives pic.jpg. With no closing quote like the opening one,
                                // substring throws and this feed stops.
                                if (text.indexOf("src=") > 0) {
                                    String src = text.substring(text.indexOf("src=") + 5);

                                    currentFeed.setImage(src.substring(0, src.indexOf(text.charAt(text.indexOf("src=") + 4))));
                                }
                            } else if (tagname.equalsIgnoreCase("content:encoded")) {
                                // The full content text is stored before any image is looked for.
                                currentFeed.setContent(text);

                                // Same cut as for description, but the URL is kept only if it
                                // starts with http; when this tag closes after the description,
                                // its image replaces the description's one.
                                if (text.indexOf("src=") > 0) {
                                    String src = text.substring(text.indexOf("src=") + 5);
                                    String imageUrl = src.substring(0, src.indexOf(text.charAt(text.indexOf("src=") + 4)));

                                    if (imageUrl.startsWith("http")) {
                                        currentFeed.setImage(imageUrl);

                                        System.out.printf("  found image: %s\n", currentFeed.getImage());
                                    }
                                }

                            } else if (tagname.equalsIgnoreCase("link")) {
                                currentFeed.setLink(text);

                            } else if (tagname.equalsIgnoreCase("pubDate")) {
                                // new Date(String) throws IllegalArgumentException on text it
                                // cannot parse, which the last catch takes, ending this feed with
                                // the items added so far kept. PrettyTime writes relative text in
                                // the default locale, and the replacements shorten English units,
                                // so "2 hours ago" becomes "2 hrs ago".
                                String prettyDate = (new PrettyTime(Locale.getDefault())).format(new Date(text)).replace("minute", "min").replace("hour", "hr");

                                currentFeed.setPubDate(prettyDate);
                                // Parses the same text again to store the Date itself next to its
                                // display string.
                                currentFeed.setPubDateRaw(new Date(text));
                            }
                            break;
                    }
                    // Moves to the next event; cnt counts every event handled, the document start
                    // included.
                    eventType = xpp.next();
                    cnt++;
                }

                // Runs only when the loop reaches the end of the document; any caught exception
                // skips it.
                eventCount = String.valueOf(cnt);

            } catch (MalformedURLException e) {

                // Any failure is recorded and stops parsing; items already appended remain and the
                // list is still returned.
                exception = e;
            } catch (XmlPullParserException e) {

                exception = e;
            } catch (IOException e) {

                exception = e;
            }
            catch (Exception e) {

                exception = e;
            }

            // This is the shared list, so all tasks pass the same object to onPostExecute.
            return feeds;
        }

        @Override
        protected void onPostExecute(ArrayList<Feed> feeds) {
            super.onPostExecute(feeds);
            // A screen closed while loading has no window left for the list or the dialog.
            if (isDestroyed()) {
                return;
            }

            // The new adapter over the shared list replaces the previous one, showing every item
            // gathered so far.
            feedAdapter = new FeedAdapter(News4.this, feeds);
            rv.setAdapter(feedAdapter);

            // Closes only the dialog this task opened.
            progressDialog.dismiss();
        }
    }

    /**
     * Returns the URL's response stream, or null when opening it throws IOException.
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
        // Filtering runs on each change of the query text; submit does nothing extra.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // false lets the SearchView apply its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // feedAdapter exists only after a feed task has finished; until then there is
                // nothing to filter.
                if (feedAdapter == null) {
                    return false;
                }
                // Applies the query to the current adapter, which covers all items gathered so
                // far.
                feedAdapter.getFilter().filter(newText);

                Log.i("MyList: ", feedAdapter.toString());
                return false;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The action-bar home arrow behaves like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        // These ids are consumed without any action, so the superclass never sees them.
        if(item.getItemId() == R.id.action_help) {
            return true;
        }

        if(item.getItemId() == R.id.action_check_updates) {
            return true;
        }

        // Any other id gets the default handling.
        return super.onOptionsItemSelected(item);
    }
}
