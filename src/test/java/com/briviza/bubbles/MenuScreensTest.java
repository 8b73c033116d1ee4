/*
 * Drives the splash, main menu, exit dialog and sliding info panel through Robolectric, asserting
 * which activity each action starts. Tests use the click, key and started helpers from Screens,
 * which idle the main looper before reading the next recorded start. Screens' resetFlags undoes
 * static changes such as VibrationMenu or ExitGame after each test. The two splash tests sleep in
 * real time between looper idles, so they take seconds to run.
 */
package com.briviza.bubbles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;

import com.briviza.bubbles.dialog.DialogExit;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Splash, main menu, exit dialog and sliding panel. */
public class MenuScreensTest extends Screens {

    @Test
    public void splashOpensMainScreenAndCloses() throws Exception {
        Activity splash = Robolectric.setupActivity(SplashScreenLogo.class);
        Intent next = null;
        // Polls up to 80 times at 100 ms, about 8 seconds in all, idling the looper each round so
        // posted work runs, and stops as soon as a start is recorded.
        for (int t = 0; next == null && t < 80; t++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        // The splash starts its successor by action string, so the test checks the action and that
        // the package manager resolves it to MainScreen.
        assertEquals("com.briviza.bubbles.MainScreen", next.getAction());
        assertEquals(MainScreen.class.getName(), RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(next, 0).activityInfo.name);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashLeftBeforeItsWaitOpensNothing() throws Exception {
        // A controller is kept so that, after back, the activity can be walked through pause, stop
        // and destroy.
        ActivityController<SplashScreenLogo> c = Robolectric.buildActivity(SplashScreenLogo.class).setup();
        c.get().onBackPressed();
        c.pause().stop().destroy();
        // Sleeps 3.5 seconds in real time and then idles the looper, so anything the splash queued
        // for that span gets its chance to run before the check.
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(c.get()).getNextStartedActivity());
    }

    @Test
    public void mainMenuButtons() {
        MainScreen m = Robolectric.setupActivity(MainScreen.class);
        // MainScreen requests the hold animation as its enter transition.
        assertEquals(R.anim.hold, shadowOf(m).getPendingTransitionEnterAnimationResourceId());
        assertEquals(LevelsScreen.class.getName(), click(m, R.id.Play_Button));
        assertEquals(SettingsScreen.class.getName(), click(m, R.id.Settings_Button));
        // Help opens a dialog rather than an activity, so the latest dialog is checked instead of
        // started.
        click(m, R.id.help_button);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        View buttons = m.findViewById(R.id.button_main_layout);
        View info = m.findViewById(R.id.info_main_layout);
        // Info and Return swap which of the two layouts is visible, and each shows the other image
        // as the way back.
        click(m, R.id.Info_Image);
        assertEquals(View.GONE, buttons.getVisibility());
        assertEquals(View.VISIBLE, info.getVisibility());
        assertEquals(View.VISIBLE, m.findViewById(R.id.Return_Image).getVisibility());
        click(m, R.id.Return_Image);
        assertEquals(View.VISIBLE, buttons.getVisibility());
        assertEquals(View.GONE, info.getVisibility());
        assertEquals(View.VISIBLE, m.findViewById(R.id.Info_Image).getVisibility());
        click(m, R.id.Info_Image);
        // Back while the info layout is open only restores the buttons: nothing is started and the
        // activity keeps running.
        key(m, KeyEvent.KEYCODE_BACK);
        assertEquals(View.VISIBLE, buttons.getVisibility());
        assertEquals(null, started(m));
        assertFalse(m.isFinishing());
        click(m, R.id.Return_Image);
        assertTrue(m.isFinishing());
    }

    @Test
    public void menuVibrationFollowsSetting() {
        MainScreen m = Robolectric.setupActivity(MainScreen.class);
        Vibrator v = (Vibrator) m.getSystemService(Context.VIBRATOR_SERVICE);
        // With VibrationMenu false, as resetFlags leaves it, a menu click must not vibrate; once
        // it is true, each click vibrates for 35 ms.
        click(m, R.id.Play_Button);
        assertFalse(shadowOf(v).isVibrating());
        SettingsScreen.VibrationMenu = true;
        click(m, R.id.Play_Button);
        assertTrue(shadowOf(v).isVibrating());
        assertEquals(35, shadowOf(v).getMilliseconds());
    }

    @Test
    public void backAsksBeforeLeaving() {
        // Starts are only recorded, so after back the test opens its own DialogExit instances to
        // press the No and Yes buttons.
        ActivityController<MainScreen> c = Robolectric.buildActivity(MainScreen.class).setup();
        key(c.get(), KeyEvent.KEYCODE_BACK);
        assertEquals(DialogExit.class.getName(), started(c.get()));
        Activity no = Robolectric.setupActivity(DialogExit.class);
        no.findViewById(R.id.negativeButton).performClick();
        assertTrue(no.isFinishing());
        // The dialog's answer reaches MainScreen through the static ExitGame, which takes effect
        // on the next resume; after No the screen stays open.
        c.pause().resume();
        assertFalse(c.get().isFinishing());
        Activity yes = Robolectric.setupActivity(DialogExit.class);
        yes.findViewById(R.id.positiveButton).performClick();
        assertTrue(yes.isFinishing());
        // Yes sets ExitGame to 1, and the next resume finishes MainScreen and sets ExitGame back
        // to 0.
        assertEquals(1, MainScreen.ExitGame);
        c.pause().resume();
        assertTrue(c.get().isFinishing());
        assertEquals(0, MainScreen.ExitGame);
    }

    @Test
    public void slidingPanelSlidesInAndOut() {
        MainScreen m = Robolectric.setupActivity(MainScreen.class);
        // The info layout is a SlidingPanel, and toggle animates it in both directions over 500
        // ms.
        SlidingPanel p = (SlidingPanel) m.findViewById(R.id.info_main_layout);
        p.toggle();
        assertEquals(View.VISIBLE, p.getVisibility());
        assertEquals(500, p.getAnimation().getDuration());
        // Idling one second lets the 500 ms slide-in finish before the panel is toggled back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        p.toggle();
        assertEquals(500, p.getAnimation().getDuration());
        // While sliding out the panel stays visible, and it becomes GONE only after the animation
        // has ended within the next second of idle time.
        assertEquals(View.VISIBLE, p.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, p.getVisibility());
    }
}
