/*
 * Opens a news item full-screen. The title from extra news_title goes into the action bar, and the
 * Uri from extra web_uri_identifier loads in a WebView built in code instead of from a layout
 * file.
 */
package com.soldelor.guyanahome.model;

import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the news item a list hands over: its title in the action bar and its page in a WebView.
 */
public class News_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The title is wrapped in small tags so the bar shows it reduced; if the extra is absent,
        // the concatenation shows the text "null".
        actionBar.setTitle(Html.fromHtml("<small>" + getIntent().getStringExtra("news_title") + "</small>"));

        Uri page = getIntent().getParcelableExtra("web_uri_identifier");
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(page.toString());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
