/*
 * Runs packs 2 to 5 as activities on the shared engine, and also covers their options menus, the
 * level grid and levels that come from the editor. Each pack keeps its own level key (level,
 * level2, and so on) and ScoreManager key in the shared preferences. The tests set these keys
 * before building an activity and read them back after pause, stop or destroy. Editor intents
 * carry level bytes and a starting level under pack-numbered extras, and their progress goes to
 * levelCustom keys. The @After method restores FrozenBubble2's static mode, its rush setting and
 * the other game flags.
 */
package com.briviza.bubbles.pack1;

import static com.briviza.bubbles.pack1.GameTest.prefs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.briviza.bubbles.Pack1Screen;
import com.briviza.bubbles.PackScrollScreen;
import com.briviza.bubbles.R;
import com.briviza.bubbles.SettingsScreen;
import com.briviza.bubbles.pack2.FrozenBubble2;
import com.briviza.bubbles.pack3.FrozenBubble3;
import com.briviza.bubbles.pack4.FrozenBubble4;
import com.briviza.bubbles.pack5.FrozenBubble5;

import java.time.Duration;
import java.util.Scanner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

/** Packs 2 to 5 on the one engine, their options menus, the level grid and the editor's levels. */
@RunWith(RobolectricTestRunner.class)
public class PacksTest {
	/**
	 * The intent action under which editor levels reach a pack.
	 */
	static final String EDITOR = "org.jfedor.frozenbubble.GAME";

	@After
	public void reset() {
		FrozenBubble2.setMode(FrozenBubble2.GAME_NORMAL);
		FrozenBubble2.setDontRushMe(true);
		FrozenBubble.soundOn = true;
		FrozenBubble.aimThenShoot = false;
		SettingsScreen.VibrationGame = false;
	}

	static GameView.GameThread thread(Activity a) {
		return ((GameView) a.findViewById(R.id.game)).getThread();
	}

