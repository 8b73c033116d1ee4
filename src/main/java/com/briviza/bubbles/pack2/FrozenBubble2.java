/*
 * Activity that runs the second bubble game. It hosts a GameView in one of two ways: from
 * game_layout_2, with level and score labels and an ad view, or, when the intent carries a levels2
 * byte array, as a bare view built from those levels. The score lives in static CurrentScore2:
 * onCreate reads it from preferences, onStop writes it back, and the back key resets it to the
 * LastScore2 snapshot. A handler refreshes the labels every 100 ms, and onPause stores the level
 * index under a key chosen by activityCustomStarted. The options menu flips settings held in
 * static fields shared with FrozenBubble and SettingsScreen.
 */
package com.briviza.bubbles.pack2;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.briviza.bubbles.Helper;
import com.briviza.bubbles.LevelsScreen;
import com.briviza.bubbles.R;
import com.briviza.bubbles.SettingsScreen;
import com.briviza.bubbles.pack1.FrozenBubble;
import com.mopub.mobileads.MoPubView;

public class FrozenBubble2 extends Activity {
	/**
	 * Intent action that onNewIntent accepts for loading editor levels.
	 */
	private static final String EDITORACTION = "org.jfedor.frozenbubble.GAME";
	public static final int GAME_NORMAL = 0;
	public static final int GAME_COLORBLIND = 1;
	/**
	 * The menu ids are all distinct, which both the switch in onOptionsItemSelected and findItem
	 * rely on.
	 */
	public static final int MENU_COLORBLIND_MODE_ON = Menu.FIRST;
	public static final int MENU_COLORBLIND_MODE_OFF = Menu.FIRST + 1;
	public static final int MENU_FULLSCREEN_ON = Menu.FIRST + 2;
	public static final int MENU_FULLSCREEN_OFF = Menu.FIRST + 3;
	public static final int MENU_SOUND_ON = Menu.FIRST + 4;
	public static final int MENU_SOUND_OFF = Menu.FIRST + 5;
	public static final int MENU_VIBRATION_ON = Menu.FIRST + 11;
	public static final int MENU_VIBRATION_OFF = Menu.FIRST + 12;
	public static final int MENU_DONT_RUSH_ME = Menu.FIRST + 6;
	public static final int MENU_RUSH_ME = Menu.FIRST + 7;
	public static final int MENU_NEW_GAME = Menu.FIRST + 8;
	public static final int MENU_TOUCHSCREEN_AIM_THEN_SHOOT = Menu.FIRST + 13;
	public static final int MENU_TOUCHSCREEN_POINT_TO_SHOOT = Menu.FIRST + 14;
	public static final int MENU_ABOUT = Menu.FIRST + 9;
	public static final int MENU_EDITOR = Menu.FIRST + 10;
	/**
	 * Sound indices run from 0 to 8, matching NUM_SOUNDS of 9.
	 */
	public static final int SOUND_WON = 0;
	public static final int SOUND_LOST = 1;
	public static final int SOUND_LAUNCH = 2;
	public static final int SOUND_DESTROY = 3;
	public static final int SOUND_REBOUND = 4;
	public static final int SOUND_STICK = 5;
	public static final int SOUND_HURRY = 6;
	public static final int SOUND_NEWROOT = 7;
	public static final int SOUND_NOH = 8;
	public static final int NUM_SOUNDS = 9;
	/**
	 * One preferences file holds the saved score and both level keys.
	 */
	public static final String PREFS_NAME = "frozenbubble";
	/**
	 * These are static so the values outlive a single instance; CurrentScore2 and CurrentLevel2
	 * are what updateTime shows.
	 */
	public static int CurrentScore2;
	/**
	 * The score when the game was entered or last restarted; the back key restores it.
	 */
	public static int LastScore2;
	public static int CurrentLevel2;
	public static int LastLevel2;
	public static int HighScore2;
	/**
	 * Assigned in onCreate and shared statically.
	 */
	public static Vibrator v;
	private static int gameMode = GAME_NORMAL;
	private static boolean dontRushMe = true;
	private GameView.GameThread mGameThread;
	private GameView mGameView;
	private MoPubView moPubView;
	private boolean fullscreen = true;
	/**
	 * True when the view was built from editor levels; it selects the level key in onPause and
	 * blocks a second editor load in onNewIntent.
	 */
	private boolean activityCustomStarted = false;

