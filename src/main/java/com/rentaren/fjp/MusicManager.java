/*
 * Exposes playback controls to JavaScript and keeps the track list in static fields that
 * MusicListener also reads. initMusic must run before play: it splits the URL string and swaps
 * each URL for its caching-proxy address. play then starts from the first entry on the player held
 * by MainActivity.
 */
package com.rentaren.fjp;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.danikula.videocache.HttpProxyCacheServer;

public class MusicManager {

    Context mContext;


    public static String[] musicUrls = null;
    public static int currentMusicIndex = 0;

    public MusicManager(Context context) {
        this.mContext = context;
    }
    @JavascriptInterface
    public void play() {
        Toast.makeText(mContext,"播放",Toast.LENGTH_SHORT).show();
        try {
            MainActivity.player.reset();
            // Playback always restarts at the first URL, and the index with it.
            currentMusicIndex = 0;
            MainActivity.player.setDataSource(musicUrls[0]);
            MainActivity.player.prepareAsync();
            // Both callbacks get fresh MusicListener instances; these hold no state, so the static
            // index in this class drives the track order.
            MainActivity.player.setOnPreparedListener(new MusicListener());
            MainActivity.player.setOnCompletionListener(new MusicListener());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void alert(String str) {
        Toast.makeText(mContext,str,Toast.LENGTH_SHORT).show();
    }


    @JavascriptInterface
    public void stop() {
        Toast.makeText(mContext,"停止播放",Toast.LENGTH_SHORT).show();
        // Reset also cancels a pending prepare.
        if (MainActivity.player.isPlaying()) {
            MainActivity.player.stop();
        }
        MainActivity.player.reset();
    }

    @JavascriptInterface
    public void initMusic(String urls) {
        try {
            // A null or empty string returns early and leaves any earlier list in place.
            if (urls == null || "".equals(urls))
                return;
            Toast.makeText(mContext,"初始化",Toast.LENGTH_SHORT).show();
            // URLs arrive as a single backtick-separated string
            musicUrls = urls.split("`");
            handleUrlProxy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rewrites musicUrls in place, replacing each entry with the URL the shared proxy serves for
     * it.
     */
    public void handleUrlProxy(){
        HttpProxyCacheServer proxy = HttpProxyFactory.getProxy(mContext);
        for(int i =0;i<musicUrls.length;i++){
            String proxyUrl = proxy.getProxyUrl(musicUrls[i]);
            musicUrls[i] = proxyUrl;
            System.out.println("proxyUrl:"+proxyUrl);
        }

    }

}
