/*
 * Shows a settings screen where each of five buttons toggles an on/off flag and relabels itself.
 * The flags are static fields, four in this class and the game sound flag in FrozenBubble, so
 * other screens read them directly; nothing here writes them to storage, so they last only as long
 * as the process. onCreate inflates the layout, applies a font from the assets, labels each button
 * from its current flag, then attaches a listener that flips the flag and relabels the button.
 * onStart and onStop open and close a Flurry analytics session around the screen's visible
 * lifetime.
 */
package com.briviza.bubbles;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.briviza.bubbles.pack1.FrozenBubble;

public class SettingsScreen extends Activity {
		
	/**
	 * These are public static so other classes can read them without a reference to this activity;
	 * all three start false, so both vibration flags and colour-blind mode are off until toggled
	 * here.
	 */
	public static boolean VibrationMenu = false, VibrationGame = false, ColorbindMode = false;
	/**
	 * Package-private, so only classes in this package can read it; it starts true.
	 */
	static boolean SoundMenu = true;
		
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Makes the hardware volume keys adjust the music stream while this screen is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

			// Fetched once here and captured by the menu vibration listener below.
			final Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);												
					
			// Passes the hold animation as both the enter and the exit resource, before the layout
			// is set.
			Helper.overridePendingTransition(SettingsScreen.this, R.anim.hold, R.anim.hold);
							
	        setContentView(R.layout.settings_layout);   	       	        
	        
	        final TextView menuSoundText = (TextView) findViewById(R.id.menu_sound);
	        final TextView gameSoundText = (TextView) findViewById(R.id.game_sound);
	        final TextView menuVibrationText = (TextView) findViewById(R.id.menu_vibration);   
	        final TextView gameVibrationText = (TextView) findViewById(R.id.game_vibration); 
	        final TextView colorbindModeText = (TextView) findViewById(R.id.colorbind_mode);
	        
	        // createFromAsset throws if the font file is missing from the assets, which would stop
	        // onCreate before any button is wired.
	        final Typeface font = Typeface.createFromAsset(getAssets(), "fonts/FromWhereYouAre.ttf"); 
    		
    		menuSoundText.setTypeface(font);
    		gameSoundText.setTypeface(font);
    		menuVibrationText.setTypeface(font);
    		gameVibrationText.setTypeface(font); 
    		colorbindModeText.setTypeface(font);
			
    		// This is the same view as menuSoundText, cast to Button, so the typeface set above
    		// stays on it.
    		final Button menu_sound  = (Button)findViewById(R.id.menu_sound);
            
           	// Each label names the action a tap would take, not the current state: with SoundMenu
           	// true the button shows the "off" string.
           	if (SoundMenu)
           		menu_sound.setText(R.string.menu_sound_off_settings);
           	else
           		menu_sound.setText(R.string.menu_sound_on_settings);
           	
    	    menu_sound.setOnClickListener(new OnClickListener() { 
    	    	public void onClick(View view) { 	    	    		    	    		    	    			    	    			
    	    		// The flag is flipped first and the label is then chosen from the new value,
    	    		// so label and flag stay in step after every tap.
    	    		SoundMenu = ! SoundMenu;		    	    		
    	    		
    	    		if (SoundMenu)
    	    			menu_sound.setText(R.string.menu_sound_off_settings);
    	    		else
    	    			menu_sound.setText(R.string.menu_sound_on_settings); 
    	    	}
    	    });      
    	    
    	    final Button game_sound  = (Button)findViewById(R.id.game_sound);
            
           	if (FrozenBubble.soundOn)
           		game_sound.setText(R.string.game_sound_off_settings);
           	else
           		game_sound.setText(R.string.game_sound_on_settings);
           	
    	    game_sound.setOnClickListener(new OnClickListener() { 
    	    	public void onClick(View view) { 	    	    		    	    		    	    			    	    			
    	    		// Writes FrozenBubble's static flag directly, so the game picks up the new
    	    		// value with no hand-off step.
    	    		FrozenBubble.soundOn = !FrozenBubble.soundOn;		    	    		
    	    		
    	    		if (FrozenBubble.soundOn)
    	    			game_sound.setText(R.string.game_sound_off_settings);
    	    		else
    	    			game_sound.setText(R.string.game_sound_on_settings);    	    		 
    	    	}
    	    });   
    	    
    	    final Button menu_vibration  = (Button)findViewById(R.id.menu_vibration);
            
           	if (VibrationMenu)
           		menu_vibration.setText(R.string.menu_vibration_off_settings);
           	else
           		menu_vibration.setText(R.string.menu_vibration_on_settings);
           	
    	    menu_vibration.setOnClickListener(new OnClickListener() { 
    	    	public void onClick(View view) {    	    		
    	    		VibrationMenu =  ! VibrationMenu;   	    		
    	    		
    	    		if (VibrationMenu)
    	    			menu_vibration.setText(R.string.menu_vibration_off_settings);
    	    		else
    	    		{
    	    			menu_vibration.setText(R.string.menu_vibration_on_settings);
    	    			// Buzzes for 35 ms, only in the branch where VibrationMenu has just become
    	    			// false.
    	    			vibrator.vibrate(35);
    	    		}   	    		
    	    	}
    	    });   
    	    
    	    final Button game_vibration  = (Button)findViewById(R.id.game_vibration);
            
           	if (VibrationGame)
           		game_vibration.setText(R.string.game_vibration_off_settings);
           	else
           		game_vibration.setText(R.string.game_vibration_on_settings);
           	
    	    game_vibration.setOnClickListener(new OnClickListener() { 
    	    	public void onClick(View view) {    	    		
    	    		VibrationGame =  ! VibrationGame;    	    		    	    		
    	    		
    	    		if (VibrationGame)
    	    			game_vibration.setText(R.string.game_vibration_off_settings);
    	    		else
    	    			game_vibration.setText(R.string.game_vibration_on_settings);    	    		
    	    	}
    	    });
    	    
    	    final Button colorbind_mode  = (Button)findViewById(R.id.colorbind_mode);
            
           	if (ColorbindMode)
           		colorbind_mode.setText(R.string.colorblind_mode_off_settings);
           	else
           		colorbind_mode.setText(R.string.colorblind_mode_on_settings);
           	
    	    colorbind_mode.setOnClickListener(new OnClickListener() { 
    	    	public void onClick(View view) {    	    		
    	    		ColorbindMode =  ! ColorbindMode;    	    		    	    		
    	    		
    	    		if (ColorbindMode)
    	    			colorbind_mode.setText(R.string.colorblind_mode_off_settings);
    	    		else
    	    			colorbind_mode.setText(R.string.colorblind_mode_on_settings);    	    		
    	    	}
    	    });   
    	}
		
	@Override
	protected void onStart() {
	    super.onStart();
	    // Opens the analytics session for this activity; onStop ends it, so each start is paired
	    // with one end.
	    FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop() {		
		super.onStop();
	    
		FlurryAgent.onEndSession(this);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		// Runs after super.onBackPressed, so the hold animation applies to the transition out of
		// the finishing activity.
		Helper.overridePendingTransition(SettingsScreen.this, R.anim.hold, R.anim.hold);
	}
}
