/*
 * Overrides only the page load, so YouPlay's onCreate still builds the JavaScript WebView and then
 * calls this.
 */
package com.braredex.score;

/**
 * Plays any other stream: shows the "html" extra when there is one, with the "url" extra as its
 * base, else the page at the url, in a WebView.
 */
public class FrameStream extends YouPlay {

    @Override
    protected void loadPage() {
        String html = getIntent().getStringExtra("html");
        // A null or empty html extra loads the url instead.
        if (html == null || html.equals(""))
            super.loadPage();
        else
            webView.loadDataWithBaseURL(getIntent().getStringExtra("url"), html, "text/html", "UTF-8", null);
    }
}
