package com.braredex.score;

/**
 * Plays a "dm" stream: like YouPlay, the page at the "url" extra in a WebView.
 */
public class DmActivity extends YouPlay {
}
