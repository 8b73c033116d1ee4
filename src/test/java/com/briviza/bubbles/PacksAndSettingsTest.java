/*
 * Checks the level-pack chooser, the settings toggles, the menu music and the difficulty screen by
 * clicking views and then reading the started activity, the static flags or the stored
 * preferences. The locked pack first opens a view intent and only later its game. That state must
 * survive a new LevelsScreen, so the test walks one controller to destroy before building another.
 * The difficulty test writes LevelNum into the frozenbubble preferences to show that stored
 * progress enables the harder buttons.
 */
package com.briviza.bubbles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.briviza.bubbles.pack1.FrozenBubble;
import com.briviza.bubbles.pack2.FrozenBubble2;
import com.briviza.bubbles.pack3.FrozenBubble3;
import com.briviza.bubbles.pack4.FrozenBubble4;
import com.briviza.bubbles.pack5.FrozenBubble5;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/** Level packs, settings and the difficulty screen. */
public class PacksAndSettingsTest extends Screens {

    @Test
    public void eachPackStartsItsGame() {
        Activity l = Robolectric.setupActivity(LevelsScreen.class);
        // Each of these unlocked pack buttons starts its own game activity; pack 3 is left out
        // because it needs unlocking first.
        assertEquals(FrozenBubble.class.getName(), click(l, R.id.default_levels_button));
        assertEquals(FrozenBubble2.class.getName(), click(l, R.id.summer_levels_button));
        assertEquals(FrozenBubble4.class.getName(), click(l, R.id.spring_levels_button));
        assertEquals(FrozenBubble5.class.getName(), click(l, R.id.winter_levels_button));
    }

    @Test
    public void lockedPackOpensItsPageOnceAndStaysUnlocked() {
        ActivityController<LevelsScreen> c = Robolectric.buildActivity(LevelsScreen.class).setup();
        // The first click on the locked pack starts an ACTION_VIEW page instead of the game, and
        // the second click starts FrozenBubble3.
        c.get().findViewById(R.id.facebook_levels_button).performClick();
        Intent page = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(FrozenBubble3.class.getName(), click(c.get(), R.id.facebook_levels_button));
        // Destroying this screen and building a fresh one shows that the unlock outlives the
        // activity instance.
        c.pause().stop().destroy();
        Activity again = Robolectric.setupActivity(LevelsScreen.class);
        // Clicking another pack first shows that pack 3's button still goes straight to its game
        // afterward, after which mLevel holds 3.
        click(again, R.id.default_levels_button);
        assertEquals(FrozenBubble3.class.getName(), click(again, R.id.facebook_levels_button));
        assertEquals(3, LevelsScreen.mLevel);
    }

    /** Clicks a toggle and checks its label before and after. */
    static void toggle(Activity s, int id, int before, int after) {
        TextView b = (TextView) s.findViewById(id);
        // Labels are compared through getString on their resource ids, so the check follows the
        // current texts.
        assertEquals(s.getString(before), b.getText().toString());
        b.performClick();
        assertEquals(s.getString(after), b.getText().toString());
    }

    @Test
    public void settingsTogglesFlipFlagsAndLabels() {
        Activity s = Robolectric.setupActivity(SettingsScreen.class);
        // Each label names the state a click switches to: sound starts on and shows its off label,
        // while vibration and colour-blind mode start off and show their on labels.
        toggle(s, R.id.menu_sound, R.string.menu_sound_off_settings, R.string.menu_sound_on_settings);
        assertFalse(SettingsScreen.SoundMenu);
        toggle(s, R.id.game_sound, R.string.game_sound_off_settings, R.string.game_sound_on_settings);
        // The game sound toggle writes FrozenBubble.soundOn, the flag the game reads, rather than
        // a SettingsScreen field.
        assertFalse(FrozenBubble.soundOn);
        toggle(s, R.id.menu_vibration, R.string.menu_vibration_on_settings,
                R.string.menu_vibration_off_settings);
        assertTrue(SettingsScreen.VibrationMenu);
        toggle(s, R.id.game_vibration, R.string.game_vibration_on_settings,
                R.string.game_vibration_off_settings);
        assertTrue(SettingsScreen.VibrationGame);
        toggle(s, R.id.colorbind_mode, R.string.colorblind_mode_on_settings,
                R.string.colorblind_mode_off_settings);
        assertTrue(SettingsScreen.ColorbindMode);
        // A second click on menu sound flips both the flag and the label back.
        toggle(s, R.id.menu_sound, R.string.menu_sound_on_settings, R.string.menu_sound_off_settings);
        assertTrue(SettingsScreen.SoundMenu);
    }

    @Test
    public void menuSoundFollowsSetting() {
        // MainScreen follows SoundMenu when it opens: false stops the MenuSound service and true
        // starts it.
        SettingsScreen.SoundMenu = false;
        Robolectric.setupActivity(MainScreen.class);
        Intent stop = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(MenuSound.class.getName(), stop.getComponent().getClassName());
        SettingsScreen.SoundMenu = true;
        Robolectric.setupActivity(MainScreen.class);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MenuSound.class.getName(), start.getComponent().getClassName());
        // A started service is only recorded, so it is built directly; with allowMusic from
        // Screens its player must be playing and looping after create.
        ServiceController<MenuSound> music = Robolectric.buildService(MenuSound.class).create();
        assertTrue(music.get().player.isPlaying());
        assertTrue(music.get().player.isLooping());
        music.destroy();
    }

    /**
     * commit writes synchronously, so the progress is stored before the next Pack1Screen reads it.
     */
    void levelNum(int n) {
        RuntimeEnvironment.getApplication().getSharedPreferences("frozenbubble", 0).edit()
                .putInt("LevelNum", n).commit();
    }

    @Test
    public void difficultyScreen() {
        Activity p = Robolectric.setupActivity(Pack1Screen.class);
        // Easy starts the fourth pack's game, and with no stored progress the three harder buttons
        // stay disabled.
        assertEquals(FrozenBubble4.class.getName(), click(p, R.id.easy_levels_button));
        assertFalse(p.findViewById(R.id.hard_levels_button).isEnabled());
        assertFalse(p.findViewById(R.id.extreme_levels_button).isEnabled());
        assertFalse(p.findViewById(R.id.impossible_levels_button).isEnabled());
        // With LevelNum at 2, a fresh Pack1Screen enables hard, which also starts FrozenBubble4.
        levelNum(2);
        p = Robolectric.setupActivity(Pack1Screen.class);
        assertTrue(p.findViewById(R.id.hard_levels_button).isEnabled());
        assertEquals(FrozenBubble4.class.getName(), click(p, R.id.hard_levels_button));
    }
}
