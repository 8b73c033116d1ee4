/*
 * Drives MainScreen's console under Robolectric: run() types k, e, y and Enter, fills the dialog's
 * field and confirms, then the tests check the saved preferences and
 * MainScreen.GENERAL_FRAME_DELAY. The tests expect a two-digit number to set the frame delay and a
 * four-digit one to save a level for the pack named by its first digit.
 */
package com.briviza.bubbles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The hidden console on the main menu. */
public class ConsoleTest extends Screens {

    MainScreen m;

    @Before
    public void setUp() {
        m = Robolectric.setupActivity(MainScreen.class);
    }

    /**
     * A bare ACTION_DOWN at (5, 5), with no matching up.
     */
    void tap() {
        long t = SystemClock.uptimeMillis();
        m.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
    }

    /** Opens the console with k, e, y, Enter and runs a command in it. */
    void run(String command) {
        for (int k : new int[] { KeyEvent.KEYCODE_K, KeyEvent.KEYCODE_E, KeyEvent.KEYCODE_Y,
                KeyEvent.KEYCODE_ENTER })
            key(m, k);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        ((EditText) d.findViewById(R.id.console)).setText(command);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted, so saved values exist before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    int saved(String key) {
        // -1 marks a key never saved.
        return m.getSharedPreferences(MainScreen.PREFS_NAME, 0).getInt(key, -1);
    }

    @Test
    public void buttonsThenTapOpenConsole() {
        // The test expects this button sequence followed by a tap to open the console dialog.
        click(m, R.id.help_button);
        for (int i = 0; i < 3; i++)
            click(m, R.id.Settings_Button);
        click(m, R.id.Info_Image);
        click(m, R.id.Return_Image);
        click(m, R.id.Info_Image);
        tap();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void speedIsSavedAndReadBack() {
        run("20");
        assertEquals(20, MainScreen.GENERAL_FRAME_DELAY);
        assertEquals(20, saved("Speed"));
        // Overwriting the static and building a new MainScreen shows the value comes back from the
        // preferences.
        MainScreen.GENERAL_FRAME_DELAY = 35;
        Robolectric.setupActivity(MainScreen.class);
        assertEquals(20, MainScreen.GENERAL_FRAME_DELAY);
    }

    @Test
    public void levelBandsPickEachPacksLevel() {
        // In 1005 the leading 1 picks the pack and 005 the level, saved as index 4; 2003 to 5003
        // save 2 under level2 to level5.
        run("1005");
        assertEquals(4, saved("level"));
        for (int p = 2; p <= 5; p++) {
            run(p + "003");
            assertEquals(2, saved("level" + p));
        }
        assertEquals(35, MainScreen.GENERAL_FRAME_DELAY);
    }
}
