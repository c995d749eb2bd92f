/*
 * Advances playback through MusicManager's shared URL list. When a track finishes, the index moves
 * to the next URL, wrapping to the first, and the player reloads and starts once it is
 * asynchronously prepared.
 */
package com.rentaren.fjp;

import android.media.MediaPlayer;

public class MusicListener implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {


    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {

        try {
            // With three URLs, finishing index 2 gives 3 <= 3, so the index wraps to 0.
            if(MusicManager.musicUrls.length <=(MusicManager.currentMusicIndex +1)){
                MusicManager.currentMusicIndex =0;
            }else{
                MusicManager.currentMusicIndex ++;
            }
            mediaPlayer.reset();
            mediaPlayer.setDataSource(MusicManager.musicUrls[MusicManager.currentMusicIndex]);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }
}
