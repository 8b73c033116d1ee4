/*
 * Tests the game engine through the GameView thread. Most tests build a view from level text
 * bytes, set the current colour, aim, fire and step frame by frame, then read board cells, the
 * score and the sounds played. Each text line is a row of eight cells, with '-' for empty and each
 * digit standing for the colour one below it, so "2" puts colour 1; blank lines separate levels,
 * and empty cells read -1. Other tests run whole FrozenBubble activities and check the level and
 * ScoreManager1 preference keys. The @After method restores the statics that the game reads.
 */
package com.briviza.bubbles.pack1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.widget.TextView;

import com.briviza.bubbles.GameMenu;
import com.briviza.bubbles.MainScreen;
import com.briviza.bubbles.R;
import com.briviza.bubbles.SettingsScreen;
import com.briviza.bubbles.pack3.FrozenBubble3;
import com.briviza.bubbles.pack5.FrozenBubble5;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;

/** The first pack's game and the rules of the engine that every pack plays on. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	@After
	public void reset() {
		FrozenBubble.soundOn = true;
		FrozenBubble.aimThenShoot = false;
		FrozenBubble.BackMenu = 0;
		FrozenBubble.CurrentScore = 0;
		SettingsScreen.ColorbindMode = false;
		SettingsScreen.VibrationGame = false;
		MainScreen.GENERAL_FRAME_DELAY = 35;
	}

	static GameView.GameThread game(String levels) {
		// The thread is returned unstarted, so frames advance only when a test calls step.
		return new GameView(RuntimeEnvironment.getApplication(), levels.getBytes(), 0).getThread();
	}

	/** Shoots a bubble of this colour at this angle and lets it fly until it sticks. */
	static void shoot(GameView.GameThread t, int color, double angle) {
		t.current = color;
		t.aim(angle);
		t.fire();
		// Caps the flight at 200 frames and fails if the bubble is still flying, so a shot that
		// never sticks cannot loop forever.
		for (int i = 0; i < 200 && t.flying; i++) t.step();
		assertFalse(t.flying);
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(FrozenBubble.PREFS_NAME, 0);
	}

	/**
	 * SoundManager keeps its SoundPool in a private field, which is read by reflection so its
	 * shadow can report which raw resources were played.
	 */
	static ShadowSoundPool sounds(GameView.GameThread t) throws Exception {
		Field f = SoundManager.class.getDeclaredField("soundPool");
		f.setAccessible(true);
		return shadowOf((SoundPool) f.get(t.sound));
	}

	@Test
	public void firstPackShotBurstsGroupAndShowsScore() throws Exception {
		FrozenBubble a = Robolectric.buildActivity(FrozenBubble.class).setup().get();
		GameView view = (GameView) a.findViewById(R.id.game);
		GameView.GameThread t = view.getThread();
		assertEquals(0, t.getCurrentLevelIndex());
		// Straight up, under the first level's 6s.
		t.current = 5;
		// D-pad up fires straight up with the current colour; colour 5 matches the level's digit
		// 6.
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
		assertTrue(t.flying);
		for (int i = 0; i < 100 && t.flying; i++) t.step();
		assertEquals(-1, t.board.cells[3][3]);
		assertEquals(-1, t.board.cells[2][2]);
		// The burst is worth 50 points; the labels are read after 200 ms of looper idle time, and
		// the level label shows 1 for index 0.
		assertEquals(50, FrozenBubble.CurrentScore);
		assertTrue(sounds(t).wasResourcePlayed(R.raw.launch));
		assertTrue(sounds(t).wasResourcePlayed(R.raw.destroy_group));
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
		assertEquals("50", ((TextView) a.findViewById(R.id.score1)).getText().toString());
		assertEquals("1", ((TextView) a.findViewById(R.id.level1)).getText().toString());
	}

	@Test
	public void backOpensGameMenuWhoseBackTakesPointsBackAndLeaves() {
		// A stored 30 is the pack's score before this visit; leaving through the game menu's back
		// must restore it and drop the 80 set during play.
		prefs().edit().putInt("ScoreManager1", 30).commit();
		ActivityController<FrozenBubble> game = Robolectric.buildActivity(FrozenBubble.class).setup();
		FrozenBubble.CurrentScore = 80;
		game.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(GameMenu.class.getName(),
				shadowOf(game.get()).getNextStartedActivity().getComponent().getClassName());

		// GameMenu is opened by hand because starts are only recorded; Continue finishes only the
		// menu, and the game survives its next resume.
		Activity menu = Robolectric.buildActivity(GameMenu.class).setup().get();
		menu.findViewById(R.id.ContinueButton).performClick();
		assertTrue(menu.isFinishing());
		game.pause().resume();
		assertFalse(game.get().isFinishing());

		menu = Robolectric.buildActivity(GameMenu.class).setup().get();
		// Back in the menu finishes it, the game finishes on its next resume, and once stopped the
		// saved score is 30 again rather than 80.
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(menu.isFinishing());
		game.pause().resume();
		assertTrue(game.get().isFinishing());
		game.stop();
		assertEquals(30, prefs().getInt("ScoreManager1", -1));
	}

	@Test
	public void progressIsKeptAcrossPauseStopAndRecreation() {
		prefs().edit().putInt("level", 2).putInt("ScoreManager1", 70).commit();
		ActivityController<FrozenBubble> game = Robolectric.buildActivity(FrozenBubble.class).setup();
		GameView.GameThread t = ((GameView) game.get().findViewById(R.id.game)).getThread();
		assertEquals(2, t.getCurrentLevelIndex());
		// Stored index 2 appears as CurrentLevel 3: the static is one-based while
		// getCurrentLevelIndex is zero-based.
		assertEquals(3, FrozenBubble.CurrentLevel);
		assertEquals(70, FrozenBubble.CurrentScore);
		shoot(t, 7, 0);
		// Row 4 is copied after the shot, and the recreated activity must show the same cells.
		int[] cells = t.board.cells[4].clone();

		game.recreate();
		t = ((GameView) game.get().findViewById(R.id.game)).getThread();
		assertArrayEquals(cells, t.board.cells[4]);
		FrozenBubble.CurrentScore = 90;
		// Pause and stop write the level index and the current static score back to preferences.
		game.pause().stop();
		assertEquals(2, prefs().getInt("level", -1));
		assertEquals(90, prefs().getInt("ScoreManager1", -1));

		// Packs 3 and 5, never played, start at 0 and not at the score pack 1 left.
		Class<?>[] packs = {FrozenBubble3.class, FrozenBubble5.class};
		int[] labels = {R.id.score3, R.id.score5};
		for (int n = 0; n < 2; n++) {
			ActivityController<? extends FrozenBubble> other =
					Robolectric.buildActivity(packs[n].asSubclass(FrozenBubble.class)).setup();
			assertEquals("0", ((TextView) other.get().findViewById(labels[n])).getText().toString());
			other.pause().stop();
		}
		// Reopening pack 1 afterward must read 90 back from its own key.
		Robolectric.buildActivity(FrozenBubble.class).setup();
		assertEquals(90, FrozenBubble.CurrentScore);
	}

	@Test
	public void settingsSilenceTheGameAndChangeItsBubbles() throws Exception {
		// "11111111" fills the top row with colour 0, so shots of colour 1 stick without bursting.
		GameView.GameThread t = game("11111111");
		FrozenBubble.soundOn = false;
		shoot(t, 1, 0);
		assertFalse(sounds(t).wasResourcePlayed(R.raw.launch));
		FrozenBubble.soundOn = true;
		shoot(t, 1, 0);
		assertTrue(sounds(t).wasResourcePlayed(R.raw.launch));

		// Colour 2 uses the _3 drawable, and turning ColorbindMode on changes what bubble returns
		// at once, with no rebuild.
		assertEquals(R.drawable.bubble_default_3, t.bubble(2).id);
		SettingsScreen.ColorbindMode = true;
		assertEquals(R.drawable.bubble_default_3_colorbind, t.bubble(2).id);
	}

	@Test
	public void frameDelayOfTheConsolePacesTheLoop() throws Exception {
		// A 900 ms frame delay makes the second frame late enough that a 300 ms sleep still sees
		// only the first.
		MainScreen.GENERAL_FRAME_DELAY = 900;
		GameView view = new GameView(RuntimeEnvironment.getApplication(), "11111111".getBytes(), 0);
		GameView.GameThread t = view.getThread();
		t.fire();
		t.start();
		float fy = GameView.GameThread.LY;
		// Polls every 10 ms, for up to about 3 s, until fy leaves its launch height LY; reads hold
		// the thread object's monitor.
		for (int i = 0; i < 300 && fy == GameView.GameThread.LY; i++) {
			Thread.sleep(10);
			synchronized (t) {
				fy = t.fy;
			}
		}
		// The first frame has run; the next one waits 900 ms.
		Thread.sleep(300);
		synchronized (t) {
			// After exactly one frame fy has moved by one SPEED step.
			assertEquals(GameView.GameThread.LY - GameView.GameThread.SPEED, t.fy, 0.01);
		}
		view.cleanUp();
	}

	@Test
	public void shotSnapsToTheNearestFreeCellBesideTheBubbleItHits() {
		// A single colour-0 bubble sits in column 3; the straight shot hits it and snaps into row
		// 1, column 3, which leaves two colours on the board.
		GameView.GameThread t = game("---1----");
		shoot(t, 4, 0);
		assertEquals(4, t.board.cells[1][3]);
		assertEquals(2, t.board.colors().size());
	}

	@Test
	public void bubbleReboundsOffTheSideWall() throws Exception {
		GameView.GameThread t = game("1-------");
		// At 0.5 radians the bubble meets the side wall before the top, plays the rebound sound
		// and sticks at row 0, column 4.
		shoot(t, 2, 0.5);
		assertTrue(sounds(t).wasResourcePlayed(R.raw.rebound));
		assertEquals(2, t.board.cells[0][4]);
	}

	@Test
	public void burstDropsTheBubblesThatHungFromIt() {
		GameView.GameThread t = game("11-----3\n2");
		// atan2 takes a horizontal offset of 112 - 160 = -48 over a rise of 440 - 44 = 396, a
		// shallow lean to the left.
		shoot(t, 0, Math.atan2(112 - 160, 440 - 44));
		// Three bubbles burst for 10 each and the one left hanging at row 1 drops for 20, which
		// gives 50; the colour-2 bubble stays, so play goes on.
		assertEquals(3 * 10 + 20, FrozenBubble.CurrentScore);
		assertEquals(-1, t.board.cells[1][0]);
		assertEquals(2, t.board.cells[0][7]);
		assertEquals(GameView.GameThread.PLAYING, t.state);
	}

	@Test
	public void emptyBoardWinsAndTheNextLevelFollows() {
		// Once the only group has burst the state is WON, and fire moves on to the next level,
		// whose digit 2 puts colour 1 in the corner.
		GameView.GameThread t = game("11111111\n\n2");
		shoot(t, 0, 0);
		assertEquals(GameView.GameThread.WON, t.state);
		t.fire();
		assertEquals(1, t.getCurrentLevelIndex());
		assertEquals(1, t.board.cells[0][0]);
	}

	@Test
	public void compressorComesDownAndPushesTheStackPastTheLineWhichLoses() throws Exception {
		SettingsScreen.VibrationGame = true;
		GameView.GameThread t = game("12121212");
		// Colours 2 and 3 never match the row's colours 0 and 1, so nothing bursts; after eight
		// shots the compressor drops once and row 0 moves down by ROW_H.
		for (int i = 0; i < 8; i++) shoot(t, 2 + i % 2, 0);
		assertEquals(1, t.board.drop);
		assertEquals(Board.TOP + Board.ROW_H + Board.R, t.board.y(0), 0.01);
		assertTrue(sounds(t).wasResourcePlayed(R.raw.newroot_solo));
		assertEquals(GameView.GameThread.PLAYING, t.state);
		// Three more shots push the stack past the line, which gives LOST, the lose sound and,
		// with VibrationGame on, a vibration.
		for (int i = 0; i < 3; i++) shoot(t, 2 + i % 2, 0);
		assertEquals(GameView.GameThread.LOST, t.state);
		assertTrue(sounds(t).wasResourcePlayed(R.raw.lose));
		Vibrator v = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(shadowOf(v).isVibrating());
		// fire restarts the same level with the compressor at 0 and the shots cleared.
		t.fire();
		assertEquals(0, t.board.drop);
		assertEquals(-1, t.board.cells[1][3]);
		assertEquals(0, t.getCurrentLevelIndex());
	}
}
