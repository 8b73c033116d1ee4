/*
 * Loads the game's sound effects into a SoundPool once and plays them by index, scaled to the
 * music stream volume. sm maps each FrozenBubble SOUND_ index to the pool's sample id. cleanUp
 * releases the pool, and playSound must not be called after it.
 */
package com.briviza.bubbles.pack1;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.briviza.bubbles.R;

public class SoundManager
{
    Context context;
	private SoundPool soundPool;
	private int[] sm;     //the sound-map (because SoundPool returns an int)

	public SoundManager(Context context)
	{
		this.context = context;
		
	    // Up to 4 sounds play at once; any slots of sm not loaded below stay 0.
	    soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0); 
	    sm = new int[9];
		sm[FrozenBubble.SOUND_WON] = soundPool.load(context, R.raw.applause, 1);
		sm[FrozenBubble.SOUND_LOST] = soundPool.load(context, R.raw.lose, 1);
		sm[FrozenBubble.SOUND_LAUNCH] = soundPool.load(context, R.raw.launch, 1);
		sm[FrozenBubble.SOUND_DESTROY] = soundPool.load(context, R.raw.destroy_group, 1);
		sm[FrozenBubble.SOUND_REBOUND] = soundPool.load(context, R.raw.rebound, 1);
		sm[FrozenBubble.SOUND_STICK] = soundPool.load(context, R.raw.stick, 1);
		sm[FrozenBubble.SOUND_HURRY] = soundPool.load(context, R.raw.hurry, 1);
		sm[FrozenBubble.SOUND_NEWROOT] = soundPool.load(context, R.raw.newroot_solo, 1);
		
	}
	
    public final void playSound(int id) 
    {
    	 if (FrozenBubble.getSoundOn()) {   	
	        AudioManager mgr = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);  
	        float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);  
	        float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);  
	        // The ratio of current to maximum volume; for example, 9 of 15 gives 0.6 for both
	        // channels.
	        float volume = streamVolumeCurrent / streamVolumeMax;  
	        // Priority 1, no loop, normal rate.
	        soundPool.play(sm[id], volume, volume, 1, 0, 1.0f); 
    	 }
	}
    
    public final void cleanUp() {
		sm = null;
		context = null;
    	soundPool.release(); 
    	soundPool = null;
    }
}
