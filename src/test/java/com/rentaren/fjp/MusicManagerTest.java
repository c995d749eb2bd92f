/*
 * Robolectric tests that reach MusicManager through the object MainActivity registers on its
 * WebView, checking toasts, the static playlist and index, and the shared player. Every test
 * starts from a fresh activity with a two-URL list, and playback time passes only when the main
 * looper is idled.
 */
package com.rentaren.fjp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.os.Looper;
import android.webkit.WebView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MusicManagerTest {
    private MusicManager music;

    @Before
    public void start() {
        // Every source reports a 1000 ms duration with no preparation delay, so each track
        // completes after 1000 ms of idled time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        WebView web = (WebView) shadowOf(Robolectric.setupActivity(MainActivity.class)).getContentView();
        music = (MusicManager) shadowOf(web).getJavascriptInterface("music");
        // A backtick separates the two URLs.
        music.initMusic("http://a/1.mp3`http://a/2.mp3");
    }

    /**
     * Runs main-looper work due within the next millis of fake time, such as track completion.
     */
    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void initMusicProxiesEachUrlAndKeepsListOnEmpty() {
        music.initMusic("");
        assertEquals(2, MusicManager.musicUrls.length);
        assertTrue(MusicManager.musicUrls[1].startsWith("http://127.0.0.1:"));
    }

    @Test
    public void playAdvancesWrapsAndRestartsAtFirst() {
        music.play();
        assertEquals("播放", getTextOfLatestToast());
        // At 1001 ms the first track has completed, so the index moves to 1.
        idle(1001);
        assertEquals(1, MusicManager.currentMusicIndex);
        // Another 1000 ms ends the second track, and the index wraps back to 0.
        idle(1000);
        assertEquals(0, MusicManager.currentMusicIndex);
        idle(1000);
        music.stop();
        // After stop, play starts again from the first track.
        music.play();
        assertEquals(0, MusicManager.currentMusicIndex);
        idle(1001);
        assertEquals(1, MusicManager.currentMusicIndex);
        // The list is replaced mid-track with a single URL, and playback must go on past the
        // current track's end.
        music.initMusic("http://a/3.mp3");
        idle(1000);
        assertTrue(MainActivity.player.isPlaying());
    }

    @Test
    public void stopShowsToastAndStops() {
        music.play();
        // Lets the queued start run before stop is called.
        idle(1);
        music.stop();
        assertEquals("停止播放", getTextOfLatestToast());
        assertFalse(MainActivity.player.isPlaying());
    }

    @Test
    public void alertShowsText() {
        music.alert("hi");
        assertEquals("hi", getTextOfLatestToast());
    }
}
