/*
 * Creates a WebView in code, enables JavaScript, makes it the content and then calls loadPage,
 * which subclasses override to choose what the view shows.
 */
package com.braredex.score;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

/**
 * Plays a Youtube stream: shows the page at the "url" extra in a WebView.
 */
public class YouPlay extends AppCompatActivity {

    /**
     * Set in onCreate before loadPage runs, so every override of loadPage can use it.
     */
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        // The players' pages run their video with JavaScript.
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        loadPage();
    }

    protected void loadPage() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
