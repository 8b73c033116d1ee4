/*
 * Runs one game screen as an Android activity, either inflating a layout with level and score
 * labels and an ad view, or building a GameView from a level byte array carried by the launching
 * intent. Options-menu choices flip static settings, several of which are stored in SettingsScreen
 * and FrozenBubble, so those screens share them. Scores live in static fields that are loaded from
 * shared preferences in onCreate and written back in onStop, while a Handler keeps copying the
 * current level and score into the labels. onPause saves the level index under a key that depends
 * on how the activity was started, and the game thread's state goes through the instance bundle.
 */
package com.briviza.bubbles.pack4;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.briviza.bubbles.Helper;
import com.briviza.bubbles.LevelsScreen;
import com.briviza.bubbles.Pack1Screen;
import com.briviza.bubbles.PackScrollScreen;
import com.briviza.bubbles.R;
import com.briviza.bubbles.SettingsScreen;
import com.briviza.bubbles.pack1.FrozenBubble;
import com.mopub.mobileads.MoPubView;

public class FrozenBubble4 extends Activity {
	/**
	 * onNewIntent acts only on intents with this action and ignores every other action.
	 */
	private static final String EDITORACTION = "org.jfedor.frozenbubble.GAME";
	/**
	 * This preferences file holds the score under ScoreManager4 and level indexes under level4,
	 * levelCustom4 and LevelNum.
	 */
	public static final String PREFS_NAME = "frozenbubble";
	private GameView mGameView;
	private GameView.GameThread mGameThread;

	/**
	 * These are static, so other classes and the refresh task read them without a reference to the
	 * activity, and they outlive any one activity instance.
	 */
	public static int HighScore4 = 0;
	public static int CurrentScore4 = 0;
	/**
	 * This is the score at the start of the run; the Back key copies it back into CurrentScore4,
	 * dropping any points gained since.
	 */
	public static int LastScore4 = 0;
	public static int LastLevel4 = 0;
	public static int CurrentLevel4 = 0;

	// Stuff for sound...
	public static final int SOUND_WON = 0;
	public static final int SOUND_LOST = 1;
	public static final int SOUND_LAUNCH = 2;
	public static final int SOUND_DESTROY = 3;
	public static final int SOUND_REBOUND = 4;
	public static final int SOUND_STICK = 5;
	public static final int SOUND_HURRY = 6;
	public static final int SOUND_NEWROOT = 7;
	public static final int SOUND_NOH = 8;
	/**
	 * This sizes SoundManager's sound-ID array, so each SOUND_ index must stay below it.
	 */
	static final public int NUM_SOUNDS = 9;

	/**
	 * Menu IDs span Menu.FIRST to Menu.FIRST + 15 and must stay distinct, because items are added,
	 * found and dispatched by ID alone.
	 */
	public static final int MENU_LEVEL_SELECT = Menu.FIRST + 15;

	public static final int MENU_COLORBLIND_MODE_ON = Menu.FIRST;
	public static final int MENU_COLORBLIND_MODE_OFF = Menu.FIRST + 1;

	public static final int MENU_FULLSCREEN_ON = Menu.FIRST + 2;
	public static final int MENU_FULLSCREEN_OFF = Menu.FIRST + 3;

	public static final int MENU_SOUND_ON = Menu.FIRST + 4;
	public static final int MENU_SOUND_OFF = Menu.FIRST + 5;

	public static final int MENU_DONT_RUSH_ME = Menu.FIRST + 6;
	public static final int MENU_RUSH_ME = Menu.FIRST + 7;

	public static final int MENU_NEW_GAME = Menu.FIRST + 8;
	public static final int MENU_ABOUT = Menu.FIRST + 9;
	public static final int MENU_EDITOR = Menu.FIRST + 10;

	public static final int MENU_VIBRATION_ON = Menu.FIRST + 11;
	public static final int MENU_VIBRATION_OFF = Menu.FIRST + 12;

	public static final int MENU_TOUCHSCREEN_AIM_THEN_SHOOT = Menu.FIRST + 13;
	public static final int MENU_TOUCHSCREEN_POINT_TO_SHOOT = Menu.FIRST + 14;

	public static final int GAME_NORMAL = 0;
	public static final int GAME_COLORBLIND = 1;

	/**
	 * Accessed only through the synchronized static setMode and getMode.
	 */
	private static int gameMode = GAME_NORMAL;
	/**
	 * This is fetched in each onCreate and exposed statically, so it is null until the first
	 * onCreate runs.
	 */
	public static Vibrator v;

	/**
	 * setFullscreen applies this to the window; because it starts true, the game opens fullscreen.
	 */
	private boolean fullscreen = true;

