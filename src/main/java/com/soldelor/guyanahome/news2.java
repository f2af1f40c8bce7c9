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

/**
 * Merges several RSS sources into one RecyclerView list, with a header WebView, a banner ad and a
 * search box that filters the list.
 */
public class news2 extends AppCompatActivity {

    String tagname;
    ListView lvRss;
    ArrayList<String> titles;
    ArrayList<String> links;
    ArrayList<String> description;
    ArrayList<String> image;
    ArrayList<String> pub_date;
    String eventCount;
    ArrayList<String> urls;
    ArrayList<Feed> list;
    public ArrayList<Feed> items;
    /**
     * All ProcessInBackground tasks append to this one list and return it. Each onPostExecute
     * therefore shows the items of every source parsed so far, not only its own.
     */
    ArrayList<Feed> feeds = new ArrayList<Feed>();
    RecyclerView rv;
    private FeedAdapter feedAdapter;
    AdView mAdview;

    private static final String TEST_DEVICE_ID = "YOUR_TEST_DEVICE_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news2);

        WebView webview = findViewById(R.id.webview_top);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl("https://portal.example/guyanahome/latest_online_news.html");


        AdRequest adRequest = new AdRequest.Builder()
                .build();
        AdView adView = this.findViewById(R.id.adView);
        adView.loadAd(adRequest);


        rv = findViewById(R.id.rv);

        //Set layout of RecyclerView
        rv.setLayoutManager(new LinearLayoutManager(this));

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(Html.fromHtml("<small>Latest Online News</small> "));


        list = new ArrayList<Feed>();
        titles = new ArrayList<String>();
        pub_date = new ArrayList<String>();
        links = new ArrayList<String>();

        // Reads multiple RSS Urls.
        ArrayList<HashMap<String, String>> rssFeedLinks = new ArrayList<HashMap<String, String>>();

        // Each map describes one source. "url" is the feed to fetch, and "icon" and "name" are
        // copied onto every item taken from it.
        rssFeedLinks.add(new HashMap<String, String>() {{
            put("url", "https://news-feed.example/fetch-news?slug=inews-guyana");
            put("icon", "https://newsroom.gy/wp-content/uploads/2017/06/favicon.png");
            put("name", "INews Guyana");
        }});
        rssFeedLinks.add(new HashMap<String, String>() {{
            put("url", "https://news-feed.example/fetch-news?slug=news-room-guyana");
            put("icon", "https://guyanatimesgy.com/wp-content/uploads/2016/10/favicon-1.ico");
            put("name", "News Room");
            put("bg_color", "#FBC02D");
        }});
        rssFeedLinks.add(new HashMap<String, String>() {{
            put("url", "https://news-feed.example/fetch-news?slug=demerara-waves");
            put("icon", "https://newsroom.gy/wp-content/uploads/2017/06/favicon.png");
            put("name", "Demerara Waves");
        }});
        rssFeedLinks.add(new HashMap<String, String>() {{
            put("url", "https://news-feed.example/fetch-news?slug=hgp-nightly-news");
            put("icon", "https://newsroom.gy/wp-content/uploads/2017/06/favicon.png");
            put("name", "Nightly News");
        }});


        items = new ArrayList<Feed>();