	/** The thread of a game view that levels from the editor made the whole screen. */
	static GameView.GameThread editorThread(Activity a) {
		// With editor levels the GameView is the first child of android.R.id.content rather than
		// the view found at R.id.game.
		return ((GameView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).getThread();
	}

	/** Shoots straight up with the D-pad, a bubble of this colour, until it sticks. */
	static void shootUp(Activity a, int color) {
		GameView.GameThread t = thread(a);
		t.current = color;
		a.findViewById(R.id.game).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
		// Steps up to 100 frames and does not fail if the bubble is still flying.
		for (int i = 0; i < 100 && t.flying; i++) t.step();
	}

	@Test
	public void eachPackPlaysItsOwnLevelsFromTheLevelItKeeps() throws Exception {
		Class<?>[] packs = {FrozenBubble.class, FrozenBubble2.class, FrozenBubble3.class,
				FrozenBubble4.class, FrozenBubble5.class};
		String[] keys = {"level", "level2", "level3", "level4", "level5"};
		for (int n = 0; n < 5; n++) {
			// Each pack starts from stored index 1 with score 10 * n, so it must show the second
			// level of its levels asset once the asset is split at blank lines.
			prefs().edit().putInt(keys[n], 1).putInt("ScoreManager" + (n + 1), 10 * n).commit();
			ActivityController<? extends Activity> c = Robolectric.buildActivity(packs[n].asSubclass(Activity.class)).setup();
			String file = new Scanner(c.get().getAssets().open("levels" + (n + 1) + ".txt")).useDelimiter("\\A").next();
			Board level = new Board(file.split("\n\n")[1]);
			assertArrayEquals(level.cells, thread(c.get()).board.cells);
			// Only packs 1, 3 and 5 (even n) report through FrozenBubble.CurrentScore; packs 2 and
			// 4 use their own statics.
			if (n % 2 == 0) assertEquals(10 * n, FrozenBubble.CurrentScore);
			// newGame goes back to level 0, which is what the key holds once the activity is
			// destroyed.
			thread(c.get()).newGame();
			c.pause().stop().destroy();
			assertEquals(0, prefs().getInt(keys[n], -1));
		}
	}

	@Test
	public void shotBurstsInPacks2And4AndBackTakesThisVisitsPointsBack() {
		prefs().edit().putInt("ScoreManager2", 5).putInt("ScoreManager4", 7).commit();
		ActivityController<FrozenBubble2> two = Robolectric.buildActivity(FrozenBubble2.class).setup();
		shootUp(two.get(), 5);
		// With 5 stored, the burst's 30 points bring CurrentScore2 to 35; pack 4 likewise goes
		// from 7 to 37.
		assertEquals(35, FrozenBubble2.CurrentScore2);
		// Back finishes pack 2 directly, and after destroy its stored score is again the 5 it
		// started with.
		two.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(two.get().isFinishing());
		two.pause().stop().destroy();
		assertEquals(5, prefs().getInt("ScoreManager2", -1));
		TextView label = (TextView) two.get().findViewById(R.id.score2);
		String shown = label.getText().toString();
		FrozenBubble2.CurrentScore2 = 99;
		// After 300 ms of idle time, a new CurrentScore2 value still does not reach the destroyed
		// activity's label.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals(shown, label.getText().toString());

		ActivityController<FrozenBubble4> four = Robolectric.buildActivity(FrozenBubble4.class).setup();
		shootUp(four.get(), 0);
		assertEquals(37, FrozenBubble4.CurrentScore4);
		// In pack 4, back sets CurrentScore4 to 7 at once, and the label keeps showing 7 even
		// after the static changes.
		four.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(7, FrozenBubble4.CurrentScore4);
		four.pause().stop().destroy();
		label = (TextView) four.get().findViewById(R.id.score4);
		FrozenBubble4.CurrentScore4 = 99;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals("7", label.getText().toString());
	}

	@Test
	public void optionsMenuItemsChangeWhatTheyName() {
		prefs().edit().putInt("level2", 1).putInt("ScoreManager2", 40).commit();
		FrozenBubble2 a = Robolectric.buildActivity(FrozenBubble2.class).setup().get();
		GameView.GameThread t = thread(a);
		// Each menu item acts at once: colour-blind swaps the drawables, sound off clears
		// getSoundOn, and vibration on sets VibrationGame.
		shadowOf(a).clickMenuItem(FrozenBubble2.MENU_COLORBLIND_MODE_ON);
		assertEquals(R.drawable.bubble_default_1_colorbind, t.bubble(0).id);
		shadowOf(a).clickMenuItem(FrozenBubble2.MENU_SOUND_OFF);
		assertFalse(FrozenBubble.getSoundOn());
		shadowOf(a).clickMenuItem(FrozenBubble2.MENU_VIBRATION_ON);
		assertTrue(SettingsScreen.VibrationGame);

		shadowOf(a).clickMenuItem(FrozenBubble2.MENU_RUSH_ME);
		// In rush mode the thread fires by itself: nothing flies during LEAVE_AT - 1 steps, and
		// the next step launches the bubble.
		for (int i = 1; i < GameView.GameThread.LEAVE_AT; i++) t.step();
		assertFalse(t.flying);
		t.step();
		assertTrue(t.flying);

		// New game goes back to index 0, clears CurrentScore2 and leaves nothing in flight.
		shadowOf(a).clickMenuItem(FrozenBubble2.MENU_NEW_GAME);
		assertEquals(0, t.getCurrentLevelIndex());
		assertEquals(0, FrozenBubble2.CurrentScore2);
		assertFalse(t.flying);

		shadowOf(a).clickMenuItem(FrozenBubble2.MENU_TOUCHSCREEN_AIM_THEN_SHOOT);
		GameView view = (GameView) a.findViewById(R.id.game);
		// In aim-then-shoot mode, a touch-down at (0, 0), left of the launcher, only aims with a
		// negative angle; the bubble leaves on touch-up.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertFalse(t.flying);
		assertTrue(t.angle < 0);
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		assertTrue(t.flying);
	}

	@Test
	public void levelGridStoresTheLevelThatTheFourthPackStartsAt() {
		Pack1Screen p = Robolectric.setupActivity(Pack1Screen.class);
		p.findViewById(R.id.easy_levels_button).performClick();
		// Easy shows the static Pack1Screen.dialog, and opening FrozenBubble4 dismisses it.
		assertTrue(Pack1Screen.dialog.isShowing());
		FrozenBubble4 four = Robolectric.buildActivity(FrozenBubble4.class).setup().get();
		assertFalse(Pack1Screen.dialog.isShowing());

		RoboMenu menu = new RoboMenu(four);
		// The menu is built on a RoboMenu to read the level-select title; clicking that item
		// starts PackScrollScreen and finishes the game.
		four.onCreateOptionsMenu(menu);
		assertEquals(four.getString(R.string.menu_select_level),
				menu.findItem(FrozenBubble4.MENU_LEVEL_SELECT).getTitle().toString());
		shadowOf(four).clickMenuItem(FrozenBubble4.MENU_LEVEL_SELECT);
		assertEquals(PackScrollScreen.class.getName(), shadowOf(four).getNextStartedActivity().getComponent().getClassName());
		assertTrue(four.isFinishing());

		PackScrollScreen grid = Robolectric.setupActivity(PackScrollScreen.class);
		GridView cells = (GridView) grid.findViewById(R.id.GridOpciones);
		// The grid lists 100 levels, and clicking position 2 stores 2 under level4, so
		// FrozenBubble4 then opens at index 2.
		assertEquals(100, cells.getAdapter().getCount());
		assertEquals("Nivel 3", cells.getAdapter().getItem(2));
		cells.performItemClick(null, 2, 2);
		assertEquals(2, prefs().getInt("level4", -1));
		assertEquals(FrozenBubble4.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
		assertEquals(2, thread(Robolectric.setupActivity(FrozenBubble4.class)).getCurrentLevelIndex());
		// Back on the grid also leads to FrozenBubble4.
		grid.onBackPressed();
		assertEquals(FrozenBubble4.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void editorLevelsArePlayedFromTheirStartingLevelAndKeptApart() {
		// Three editor levels with startingLevel2 at 1 open pack 2 at index 1, and pause stores
		// that under levelCustom2 while level2 stays unset.
		byte[] levels = "1-------\n\n22222222\n\n3".getBytes();
		Intent edit = new Intent(EDITOR).putExtra("levels2", levels).putExtra("startingLevel2", 1);
		ActivityController<FrozenBubble2> two = Robolectric.buildActivity(FrozenBubble2.class, edit).setup();
		assertEquals(1, editorThread(two.get()).getCurrentLevelIndex());
		two.pause();
		assertEquals(1, prefs().getInt("levelCustom2", -1));
		assertEquals(-1, prefs().getInt("level2", -1));

		ActivityController<FrozenBubble4> four = Robolectric.buildActivity(FrozenBubble4.class).setup();
		// A running pack 4 accepts editor levels through newIntent; after 300 ms its editor view
		// shows level 1, whose last digit 5 is colour 4.
		four.newIntent(new Intent(EDITOR).putExtra("levels4", "4\n\n55555555".getBytes()).putExtra("startingLevel4", 1));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals(4, editorThread(four.get()).board.cells[0][7]);
		four.pause();
		assertEquals(1, prefs().getInt("levelCustom4", -1));
	}
}