	/**
	 * Adds both entries of each on/off pair; onPrepareOptionsMenu then hides the entry that
	 * matches the current state.
	 */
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
		return true;
	}

	/**
	 * Runs before each showing, so only the entry that switches to the other state is visible;
	 * with sound on, only MENU_SOUND_OFF shows.
	 */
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

	public boolean onOptionsItemSelected(MenuItem item) {
		boolean processed = true;

		switch (item.getItemId()) {
		case MENU_COLORBLIND_MODE_ON:
			setMode(GAME_COLORBLIND);
			break;
		case MENU_COLORBLIND_MODE_OFF:
			setMode(GAME_NORMAL);
			break;
		// Only the flag changes here; the window follows on the next setFullscreen() call, which
		// onCreate and onNewIntent make.
		case MENU_FULLSCREEN_ON:
			fullscreen = true;
			break;
		case MENU_FULLSCREEN_OFF:
			fullscreen = false;
			break;
		case MENU_SOUND_ON:
			setSoundOn(true);
			break;
		case MENU_SOUND_OFF:
			setSoundOn(false);
			break;
		case MENU_VIBRATION_ON:
			// setVibration writes the same field, so the direct assignment and the call agree.
			SettingsScreen.VibrationGame = true;
			setVibration(true);
			break;
		case MENU_VIBRATION_OFF:
			SettingsScreen.VibrationGame = false;
			setVibration(false);
			break;
		case MENU_TOUCHSCREEN_AIM_THEN_SHOOT:
			setAimThenShoot(true);
			break;
		case MENU_TOUCHSCREEN_POINT_TO_SHOOT:
			setAimThenShoot(false);
			break;
		case MENU_DONT_RUSH_ME:
			setDontRushMe(true);
			break;
		case MENU_RUSH_ME:
			setDontRushMe(false);
			break;
		case MENU_NEW_GAME:
			// Zeroing both values means a later back press keeps the score at 0 rather than the
			// total from before the restart.
			mGameThread.newGame();
			CurrentScore2 = 0;
			LastScore2 = CurrentScore2;
			break;
		case MENU_ABOUT:
			final Dialog dialog2 = new Dialog(this, R.style.myBackgroundStyle);
			dialog2.requestWindowFeature(Window.FEATURE_LEFT_ICON);
			dialog2.setContentView(R.layout.custom_dialog);
			dialog2.setTitle("About");
			dialog2.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
			R.drawable.bubble_default_1);
			dialog2.show();
		default:
			processed = false;
		}

		return processed;
	}

	/**
	 * Sets one of FLAG_FULLSCREEN and FLAG_FORCE_NOT_FULLSCREEN, clears the other, then lays out
	 * the game view again for the new window size; mGameView must already be set.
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
	 * These static accessors lock on the FrozenBubble2 class, so they serialize with each other
	 * but not with code that touches the FrozenBubble or SettingsScreen fields directly.
	 */
	public static synchronized void setMode(int newMode) {
		gameMode = newMode;
	}

	public static synchronized int getMode() {
		return gameMode;
	}

	public static synchronized boolean getVibration() {
		return SettingsScreen.VibrationGame;
	}

	public static synchronized void setVibration(boolean so) {
		SettingsScreen.VibrationGame = so;
	}

	public static synchronized boolean getSoundOn() {
		return FrozenBubble.soundOn;
	}

	public static synchronized void setSoundOn(boolean so) {
		FrozenBubble.soundOn = so;
	}

	public static synchronized boolean getDontRushMe() {
		return dontRushMe;
	}

	public static synchronized void setDontRushMe(boolean dont) {
		dontRushMe = dont;
	}

	public static synchronized boolean getAimThenShoot() {
		return FrozenBubble.aimThenShoot;
	}

	public static synchronized void setAimThenShoot(boolean ats) {
		FrozenBubble.aimThenShoot = ats;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (LevelsScreen.dialog != null && LevelsScreen.dialog.isShowing()) {
			LevelsScreen.dialog.dismiss();
		}
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		SharedPreferences score2 = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

		// This runs before super.onCreate. The current static value is the default, so without a
		// saved key the in-memory score is kept; LastScore2 then snapshots it.
		CurrentScore2 = score2.getInt("ScoreManager2", CurrentScore2);
		LastScore2 = CurrentScore2;

		super.onCreate(savedInstanceState);
		// Must come before either setContentView below, since window features have to be requested
		// before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Intent intent = getIntent();
		// For editor levels, the start level is the saved levelCustom2 (default 0) unless the
		// intent's startingLevel2 differs from the -2 sentinel. An extra of 5 starts at level 5;
		// with no extra, the saved index is used.
		if (intent != null && intent.getExtras() != null
				&& intent.getExtras().containsKey("levels2")) {
			int startingLevel2 = getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getInt(
					"levelCustom2", 0);
			int startingLevelIntent2 = intent.getIntExtra("startingLevel2", -2);
			if (startingLevelIntent2 != -2) {
				startingLevel2 = startingLevelIntent2;
			}
			activityCustomStarted = true;
			mGameView = new GameView(this, intent.getExtras().getByteArray(
					"levels2"), startingLevel2);
			setContentView(mGameView);
		} else {
			activityCustomStarted = false;
			setContentView(R.layout.game_layout_2);
			TextView text = (TextView) findViewById(R.id.level2);
			TextView text2 = (TextView) findViewById(R.id.NameLevel2);
			TextView text3 = (TextView) findViewById(R.id.ScoreName);
			TextView text4 = (TextView) findViewById(R.id.score2);
			Typeface font = Typeface.createFromAsset(getAssets(),
					"fonts/FromWhereYouAre.ttf");
			text.setTypeface(font);
			text2.setTypeface(font);
			text3.setTypeface(font);
			text4.setTypeface(font);
			Helper.overridePendingTransition(this, R.anim.hold, R.anim.hold);
			mGameView = (GameView) findViewById(R.id.game);
			moPubView = (MoPubView)findViewById(R.id.adview);
			moPubView.setAdUnitId("YOUR_MOPUB_AD_UNIT_ID");
			moPubView.loadAd();
		}

		// Both branches set mGameView, so the thread can be fetched here.
		mGameThread = mGameView.getThread();

		if (savedInstanceState != null) {
			// This happens only on re-creation; the state comes from onSaveInstanceState.
			mGameThread.restoreState(savedInstanceState);
		}

		mGameView.requestFocus();
		setFullscreen();
		// Fill the labels at once, then start the 100 ms refresh loop.
		updateTime();
	    handler.postDelayed(updateTimeTask, 100);	
	}

	/**
	 * Re-posts itself every 100 ms until onDestroy removes it from the handler.
	 */
	private Runnable updateTimeTask = new Runnable() {
		public void run() {
			updateTime();
			handler.postDelayed(this, 100);
		}
	};

	private Handler handler = new Handler();

	/**
	 * The labels are looked up on every tick, since onNewIntent can replace the content view.
	 */
	private void updateTime() {
		TextView time = (TextView) findViewById(R.id.level2);
		TextView score2 = (TextView) findViewById(R.id.score2);
		// Levels from the editor show in a view of their own, without these labels.
		if (time == null) return;
		time.setText("" + CurrentLevel2);
		score2.setText("" + CurrentScore2);
	}

	protected void onPause() {
		super.onPause();
		// Pauses the game loop, then stores the current level index: under levelCustom2 for editor
		// levels, which onCreate and onNewIntent read back, and under level2 otherwise.
		mGameView.getThread().pause();
		Intent intent = getIntent();
		SharedPreferences sp;
		if (intent != null && activityCustomStarted) {
			sp = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt("levelCustom2", mGameThread.getCurrentLevelIndex());
			editor.commit();
		}
		else{
			sp = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt("level2", mGameThread.getCurrentLevelIndex());
			editor.commit();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Opens an analytics session that onStop closes.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop() {
		FlurryAgent.onEndSession(this);
		// Saves the score under ScoreManager2, the key onCreate reads; after a back press, this is
		// the restored LastScore2.
		SharedPreferences score2 = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = score2.edit();
		editor.putInt("ScoreManager2", CurrentScore2);
		editor.commit();
		super.onStop();
	}
	@Override
	protected void onDestroy() {
		// no ad view exists when custom levels were started
		if (moPubView != null) {
			moPubView.destroy();
		}
		// Stops the label refresh loop; without this it would keep posting after the activity is
		// gone.
		handler.removeCallbacks(updateTimeTask);
		super.onDestroy();
		if(mGameView != null) {
			// Releases the game view's resources, then drops both references.
			mGameView.cleanUp();
		}
		mGameView = null;
		mGameThread = null;
	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// The game thread writes its own state into the bundle that onCreate later passes to
		// restoreState.
		mGameThread.saveState(outState);
	}

	protected void onNewIntent(Intent intent) {
		// Only the first editor intent is taken; once activityCustomStarted is set, later ones are
		// ignored. The intent must carry extras, because getExtras() is used without a check.
		if (intent != null && EDITORACTION.equals(intent.getAction())
				&& !activityCustomStarted) {
			activityCustomStarted = true;
			// Uses the same level choice as onCreate: the saved levelCustom2, unless
			// startingLevel2 is not -2.
			int startingLevel2 = getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getInt(
					"levelCustom2", 0);
			int startingLevelIntent2 = intent.getIntExtra("startingLevel2", -2);
			if (startingLevelIntent2 != -2) {
				startingLevel2 = startingLevelIntent2;
			}
			mGameView = null;
			mGameView = new GameView(this, intent.getExtras().getByteArray(
					"levels2"), startingLevel2);
			setContentView(mGameView);
			mGameThread = mGameView.getThread();
			// Unlike onCreate, this starts a fresh game on the new view at once.
			mGameThread.newGame();
			mGameView.requestFocus();
			setFullscreen();
		}
	}

	/**
	 * Tries two level-editor activities in turn by explicit class name and finishes this activity
	 * if one starts. If neither is installed it opens a store search, and if that fails too it
	 * shows a toast.
	 */
	private void startEditor() {
		Intent intent = new Intent();

		intent.setClassName("sk.halmi.fbeditplus",
				"sk.halmi.fbeditplus.EditorActivity");
		try {
			startActivity(intent);
			finish();
		} catch (ActivityNotFoundException e) {
			intent.setClassName("sk.halmi.fbedit",
					"sk.halmi.fbedit.EditorActivity");
			try {
				startActivity(intent);
				finish();
			} catch (ActivityNotFoundException e2) {
				try {
					Toast.makeText(getApplicationContext(),
							R.string.install_editor, 1000).show();
					intent = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("market://search?q=frozen bubble level editor"));
					startActivity(intent);
				} catch (Exception e3) {
					Toast.makeText(getApplicationContext(),
							R.string.market_missing, 1000).show();
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Drops any points gained since the snapshot before calling finish, so onStop saves
			// the snapshot: entering with 120 and reaching 160, back saves 120.
			CurrentScore2 = LastScore2;
			finish();
		}
		super.onKeyDown(keyCode, event);
		// Returns false for every key after the superclass call.
		return false;
	}
}
