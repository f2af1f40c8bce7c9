/*
 * Displays a lottery results archive page in an in-app browser, below a banner ad and an action
 * bar with an up button. onCreate builds the screen in order: the window progress feature, the
 * layout, the ad, the action bar, then the WebView. The WebView's chrome client drives a
 * horizontal progress bar. Its view client swaps in a bundled error page when loading fails. The
 * options menu closes the screen on up and consumes three other actions without doing anything
 * further.
 */
package com.soldelor.guyanahome;

import android.app.ActionBar;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.soldelor.guyanahome.model.SpinnerNavItem;
import com.soldelor.info.actionbar.adapter.TitleNavigationAdapter;

import java.util.ArrayList;

public class lotto_supa_6 extends AppCompatActivity {

    AdView mAdview;
    ProgressBar loadingProgressBar;
    ProgressBar loadingTitle;
    private MenuItem refreshMenuItem;



    private static final String TEST_DEVICE_ID = "YOUR_TEST_DEVICE_ID";

    ImageView imageview_view;
    private ActionBar actionBar;
    // Title navigation Spinner data
    private ArrayList<SpinnerNavItem> navSpinner;
    // Navigation adapter
    private TitleNavigationAdapter adapter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestFeature throws once content has been set, so it has to run before setContentView.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.lotto_supa_6);

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        AdView adView = this.findViewById(R.id.adView);
        adView.loadAd(adRequest);


        // The support action bar is used without a null check, so the activity theme must supply
        // one.
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // fromHtml turns the small tag into a span, so the title is drawn in reduced text size.
        actionBar.setTitle(Html.fromHtml("<small>Lotto</small>"));

        //Request progress bar in Activity title bar.
        this.getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);



        final WebView myWebView = findViewById(R.id.webview2);
        // Wide viewport together with overview mode opens the page zoomed out to fit the screen
        // width.
        myWebView.getSettings().setLoadWithOverviewMode(true);
        myWebView.getSettings().setUseWideViewPort(true);
        final String root_url = "http://www.guyana-lottery.com/lottery/results-archive";
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setSupportZoom(true);
        myWebView.getSettings().setBuiltInZoomControls(true);
        myWebView.loadUrl(root_url);
        myWebView.setWebViewClient(new WebViewClient()); // use webview to load pages rather than load pages in browser
        // The field is assigned before the chrome client is installed, because the progress
        // callback reads it.
        loadingProgressBar = findViewById(R.id.progressbar_Horizontal);
        myWebView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);

                //Activity's loadingProgressBar View
                loadingProgressBar.setProgress(progress);
                // Progress runs from 0 to 100. A report of 40 sets the bar to 40 and keeps it
                // shown, while 100 hides it. A later load that reports less than 100 makes it
                // visible again.
                if(progress==100)
                {
                    loadingProgressBar.setVisibility(View.GONE);

                }
                else{
                    loadingProgressBar.setVisibility(View.VISIBLE);
                }
            }
        });
        // This replaces the plain client set above. Being a WebViewClient itself, it still keeps
        // navigation inside this WebView and adds the error fallback.
        myWebView.setWebViewClient(new WebViewClient() {
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Loads the page from the app's assets folder in place of the failed one, so the
                // user sees a local page rather than the WebView's default error page.
                myWebView.loadUrl("file:///android_asset/myerrorpage.html");
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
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
            finish();
            return true;
        }

        // Returning true marks the item as handled, so super never sees it. Search, help and
        // update checks do nothing more here.
        if (item.getItemId() == R.id.action_search){




            return true;
        }

        if (item.getItemId() == R.id.action_help) {

            return true;
        }

        if (item.getItemId() == R.id.action_check_updates) {

            return true;
        }

        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    public class SyncData extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            // Swaps the refresh item's icon for the progress bar layout and expands it.
            // refreshMenuItem must be set before the task runs.
            refreshMenuItem.setActionView(R.layout.action_progressbar);
            refreshMenuItem.expandActionView();


        }

        @Override
        protected String doInBackground(String... params) {
            return null;
        }
    }
}
