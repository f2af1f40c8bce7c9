/*
 * Shows one web page in a full-screen WebView with a small action-bar title, a horizontal progress
 * bar and a bundled offline page on load errors. The title and page come from the constructor, so
 * a subclass passes its own values and reuses onCreate unchanged. onCreate sets up the bar and
 * enables JavaScript and zoom, then starts loading. It then attaches a chrome client that drives
 * the progress bar and a view client that swaps in the offline page on error. The up arrow in the
 * action bar closes the screen.
 */
package com.soldelor.guyanahome;

import android.annotation.SuppressLint;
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
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class useful_info extends AppCompatActivity {

    private MenuItem refreshMenuItem = null;
    ProgressBar loadingProgressBar;
    ProgressBar loadingTitle;
    // The page screens that extend this one name their own title and page.
    private final String title, page;

    /**
     * Android creates activities through their public no-argument constructor, so this one
     * supplies the base screen's own title and address.
     */
    public useful_info() {
        this("Useful Info", "https://www.guyana-info.example/guyanahome/useful_info.html");
    }

    protected useful_info(String title, String page) {
        this.title = title;
        this.page = page;
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.useful_info);

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Html.fromHtml wraps the title in small so it renders at a reduced size. Because the
        // title is parsed as HTML, any markup characters in it are interpreted rather than shown.
        actionBar.setTitle(Html.fromHtml("<small>" + title + "</small>"));
        getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON );

        final WebView myWebView = findViewById(R.id.webview2);
        // The SuppressLint annotation on onCreate exists because of this call.
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setSupportZoom(true);
        myWebView.getSettings().setBuiltInZoomControls(true);
        myWebView.loadUrl(page);
        // A plain client keeps link navigation inside the WebView instead of handing it to a
        // browser. The client set further down replaces this one.
        myWebView.setWebViewClient(new WebViewClient());

        loadingProgressBar = findViewById(R.id.progressbar_Horizontal);

        myWebView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // progress runs from 0 to 100. The bar shows while progress is below 100 and is
                // removed from layout with GONE at 100. It reappears if a later navigation starts
                // reporting progress again.
                loadingProgressBar.setProgress(progress);

                if (progress == 100) {
                    loadingProgressBar.setVisibility(View.GONE);
                } else {
                    loadingProgressBar.setVisibility(View.VISIBLE);
                }
            }
        });

        // Show the bundled offline page when loading fails
        myWebView.setWebViewClient(new WebViewClient() {
            // This callback signature receives the error code and the failing address. The handler
            // ignores both and loads the local asset page into the same view.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                myWebView.loadUrl("file:///android_asset/myerrorpage.html");
            }
        });
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            // finish closes this screen and returns to the previous one. Returning true marks the
            // up event as handled.
            finish();

            return true;
        }

        if(item.getItemId() == R.id.action_search) {

            return true;
        }

        if(item.getItemId() == R.id.action_help) {

            return true;
        }

        if(item.getItemId() == R.id.action_check_updates) {

            return true;
        }

        // Items not matched above fall back to the activity's default handling.
        return super.onOptionsItemSelected(item);
    }

    public boolean onNavigationItemSelected(int position, long id) {
        // Returning false reports the selected position as not handled.
        return false;
    }

    public class SyncData extends AsyncTask<String,Void,String> {

        protected void onPreExecute() {
            refreshMenuItem.setActionView(R.layout.action_progressbar);
            refreshMenuItem.expandActionView();
        }

        protected String doInBackground(String... args) {
            return null;
        }
    }
}
