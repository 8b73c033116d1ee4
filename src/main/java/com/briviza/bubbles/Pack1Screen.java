/*
 * Difficulty menu for one level pack. It decides which buttons work from saved progress, styles
 * them with the asset font, and each working button shows a progress dialog and starts
 * FrozenBubble4 with request code 0. Progress comes from the "LevelNum" key in the frozenbubble
 * preferences. The unlockFacebook state lives under "silentMode" in the separate MyPrefsFile and
 * is written back in onStop. mLevel and dialog are public statics that the button handlers
 * overwrite on each click.
 */
package com.briviza.bubbles;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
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

import com.briviza.bubbles.pack4.FrozenBubble4;

public class Pack1Screen extends Activity {
    /**
     * A preferences file separate from "frozenbubble"; only the silentMode key is kept here.
     */
    public static final String PREFS_NAME = "MyPrefsFile";
    
    public static ProgressDialog dialog;
    public static LinearLayout lv;
	public static int unlockLevel;
	public static int unlockMedium;
	public static int mLevel;
	public static int CurrentLevel1;
	public int Level;
    /**
     * 0 until the medium button's page branch runs, then 1; onStop persists it.
     */
    int unlockFacebook;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    		SharedPreferences sp = getSharedPreferences("frozenbubble", MODE_PRIVATE);
            // unlockLevel is 0 when nothing is saved. Values from 2 to 26 set unlockMedium to 1
            // and values at or below 0 set it to 0, while 1 or anything above 26 leaves the static
            // unlockMedium at whatever it last held.
            unlockLevel = sp.getInt("LevelNum", 0);
            
            if (unlockLevel <= 0)
    		{
    			unlockMedium = 0;
    		}
    		
    		if (unlockLevel >= 2 & unlockLevel <=26)
    		{
    			unlockMedium = 1;
    		}
    		
    		// The theme is set before super.onCreate so the fullscreen style applies to the new
    		// window.
    		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
  		  	super.onCreate(savedInstanceState);
            
            final Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            setVolumeControlStream (AudioManager.STREAM_MUSIC);
            
            SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            // The field's own value, 0 on a new instance, is the default when silentMode is
            // absent.
            unlockFacebook = settings.getInt("silentMode", unlockFacebook);
            
            
            Helper.overridePendingTransition(this, R.anim.hold, R.anim.hold);
            setContentView(R.layout.pack1_layout);
              
              TextView text5 = (TextView)findViewById(R.id.easy_levels_button);
              TextView text6 = (TextView)findViewById(R.id.medium_levels_button);
              TextView text7 = (TextView)findViewById(R.id.hard_levels_button);
              TextView text8 = (TextView)findViewById(R.id.extreme_levels_button);
              TextView text9 = (TextView)findViewById(R.id.impossible_levels_button);
              
              Typeface font = Typeface.createFromAsset(getAssets(), "fonts/FromWhereYouAre.ttf");
              
              text5.setTypeface(font);
              text6.setTypeface(font);
              text7.setTypeface(font);
              text8.setTypeface(font);
              text9.setTypeface(font);
             
              
           	  Button easy_levels = (Button) findViewById(R.id.easy_levels_button);
              easy_levels.setOnClickListener(new View.OnClickListener() {
        	             

        	             public void onClick(View view) {
        	            	 if (SettingsScreen.VibrationMenu) {
        	            	 v.vibrate(35);
        	            	 }
        	            	 
        	            	 // Easy selects mLevel 1 and keeps the progress dialog in the static
        	            	 // field dialog while FrozenBubble4 starts.
        	            	 mLevel = 1;
     	                     dialog = ProgressDialog.show(Pack1Screen.this, "",
     	                         "Loading. Please wait...", true);
     	     	          	  Intent myIntent1 = new Intent(view.getContext(), FrozenBubble4.class);
     	    	    	      startActivityForResult(myIntent1, 0); 
        	            	 
        	                }
        	    	 
                       });
              
              Button medium_levels = (Button) findViewById(R.id.medium_levels_button);
              medium_levels.setEnabled(false);
              
              medium_levels.setOnClickListener(new View.OnClickListener() {
            	             
            	             public void onClick(View view) {
            	            	 if (SettingsScreen.VibrationMenu) {
            	            		 v.vibrate(35);
            	            	 }

         	                    // State 0 sets mLevel to 3, marks the page as visited and opens it
         	                    // in the browser without starting the game. State 1 shows the
         	                    // progress dialog, starts FrozenBubble4 and falls into the empty
         	                    // default. Any other value does nothing.
         	                    switch (unlockFacebook) {
        		  				case 0:

        		  						mLevel=3;
        		  				        unlockFacebook=1;
        		  				        Intent browserIntent = new Intent(Intent.ACTION_VIEW, 
        		  				        			Uri.parse("http://social.example/pages/game-page"));
        		  				        startActivity(browserIntent);
        		  						
        		  				break;
        		  			 case 1:
        		  				 			dialog = ProgressDialog.show(Pack1Screen.this, "",
 					                         										"Loading. Please wait...", true);
        		  				 			Intent myIntent3 = new Intent(view.getContext(), FrozenBubble4.class);
        		  				 			startActivityForResult(myIntent3, 0); 
        		  				 
        		  				default:
        		  				}
            	            }

            	    	 
                           });
              
              Button hard_levels = (Button) findViewById(R.id.hard_levels_button);
              
              // Hard gets a listener only when unlockMedium is 1 and is disabled when it is 0. Any
              // other value leaves it enabled with no listener.
              switch(unlockMedium)
  			{
  			   case 0:
  				     hard_levels.setEnabled(false);
  			       break;
  			   case 1:
  				   hard_levels.setOnClickListener(new View.OnClickListener() {
        	             

        	             public void onClick(View view) {
        	            	 if (SettingsScreen.VibrationMenu) {
        	            		 v.vibrate(35);
        	            	 }

        	                     // mLevel is not set here, so it keeps the value from whichever
        	                     // button last set it.
        	                     dialog = ProgressDialog.show(Pack1Screen.this, "",
        	                         "Loading. Please wait...", true);
        	     	          	  Intent myIntent3 = new Intent(view.getContext(), FrozenBubble4.class);
        	    	    	      startActivityForResult(myIntent3, 0); 
        	             }
        	    	 
                      });
				    break;
  			}
              
              // Extreme and impossible are always disabled on this screen.
              Button extreme_levels = (Button) findViewById(R.id.extreme_levels_button);
              extreme_levels.setEnabled(false);
              
              Button impossible_levels = (Button) findViewById(R.id.impossible_levels_button);
              impossible_levels.setEnabled(false);
       }
     
    @Override
    public void onBackPressed() {
     	super.onBackPressed();
     		// The zoom transition is applied right after super.onBackPressed has begun finishing
     		// the activity.
     		Helper.overridePendingTransition(this, R.anim.zoom_enter, R.anim.zoom_exit);
     	}
    
    protected void onStop() {
        super.onStop();
       
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        
        // Saving on every stop carries the state set by the first medium press into later
        // launches, so the page branch does not repeat.
        editor.putInt("silentMode", unlockFacebook);
        editor.commit();
       
     }
}