        // One task per source. execute() queues them on AsyncTask's serial executor, so they parse
        // one at a time in list order, and each shows its own progress dialog.
        for (HashMap<String, String> url : rssFeedLinks)
        {
            //Initialize the AsyncTask and pass the URL to be processed
            new ProcessInBackground().execute(url);
        }

    }

    // A bg task to download/ parse XML content
    public class ProcessInBackground extends AsyncTask<HashMap<String, String>, Void, ArrayList<Feed>> {

        // Create a progressbar
        ProgressDialog progressDialog = new ProgressDialog(news2.this);

        // Holds any exception thrown while fetching or parsing
        Exception exception = null;

        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Busy loading News Articles...Please Wait..");
            progressDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog);
            progressDialog.show();
        }

        protected ArrayList<Feed> doInBackground(HashMap<String, String>... urls) {
            // Only the first map passed in is read.
            String urlLink = urls[0].get("url");
            try {
                //Create a url object from above urlLink string
                URL url = new URL(urlLink);

                //Create a XmlPullParserFactory instance
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();

                //Disable namespace aware parsing
                factory.setNamespaceAware(false);

                //Get a XmlPullParser from XmlPullParserFactory
                XmlPullParser xpp = factory.newPullParser();

                //Set the input of the InputStream
                xpp.setInput(getInputStream(url), "UTF-8");

                //store int value of xpp.getEventType()
                int eventType = xpp.getEventType();

                Feed feed = new Feed();
                int counter = 0;
                int itemCount = 0;
                String text = "";


                //Iterate over the xml document using eventType until end of the document is
                //reached whose value is 1. That's why we are running while loop until eventType is not equal to 1.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    // getName returns null for TEXT events. Only the START_TAG and END_TAG
                    // branches use the name.
                    tagname = xpp.getName();

                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            if (tagname.equalsIgnoreCase("item")) {

                                // Channel-level title and link come before the first item, so they
                                // land in the initial Feed. That object is replaced here and never
                                // added to the list.
                                feed = new Feed();
                                itemCount++;
                            }


                            break;
                        case XmlPullParser.TEXT:
                            // text keeps the most recent text event, and the next END_TAG assigns
                            // that text to the element being closed.
                            text = xpp.getText();

                            break;
                        case XmlPullParser.END_TAG:
                            text.replace("<content:encoded>", "<contentEncoded>");
                            text.replace("</content:encoded>", "</contentEncoded>");
                            if (tagname.equalsIgnoreCase("item")) {
                                // Add feed object to list

                                if (itemCount < 15) {
                                    feed.setSourceIcon(urls[0].get("icon"));
                                    feed.setSourceName(urls[0].get("name"));
                                    if (urls[0].get("name") == "News Room")
                                        feed.setBgLayoutColor(0xFF06183C);
                                    if (urls[0].get("name") == "INews Guyana")
                                        feed.setBgLayoutColor(0xFFE77989);
                                    if (urls[0].get("name") == "Demerara Waves")
                                        feed.setBgLayoutColor(0xFF75B032);
                                    if (urls[0].get("name") == "News Source")
                                        feed.setBgLayoutColor(0xFF0461B4);
                                    if (urls[0].get("name") == "Nightly News")
                                        feed.setBgLayoutColor(0xFF910C0B);

                                    feeds.add(feed);
                                }


                            } else if (tagname.equalsIgnoreCase("title"))
                                feed.setTitle(text);
                            else if (tagname.equalsIgnoreCase("description")) {

                                feed.setDescription(text);
                                //Get image URL from description of feed
                                if (text.indexOf("src=") > 0) {
                                    // "src=" is four characters plus the opening quote, so +5
                                    // starts at the URL, which is then cut at the next quote
                                    // like the opening one. For example, <img src="a.jpg"> gives a.jpg. If no
                                    // closing quote follows, substring throws and the catch below
                                    // ends parsing of this source.
                                    String src = text.substring(text.indexOf("src=") + 5);
                                    feed.setImage(src.substring(0, src.indexOf(text.charAt(text.indexOf("src=") + 4))));
                                }

                            } else if (tagname.equalsIgnoreCase("content:encoded")) {

                                //Get image URL from encoded content of feed
                                if (text.indexOf("src=") > 0) {
                                    // Namespace awareness is off, so the name comes back with its
                                    // prefix and matches "content:encoded". The image found here
                                    // replaces one taken from the description only when it starts
                                    // with "http".
                                    String src = text.substring(text.indexOf("src=") + 5);
                                    String imageUrl = src.substring(0, src.indexOf(text.charAt(text.indexOf("src=") + 4)));
                                    if (imageUrl.startsWith("http")) {
                                        feed.setImage(imageUrl);
                                        System.out.printf("  found image: %s\n", feed.getImage());
                                    }
                                }

                            } else if (tagname.equalsIgnoreCase("link"))
                                feed.setLink(text);
                            else if (tagname.equalsIgnoreCase("pubDate")) {
                                PrettyTime p = new PrettyTime(Locale.getDefault());
                                // Date(String) parses the feed's date text and throws on text it
                                // cannot parse, which ends this source through the catch below.
                                // PrettyTime gives relative text, so "5 minutes ago" is shortened
                                // to "5 mins ago".
                                feed.setPubDate(p.format(new Date(text)).replace("minute", "min").replace("hour", "hr"));
                                feed.setPubDateRaw(new Date(text));
                            }

                            break;

                        default:
                            break;
                    }

                    eventType = xpp.next(); //move to next element
                    counter++;
                }

                // counter counts every parser event, including tags and text, not feed items.
                eventCount = String.valueOf(counter);

            } catch (MalformedURLException e) {
                exception = e;

            } catch (XmlPullParserException e) {
                exception = e;

            } catch (IOException e) {
                exception = e;

            } catch (Exception e) {
                exception = e;
            }

            // The shared list is returned even after an exception, so a failed source still leaves
            // the items of the others on screen.
            return feeds;
        }

        /**
         * A new adapter is built each time a task finishes. feedAdapter always points at the
         * latest one, which is the one the search box filters.
         */
        protected void onPostExecute(ArrayList<Feed> list) {
            super.onPostExecute(list);
            // A screen closed while loading has no window left for the list or the dialog.
            if (isDestroyed()) {
                return;
            }

            //Create a new adapter and pass the feed list to be shown
            feedAdapter = new FeedAdapter(news2.this, list);

            //Pass the adapter to the RecyclerView to show data
            rv.setAdapter(feedAdapter);
            progressDialog.dismiss();
        }

    }

    //Define a function that takes url object and
    //return inputstream
    public InputStream getInputStream(URL url) {
        try {
            // Returns null instead of throwing when the connection cannot be opened.
            return url.openConnection().getInputStream();
        } catch (IOException e) {
            return null;
        }
    }


    public void checkConnection() {
        ConnectivityManager conman = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conman.getActiveNetworkInfo();

        // Only Wi-Fi and mobile connections get a message, and other connection types show
        // nothing.
        if (networkInfo != null) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                // Getting active Wifi Connection
                Toast.makeText(this, "Wifi Enable", Toast.LENGTH_SHORT).show();
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                Toast.makeText(this, "Data Network Enable", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }


    }

    //Create a function to check network of the device by
    //using ConnectivityManager obj and NetworkInfo.
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            return true;
        } else
            Toast.makeText(news2.this, "No Internet connection!", Toast.LENGTH_LONG).show();
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection

        if (item.getItemId() == android.R.id.home) {
            // Up behaves the same as the back button here.
            onBackPressed();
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

        return super.onOptionsItemSelected(item);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.news_search_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search_news);

        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // The list is filtered on every keystroke. Returning false leaves the SearchView's
                // default handling in place.
                if (feedAdapter == null) {
                    return false; // no feed task has finished yet
                }
                feedAdapter.getFilter().filter(s);
                Log.i("MyList: ", feedAdapter.toString());
                return false;
            }
        });

        // Returning true is what makes the inflated menu appear.
        return true;
    }





}
