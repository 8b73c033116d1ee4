/*
 * Base class for the Robolectric menu tests. Before each test it gives every media data source
 * empty media info. After each test it writes fixed values back into the static settings, because
 * statics persist across the tests of one run. The helpers send clicks and keys and report the
 * next activity start.
 */
package com.briviza.bubbles;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.briviza.bubbles.pack1.FrozenBubble;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Base of the menu tests: lets MenuSound play and resets the static flags that tests change. */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {

    @Before
    public void allowMusic() {
        // Every data source gets an empty MediaInfo, which the shadow player looks up when the
        // music is loaded.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void resetFlags() {
        SettingsScreen.SoundMenu = true;
        SettingsScreen.VibrationMenu = false;
        SettingsScreen.VibrationGame = false;
        SettingsScreen.ColorbindMode = false;
        FrozenBubble.soundOn = true;
        MainScreen.ExitGame = 0;
        MainScreen.GENERAL_FRAME_DELAY = 35;
        Pack1Screen.unlockMedium = 0;
    }

    /** The class name of the screen that a started last, or null. */
    static String started(Activity a) {
        // Idling first runs posted tasks so that starts made from them are recorded; each recorded
        // intent is taken once, so a later call returns the next one or null.
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    static String click(Activity a, int id) {
        a.findViewById(id).performClick();
        return started(a);
    }

    static void key(Activity a, int code) {
        // Only a key-down is sent, straight to onKeyDown, without going through view dispatch.
        a.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }
}
