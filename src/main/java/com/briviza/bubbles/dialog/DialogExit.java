/*
 * Exit confirmation activity that applies a custom font to the message and both buttons. Each
 * button gives a 35 ms vibration when SettingsScreen.VibrationMenu is on, then closes the dialog.
 * Only the positive button and the back key also set the static MainScreen.ExitGame to 1, so the
 * choice is left in that shared flag.
 */
package com.briviza.bubbles.dialog;

import android.app.Activity;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.briviza.bubbles.MainScreen;
import com.briviza.bubbles.R;
import com.briviza.bubbles.SettingsScreen;

public class DialogExit extends Activity {
    
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// Hardware volume keys adjust the music stream while this dialog is in front.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(R.layout.exit_dialog); 
        
        TextView text = (TextView) findViewById(R.id.message);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/FromWhereYouAre.ttf");  
        text.setTypeface(font);
        
        TextView text2 = (TextView) findViewById(R.id.negativeButton);
        text2.setTypeface(font);
        
        TextView text3 = (TextView) findViewById(R.id.positiveButton);
        text3.setTypeface(font);
        
		Button Yes_Button = (Button) findViewById(R.id.positiveButton);
        Yes_Button.setOnClickListener(new OnClickListener() {
			public void onClick(View v)
			{
				if(SettingsScreen.VibrationMenu)
		        {
		            vibrator.vibrate(35); 
		        }
				
				finish();
				// finish() only schedules the close, so this assignment still runs.
				MainScreen.ExitGame = 1;		
			}
		});
		
		Button No_Button = (Button) findViewById(R.id.negativeButton);
		No_Button.setOnClickListener(new OnClickListener() {
			public void onClick(View v)
			{
				if(SettingsScreen.VibrationMenu)
		        {
		            vibrator.vibrate(35); 
		        }
				
				finish();
					
			}
		});
	}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Back is treated as a yes: the flag is set before the activity closes.
            MainScreen.ExitGame = 1;
            onBackPressed();
        }
        super.onKeyDown(keyCode, event);
        // Returns false for every key, after the superclass has handled it.
        return false;
    }
}
