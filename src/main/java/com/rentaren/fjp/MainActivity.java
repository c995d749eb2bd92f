/*
 * Loads the bundled index.html in a WebView with JavaScript on, and exposes a MusicManager to its
 * scripts as the global music; the two share the static player.
 */
package com.rentaren.fjp;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.webkit.WebView;

public class MainActivity extends Activity {

    public static MediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each onCreate replaces the static player, so tests see the one made by the latest
        // activity.
        player = new MediaPlayer();
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new MusicManager(this), "music");
        setContentView(webView);
        webView.loadUrl("file:///android_asset/index.html");
    }
}
