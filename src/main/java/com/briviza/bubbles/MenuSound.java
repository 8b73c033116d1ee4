/*
 * Plays menu_music.wav from assets on a loop for as long as the service exists: onCreate builds,
 * prepares and starts the player, and onDestroy releases it.
 */
package com.briviza.bubbles;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.IBinder;

import java.io.IOException;

/**
 * Loops the menu music from assets while the service runs.
 */
public class MenuSound extends Service {

    MediaPlayer player;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            AssetFileDescriptor fd = getAssets().openFd("menu_music.wav");
            player = new MediaPlayer();
            // The offset and length pick the file's bytes out of the packed asset.
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
            player.setLooping(true);
            player.prepare();
            player.start();
        } catch (IOException e) {
            // no music: the menus work without it
        }
    }

    @Override
    public void onDestroy() {
        // Null when opening the asset failed before the player was made.
        if (player != null)
            player.release();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null: the service is started, not bound.
        return null;
    }
}
