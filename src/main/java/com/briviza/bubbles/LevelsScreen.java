/*
 * A level-pack picker with five buttons. Each tap gives an optional buzz, logs an analytics event,
 * stores a pack number in the static mLevel, shows a loading dialog and starts that pack's game
 * activity. The locked pack depends on unlockFacebook: onCreate reads it from private preferences
 * under the key silentMode, and onStop writes it back, so an unlock lasts across restarts.
 * Analytics sessions open in onStart and close in onStop.
 */
package com.briviza.bubbles;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.briviza.bubbles.pack1.FrozenBubble;
import com.briviza.bubbles.pack2.FrozenBubble2;
import com.briviza.bubbles.pack3.FrozenBubble3;
import com.briviza.bubbles.pack4.FrozenBubble4;
import com.briviza.bubbles.pack5.FrozenBubble5;

public class LevelsScreen extends Activity{

	/**
	 * onCreate and onStop must use the same file name, or the unlock flag would be read from a
	 * different store than the one it is saved to.
	 */
	public static final String PREFS_NAME = "MyPrefsFile";
	public static int CurrentLevel1;
	
	public int Level;
	/**
	 * Static, so code outside this screen can reach the dialog from the last tap; each tap
	 * replaces it with a new one.
	 */
	public static ProgressDialog dialog;
	public static LinearLayout lv;
	/**
	 * Holds the chosen pack: 1 default, 2 summer, 3 locked, 4 spring, 5 winter.
	 */
	public static int mLevel;
	
	
	/**
	 * A value of 0 means locked and 1 means unlocked; any other stored value matches neither
	 * switch case, so a tap then only buzzes and logs.
	 */
	int unlockFacebook;

