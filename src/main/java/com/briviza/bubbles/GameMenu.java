/*
 * An in-game pause menu that opens with a zoom transition and sends volume keys to the music
 * stream. Both buttons give an optional short buzz and then close the screen, going back to the
 * activity that opened it. A first press of the back key also writes to static state in
 * FrozenBubble before the screen closes.
 */
package com.briviza.bubbles;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.briviza.bubbles.pack1.FrozenBubble;

public class GameMenu extends Activity{
	public static int  GENERAL_FRAME_DELAY= 35;
	public static LinearLayout lv1;
	
	
	String console_text;
	 boolean console_1=false;
	 boolean console_2=false;
	 boolean console_3=false;
	

	public void onCreate(Bundle savedInstanceState)
	{
		
		super.onCreate(savedInstanceState);	
	
		final Vibrator vibrator = (Vibrator)this.getSystemService(VIBRATOR_SERVICE);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		Helper.overridePendingTransition(this, R.anim.zoom_enter, R.anim.zoom_exit); 

		setContentView(R.layout.ingame_menu);	
		
		Button Continue_Button = (Button) findViewById(R.id.ContinueButton);
		Continue_Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	// Vibration is checked against the static SettingsScreen.VibrationMenu flag on
            	// every tap, so a settings change applies without rebuilding this screen.
            	if (SettingsScreen.VibrationMenu == true) vibrator.vibrate(35);
            	finish();            	
            }
        });
		
		
		Button  Menu_Button = (Button) findViewById(R.id.MenuButton);
		Menu_Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	
            	if (SettingsScreen.VibrationMenu == true) vibrator.vibrate(35);         	            	
				finish();
            }
        });
		
	
	}	

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeated back events, with a repeat count above zero, skip this block, so holding the
        // key resets the score only once.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
        	FrozenBubble.BackMenu = 1;
        	// The score shown in the game is rolled back to LastScore, and BackMenu is set to 1,
        	// before the menu closes.
        	FrozenBubble.CurrentScore=FrozenBubble.LastScore;
        	onBackPressed();
    		
            }
            super.onKeyDown(keyCode, event);
            return false;
    }
	
}
