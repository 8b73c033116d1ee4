/*
 * Loads the game's sound clips into a SoundPool once, storing their IDs at the SOUND_ indexes
 * defined in FrozenBubble4, and plays them at the music stream's current volume when sound is
 * enabled. A separate method posts a notification that blinks the LED and vibrates. After cleanUp
 * releases the pool, playSound can no longer be used.
 */
package com.briviza.bubbles.pack4;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;

import com.briviza.bubbles.R;

public class SoundManager extends Activity {
	// We will use a SoundPool to play every sound
	private SoundPool soundPool;

	// An array to contain the sound ID provided by the sound pool
	private int[] sm;
	Context context;

	public Vibrator vib;

	/**
	 * Posts notification ID 0 with a cyan LED blinking 100 ms on and 100 ms off, and a vibration
	 * of a 100 ms wait then a 1000 ms buzz; reusing ID 0 replaces any earlier one.
	 */
	public void RedFlashLight() {
		NotificationManager nm = (NotificationManager) (context
				.getSystemService(Context.NOTIFICATION_SERVICE));
		Notification notif = new Notification();
		notif.ledARGB = Color.CYAN;
		notif.flags = Notification.FLAG_SHOW_LIGHTS
				| Notification.FLAG_INSISTENT
				| Notification.FLAG_ONLY_ALERT_ONCE;
		notif.ledOnMS = 100;
		notif.ledOffMS = 100;
		notif.vibrate = new long[] { 100, 1000 };
		nm.notify(0, notif);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

	}

	public SoundManager(Context ctx) {
		context = ctx;
		// At most four clips play at once; starting another stops one of the streams already
		// playing.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);

		// load returns an ID straight away while decoding continues, so a play issued right after
		// construction may be silent.
		sm = new int[FrozenBubble4.NUM_SOUNDS];
		sm[FrozenBubble4.SOUND_WON] = soundPool.load(context, R.raw.applause, 1);
		sm[FrozenBubble4.SOUND_LOST] = soundPool
				.load(context, R.raw.lose, 1);
		sm[FrozenBubble4.SOUND_LAUNCH] = soundPool.load(context,
				R.raw.launch, 1);
		sm[FrozenBubble4.SOUND_DESTROY] = soundPool.load(context,
				R.raw.destroy_group, 1);
		sm[FrozenBubble4.SOUND_REBOUND] = soundPool.load(context,
				R.raw.rebound, 1);
		sm[FrozenBubble4.SOUND_STICK] = soundPool.load(context, R.raw.stick, 1);
		sm[FrozenBubble4.SOUND_HURRY] = soundPool.load(context, R.raw.hurry, 1);
		sm[FrozenBubble4.SOUND_NEWROOT] = soundPool.load(context,
				R.raw.newroot_solo, 1);

	}

	// Objects of this class are intended to be used as a set of sounds
	// played at specific points.
	public final void playSound(int sound) {
		if (FrozenBubble4.getSoundOn()) {
			AudioManager mgr = (AudioManager) context
					.getSystemService(Context.AUDIO_SERVICE);
			float streamVolumeCurrent = mgr
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			float streamVolumeMax = mgr
					.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// Scales playback by current over maximum music volume; for example, 6 of 15 plays at
			// 0.4 on both channels.
			float volume = streamVolumeCurrent / streamVolumeMax;
			soundPool.play(sm[sound], volume, volume, 1, 0, 1f);
		}
	}

	public final void cleanUp() {
		sm = null;
		context = null;
		// The pool is released and its reference cleared, so any later playSound call fails.
		soundPool.release();
		soundPool = null;
	}

}