	/**
	 * This is true when the view was built from intent level data. It selects the preference key
	 * that onPause writes and makes onNewIntent drop later editor intents.
	 */
	private boolean activityCustomStarted = false;

	private static boolean dontRushMe = true;

	/**
	 * Assigned only on the layout path of onCreate, so it stays null when the levels come from the
	 * intent.
	 */
	private MoPubView moPubView;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		menu.add(0, MENU_COLORBLIND_MODE_ON, 0,
				R.string.menu_colorblind_mode_on);
		menu.add(0, MENU_COLORBLIND_MODE_OFF, 0,
				R.string.menu_colorblind_mode_off);

		menu.add(0, MENU_SOUND_ON, 0, R.string.menu_sound_on);
		menu.add(0, MENU_SOUND_OFF, 0, R.string.menu_sound_off);

		menu.add(0, MENU_VIBRATION_ON, 0, R.string.menu_vibration_on);
		menu.add(0, MENU_VIBRATION_OFF, 0, R.string.menu_vibration_off);

		menu.add(0, MENU_DONT_RUSH_ME, 0, R.string.menu_dont_rush_me);
		menu.add(0, MENU_RUSH_ME, 0, R.string.menu_rush_me);

		menu.add(0, MENU_NEW_GAME, 0, R.string.menu_new_game);

		menu.add(0, MENU_TOUCHSCREEN_AIM_THEN_SHOOT, 0,
				R.string.menu_touchscreen_aim_then_shoot);
		menu.add(0, MENU_TOUCHSCREEN_POINT_TO_SHOOT, 0,
				R.string.menu_touchscreen_point_to_shoot);