	public void onCreate(Bundle savedInstanceState)
	{
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		super.onCreate(savedInstanceState);				
		final Vibrator vibrator = (Vibrator)this.getSystemService(VIBRATOR_SERVICE);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);			
		
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);        
        // The field's current value is the default, which is 0 on a first run because no value has
        // been saved yet.
        unlockFacebook = settings.getInt("silentMode", unlockFacebook);			

		Helper.overridePendingTransition(this, R.anim.hold, R.anim.hold);
		setContentView(R.layout.levels_layout);
		
		
		
        // These ids are looked up again as Buttons further down; here they only get the custom
        // font.
        TextView  default_levels_button = (TextView) findViewById(R.id.default_levels_button);		
        TextView  summer_levels_button = (TextView) findViewById(R.id.summer_levels_button);
        TextView spring_levels_button = (TextView) findViewById(R.id.spring_levels_button);
        TextView winter_levels_button = (TextView) findViewById(R.id.winter_levels_button);
        TextView facebook_levels_button = (TextView) findViewById(R.id.facebook_levels_button);
        

		 // createFromAsset throws if the font file cannot be loaded, which would stop the screen
		 // from opening.
		 Typeface font = Typeface.createFromAsset( getAssets(), "fonts/FromWhereYouAre.ttf" );
	        

	        default_levels_button.setTypeface(font);
	        summer_levels_button.setTypeface(font);
	        spring_levels_button.setTypeface(font);
	        winter_levels_button.setTypeface(font);
	        facebook_levels_button.setTypeface(font);

		
		   Button default_levels = (Button) findViewById(R.id.default_levels_button);
		   default_levels.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View view) {
	            	if (SettingsScreen.VibrationMenu == true) vibrator.vibrate(35);	  
	            	
	          		// mLevel is set before startActivityForResult, so it already holds the pack
	          		// number when the game activity starts.
	          		mLevel = 1;	
	          		FlurryAgent.logEvent("Wake up levels selected");
	          		dialog = ProgressDialog.show(LevelsScreen.this, "", "Loading. Please wait...", true);
					Intent myIntent1 = new Intent(view.getContext(), FrozenBubble.class);
					// Every pack uses request code 0, so the code alone cannot tell which pack
					// returned a result.
					startActivityForResult(myIntent1, 0);   		
					

	            	
	            }
	        });
		
		  Button locked_levels = (Button) findViewById(R.id.facebook_levels_button);
		  locked_levels.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View view) {
	            	if (SettingsScreen.VibrationMenu == true) vibrator.vibrate(35);	  
	            	FlurryAgent.logEvent("Facebook levels selected");
	            	
	            	// The first tap opens the page and unlocks the pack; later taps start it
	            	switch (unlockFacebook){
	            	// Flag 1 sets mLevel to 3 and starts the pack.
	            	case 1: 
	            		mLevel = 3;
	            		dialog = ProgressDialog.show(LevelsScreen.this, "", "Loading. Please wait...", true);
		        		Intent myIntent3 = new Intent(view.getContext(), FrozenBubble3.class);
			        	startActivityForResult(myIntent3, 0);
			        	break;
	            	
	            	// On the first tap no game starts and no loading dialog is shown; mLevel
	            	// becomes 3, but the player must tap again to play.
	            	case 0:
	              		mLevel = 3;            	
	              		// This changes the flag only in memory; it reaches preferences in onStop,
	              		// which also runs when the browser covers this screen.
	              		unlockFacebook =1;
	            		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.facebook.com/pages/Example-Game/000000000000000")); 
						startActivity(browserIntent);
					
	            	}

	    		
	            }
	        });
		
		
		Button beach_levels = (Button) findViewById(R.id.summer_levels_button);
		beach_levels.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	if (SettingsScreen.VibrationMenu == true) vibrator.vibrate(35);
            	FlurryAgent.logEvent("Summer levels selected");

          		mLevel = 2;
          		dialog = ProgressDialog.show(LevelsScreen.this, "", "Loading. Please wait...", true);
        		Intent myIntent2 = new Intent(view.getContext(), FrozenBubble2.class);
	        	startActivityForResult(myIntent2, 0);  
    		
	            	
	            }
	        });
		
		Button spring_levels = (Button) findViewById(R.id.spring_levels_button);
		spring_levels.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	if (SettingsScreen.VibrationMenu == true) vibrator.vibrate(35);
            	
            	FlurryAgent.logEvent("Deep Valley levels selected");

           		// Spring is pack 4 and winter is pack 5, so the pack numbers do not follow the
           		// button order.
           		mLevel = 4;
           		dialog = ProgressDialog.show(LevelsScreen.this, "", "Loading. Please wait...", true);
         		Intent myIntent4 = new Intent(view.getContext(), FrozenBubble4.class);
	        	startActivityForResult(myIntent4, 0);    		

            }
	        });
		Button winter_levels = (Button) findViewById(R.id.winter_levels_button);
		winter_levels.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	if (SettingsScreen.VibrationMenu == true) vibrator.vibrate(35);	 
            	FlurryAgent.logEvent("Xmas levels selected");
            	
          		mLevel = 5;
          		dialog = ProgressDialog.show(LevelsScreen.this, "", "Loading. Please wait...", true);
        		Intent myIntent5 = new Intent(view.getContext(), FrozenBubble5.class);
	        	startActivityForResult(myIntent5, 0);    		

			   }
	        });
	}	
	
	
	public void onBackPressed() {
		super.onBackPressed();
		
		// The same hold animation as on entry, applied after super so it sets the exit transition.
		Helper.overridePendingTransition(this, R.anim.hold, R.anim.hold);	
		
	}
	
	 @Override
	    protected void onStart()
	    {
	        super.onStart();
	        // Each session opened here is closed in onStop, so one session covers each period the
	        // screen is visible.
	        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	    }

	    @Override
	    protected void onStop()
	    {
	        super.onStop();
	        
	        FlurryAgent.onEndSession(this);
	        
	        
	        // Saving here, not in the click handler, means the unlock is stored whenever the
	        // screen stops, including when the browser opens.
	        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE); 
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("silentMode", unlockFacebook);
			// commit writes synchronously and returns whether it succeeded; that result is not
			// checked.
			editor.commit();
	    }

	
}
