package com.briviza.bubbles.pack1;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.briviza.bubbles.GameMenu;
import com.briviza.bubbles.Helper;
import com.briviza.bubbles.LevelsScreen;
import com.briviza.bubbles.R;
import com.mopub.mobileads.MoPubView;

/**
 * Game activity for the first pack, and for the packs built on it. Score and level live in statics
 * that GameMenu and the settings read. Back opens GameMenu.
 */
public class FrozenBubble extends Activity {
	/**
	 * Slot indices for playing sounds; they must match the order SoundManager loads them in.
	 */
	public static final int SOUND_WON = 0;
	public static final int SOUND_LOST = 1;
	public static final int SOUND_LAUNCH = 2;
	public static final int SOUND_DESTROY = 3;
	public static final int SOUND_REBOUND = 4;
	public static final int SOUND_STICK = 5;
	public static final int SOUND_HURRY = 6;
	public static final int SOUND_NEWROOT = 7;
	public static final String PREFS_NAME = "frozenbubble";
	public static boolean soundOn = true;
	public static boolean aimThenShoot = false;
	/**
	 * Set to 1 by GameMenu's Back; the game screen then closes as soon as it shows again.
	 */
	public static int BackMenu = 0;
	public static int CurrentScore;
	public static int LastScore;
	public static int CurrentLevel;
	private final int layout, levelId, scoreId, nameId;
	private final String scoreKey;
	private GameView mGameView;
	private GameView.GameThread mGameThread;
	private MoPubView moPubView;
	private Handler handler = new Handler();

	public FrozenBubble() {
		this(R.layout.game_layout_1, "ScoreManager1", R.id.level1, R.id.score1, R.id.NameLevel1);
	}

	/**
	 * For the packs built on this one: their layout, the key of their score, and their labels.
	 */
	protected FrozenBubble(int layout, String scoreKey, int levelId, int scoreId, int nameId) {
		this.layout = layout;
		this.scoreKey = scoreKey;
		this.levelId = levelId;
		this.scoreId = scoreId;
		this.nameId = nameId;
	}

	public static synchronized boolean getSoundOn() {
		return soundOn;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (LevelsScreen.dialog != null && LevelsScreen.dialog.isShowing()) {
			LevelsScreen.dialog.dismiss();
		}
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// LastScore keeps the entry value, which GameMenu's Back restores.
		CurrentScore = getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getInt(scoreKey, 0);
		LastScore = CurrentScore;

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(layout);
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/FromWhereYouAre.ttf");
		for (int id : new int[] {levelId, scoreId, nameId, R.id.ScoreName}) {
			((TextView) findViewById(id)).setTypeface(font);
		}
		Helper.overridePendingTransition(this, R.anim.hold, R.anim.hold);
		mGameView = (GameView) findViewById(R.id.game);
		moPubView = (MoPubView) findViewById(R.id.adview);
		moPubView.setAdUnitId("YOUR_MOPUB_AD_UNIT_ID");
		moPubView.loadAd();

		mGameThread = mGameView.getThread();
		if (savedInstanceState != null) {
			mGameThread.restoreState(savedInstanceState);
		}
		mGameView.requestFocus();
		updateTimeTask.run();
	}

	/**
	 * Refreshes the level and score labels every 100 ms.
	 */
	private Runnable updateTimeTask = new Runnable() {
		public void run() {
			((TextView) findViewById(levelId)).setText("" + CurrentLevel);
			((TextView) findViewById(scoreId)).setText("" + CurrentScore);
			handler.postDelayed(this, 100);
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		if (BackMenu == 1) {
			BackMenu = 0;
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mGameThread.pause();
		getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit()
				.putInt(mGameView.levelKey(), mGameThread.getCurrentLevelIndex()).commit();
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop() {
		FlurryAgent.onEndSession(this);
		getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit().putInt(scoreKey, CurrentScore).commit();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		moPubView.destroy();
		handler.removeCallbacks(updateTimeTask);
		super.onDestroy();
		mGameView.cleanUp();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mGameThread.saveState(outState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(this, GameMenu.class));
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