		menu.add(0, MENU_LEVEL_SELECT, 0, R.string.menu_select_level);

		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);

		menu.findItem(MENU_SOUND_ON).setVisible(!getSoundOn());
		menu.findItem(MENU_SOUND_OFF).setVisible(getSoundOn());

		menu.findItem(MENU_VIBRATION_ON).setVisible(!getVibration());
		menu.findItem(MENU_VIBRATION_OFF).setVisible(getVibration());

		menu.findItem(MENU_TOUCHSCREEN_AIM_THEN_SHOOT).setVisible(
				!getAimThenShoot());
		menu.findItem(MENU_TOUCHSCREEN_POINT_TO_SHOOT).setVisible(
				getAimThenShoot());

		menu.findItem(MENU_COLORBLIND_MODE_ON).setVisible(
				getMode() == GAME_NORMAL);
		menu.findItem(MENU_COLORBLIND_MODE_OFF).setVisible(
				getMode() != GAME_NORMAL);

		menu.findItem(MENU_DONT_RUSH_ME).setVisible(!getDontRushMe());
		menu.findItem(MENU_RUSH_ME).setVisible(getDontRushMe());

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case MENU_COLORBLIND_MODE_ON:
			setMode(GAME_COLORBLIND);
			break;
		case MENU_COLORBLIND_MODE_OFF:
			setMode(GAME_NORMAL);
			break;

		case MENU_SOUND_ON:
			setSoundOn(true);
			break;
		case MENU_SOUND_OFF:
			setSoundOn(false);
			break;

		case MENU_FULLSCREEN_ON:
			fullscreen = true;
			break;
		case MENU_FULLSCREEN_OFF:
			fullscreen = false;
			break;

		case MENU_VIBRATION_ON:
			SettingsScreen.VibrationGame = true;
			setVibration(true);
			break;
		case MENU_VIBRATION_OFF:
			SettingsScreen.VibrationGame = false;
			setVibration(false);
			break;

		case MENU_DONT_RUSH_ME:
			setDontRushMe(true);
			break;
		case MENU_RUSH_ME:
			setDontRushMe(false);
			break;

		case MENU_TOUCHSCREEN_AIM_THEN_SHOOT:
			setAimThenShoot(true);
			break;
		case MENU_TOUCHSCREEN_POINT_TO_SHOOT:
			setAimThenShoot(false);
			break;

		case MENU_NEW_GAME:
			// Restarts through the game thread, then zeroes both scores so that a later Back press
			// can't bring back the old total.
			mGameThread.newGame();
			CurrentScore4 = 0;
			LastScore4 = CurrentScore4;
			break;

		case MENU_LEVEL_SELECT:

			// Opens the level list and finishes this activity so it isn't left on the back stack.
			Intent myIntent = new Intent(this, PackScrollScreen.class);

			startActivity(myIntent);
			finish();
			super.onStop();

			break;

		case MENU_ABOUT:
			final Dialog dialog = new Dialog(this, R.style.myBackgroundStyle);
			dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
			dialog.setContentView(R.layout.custom_dialog);
			dialog.setTitle("About");
			dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
					R.drawable.bubble_default_1);
			dialog.show();
			return false;

		default:
			return false;
		}

		return true;
	}

	/**
	 * Sets one fullscreen flag and clears its opposite so the two never conflict, then asks the
	 * view to lay itself out again for the new window size.
	 */
	private void setFullscreen() {
		if (fullscreen) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		}
		mGameView.requestLayout();
	}

	/**
	 * The synchronized static accessors all lock on the class, so reads and writes of these
	 * settings are serialized across threads.
	 */
	public synchronized static void setMode(int mode) {
		gameMode = mode;
	}

	public synchronized static int getMode() {
		return gameMode;
	}

	/**
	 * The vibration, sound and aim-then-shoot settings are stored in SettingsScreen and
	 * FrozenBubble fields, so changing them here changes them on those screens as well.
	 */
	public synchronized static boolean getVibration() {
		return SettingsScreen.VibrationGame;
	}

	public synchronized static void setVibration(boolean so) {
		SettingsScreen.VibrationGame = so;
	}

	public synchronized static boolean getSoundOn() {
		return FrozenBubble.soundOn;
	}

	public synchronized static void setSoundOn(boolean so) {
		FrozenBubble.soundOn = so;
	}

	public synchronized static boolean getDontRushMe() {
		return dontRushMe;
	}

	public synchronized static void setDontRushMe(boolean dont) {
		dontRushMe = dont;
	}

	public synchronized static boolean getAimThenShoot() {
		return FrozenBubble.aimThenShoot;
	}

	public synchronized static void setAimThenShoot(boolean ats) {
		FrozenBubble.aimThenShoot = ats;
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Dismisses any dialog still open on the screens that launch this one before the game
		// screen is built.
		if (LevelsScreen.dialog != null && LevelsScreen.dialog.isShowing()) {
			LevelsScreen.dialog.dismiss();
		}
		if (Pack1Screen.dialog != null && Pack1Screen.dialog.isShowing()) {
			Pack1Screen.dialog.dismiss();
		}
		// The hardware volume keys adjust the music stream, which is the same stream SoundManager
		// plays on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
		// Get the score
		SharedPreferences score4 = getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		// Falls back to the in-memory CurrentScore4 when nothing is stored. LastScore4 then fixes
		// the value that the Back key restores.
		CurrentScore4 = score4.getInt("ScoreManager4", CurrentScore4);
		LastScore4 = CurrentScore4;
		super.onCreate(savedInstanceState);
		// This must come before setContentView, which both branches below call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		final Intent i = getIntent();

		// Without a levels4 byte array in the extras, the packaged layout is inflated; otherwise
		// the levels come from the intent.
		if (i == null || i.getExtras() == null
				|| !i.getExtras().containsKey("levels4")) {
			activityCustomStarted = false;
			setContentView(R.layout.game_layout_4);
			TextView text = (TextView) findViewById(R.id.level4);
			TextView text1 = (TextView) findViewById(R.id.NameLevel4);
			TextView text2 = (TextView) findViewById(R.id.ScoreName);
			TextView text3 = (TextView) findViewById(R.id.score4);

			// All four labels share this font asset.
			String customFontFileNameInAssets = "fonts/FromWhereYouAre.ttf";
			Typeface myTypeface = Typeface.createFromAsset(getAssets(),
					customFontFileNameInAssets);

			text.setTypeface(myTypeface);
			text1.setTypeface(myTypeface);
			text2.setTypeface(myTypeface);
			text3.setTypeface(myTypeface);

			Helper.overridePendingTransition(FrozenBubble4.this,
					R.anim.hold, R.anim.hold);

			mGameView = (GameView) findViewById(R.id.game);

			moPubView = (MoPubView) findViewById(R.id.adview);
			moPubView.setAdUnitId("YOUR_MOPUB_AD_UNIT_ID");
			moPubView.loadAd();
		} else {
			SharedPreferences prefs = getSharedPreferences(PREFS_NAME,
					MODE_PRIVATE);
			SharedPreferences.Editor e = prefs.edit();
			// LevelNum receives the saved custom level before the intent can override it, so it
			// holds the saved value rather than the override.
			int startingLevel = prefs.getInt("levelCustom4", 0);
			e.putInt("LevelNum", startingLevel);
			e.commit();

			// A level passed in the intent overrides the saved one
			int startingLevelIntent = i.getIntExtra("startingLevel4", -2);
			// -2 marks an absent extra, and any other value replaces the saved level; for example,
			// an extra of 5 starts at level 5 even when 2 was saved.
			if (startingLevelIntent != -2)
				startingLevel = startingLevelIntent;

			activityCustomStarted = true;

			mGameView = new GameView(this, i.getExtras()
					.getByteArray("levels4"), startingLevel);
			setContentView(mGameView);
		}
		// Both branches have set mGameView by this point. A saved bundle then overwrites the fresh
		// thread state.
		mGameThread = mGameView.getThread();
		if (savedInstanceState != null) {
			mGameThread.restoreState(savedInstanceState);
		}
		mGameView.requestFocus();

		setFullscreen();

		// Fills the labels once straight away, then starts the refresh loop 150 ms later; the task
		// reposts itself every 100 ms until onDestroy removes it.
		updateTime();
		handler.postDelayed(updateTimeTask, 150);

	}

	private Runnable updateTimeTask = new Runnable() {
		public void run() {
			updateTime();

			handler.postDelayed(this, 100);
		}
	};

	/**
	 * Created during activity construction on the main thread, so the task it runs can touch
	 * views.
	 */
	private Handler handler = new Handler();

	private void updateTime() {

		// Labels are looked up on each tick; a level of 3 and a score of 1200 display as 3 and
		// 1200.
		TextView time = (TextView) findViewById(R.id.level4);
		TextView score4 = (TextView) findViewById(R.id.score4);
		// Levels from the editor show in a view of their own, without these labels.
		if (time == null) return;
		time.setText("" + CurrentLevel4);
		score4.setText("" + CurrentScore4);

	}

	@Override
	protected void onPause() {
		super.onPause();
		// The thread is paused first, so the level index saved below is read from a stopped game.
		mGameView.getThread().pause();

		Intent i = getIntent();
		// Custom and packaged levels save their index under separate keys, so resuming one never
		// moves the other; onCreate reads levelCustom4 back on the intent path.
		if (i != null && activityCustomStarted) {
			final SharedPreferences prefs = getSharedPreferences(PREFS_NAME,
					MODE_PRIVATE);
			final SharedPreferences.Editor e = prefs.edit();
			e.putInt("levelCustom4", mGameThread.getCurrentLevelIndex());
			e.commit();
		} else {
			final SharedPreferences prefs = getSharedPreferences(PREFS_NAME,
					MODE_PRIVATE);
			final SharedPreferences.Editor e = prefs.edit();
			e.putInt("level4", mGameThread.getCurrentLevelIndex());
			e.commit();

		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// This session is ended in onStop.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");

	}

	@Override
	protected void onStop() {
		FlurryAgent.onEndSession(this);

		// Save the current score
		SharedPreferences prefs = getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// Whatever CurrentScore4 holds at this point is stored, including a value the Back key has
		// just restored.
		editor.putInt("ScoreManager4", CurrentScore4);
		editor.commit();

		super.onStop();

	}

	@Override
	protected void onDestroy() {
		// The ad view exists only when the game layout was inflated
		if (moPubView != null) {
			moPubView.destroy();
		}
		// Stops the refresh loop before teardown so that it doesn't run against a destroyed
		// activity.
		handler.removeCallbacks(updateTimeTask);
		super.onDestroy();
		if (mGameView != null) {
			// The view's cleanUp runs before the references are cleared.
			mGameView.cleanUp();
		}
		mGameView = null;
		mGameThread = null;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Pairs with restoreState in onCreate.
		mGameThread.saveState(outState);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Handles only an editor intent that arrives while packaged levels are showing; once
		// custom levels are up, further editor intents are dropped.
		if (intent == null || !EDITORACTION.equals(intent.getAction())
				|| activityCustomStarted) {
			return;
		} else {
			activityCustomStarted = true;

			int startingLevel = getSharedPreferences(PREFS_NAME,
					MODE_PRIVATE).getInt("levelCustom4", 0);
			// A level passed in the intent overrides the saved one
			int startingLevelIntent = intent.getIntExtra("startingLevel4",
					-2);
			if (startingLevelIntent != -2)
				startingLevel = startingLevelIntent;

			// Replaces the view and its thread with ones built from the new level data, then
			// starts a fresh game on them.
			mGameView = null;
			mGameView = new GameView(this, intent.getExtras()
					.getByteArray("levels4"), startingLevel);
			setContentView(mGameView);
			mGameThread = mGameView.getThread();
			mGameThread.newGame();
			mGameView.requestFocus();
			setFullscreen();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back discards the points earned this run and then finishes; the onStop that follows
		// saves the restored score.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			CurrentScore4 = LastScore4;
			finish();
		}
		super.onKeyDown(keyCode, event);
		return false;
	}

}
