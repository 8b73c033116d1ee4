/*
 * Main menu activity. It loads the saved frame delay and styles the menu labels with one asset
 * font. It wires the Play, Settings, Help, Info and Return buttons, and each of them vibrates for
 * 35 ms when SettingsScreen.VibrationMenu is set. Help, Settings and Info presses feed counters
 * that a later screen touch turns into three latched flags, and once all three hold, a numeric
 * console dialog opens that writes speed or level choices into the frozenbubble preferences. The
 * keys K, E and Y followed by Enter reach the same console. The info panel and the button panel
 * swap visibility, tracked by info_visible, which Return and Back both check before leaving the
 * screen.
 */
package com.briviza.bubbles;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.briviza.bubbles.dialog.DialogExit;

public class MainScreen extends Activity {

    /**
     * Frame delay shared as a static. onCreate replaces it with the saved "Speed" value, and the
     * console's OK handler sets it directly for inputs below 999, so 35 survives only when nothing
     * has been saved.
     */
    public static int GENERAL_FRAME_DELAY = 35;

    /**
     * Preferences file for the speed and per-pack level keys. Pack1Screen and PackScrollScreen
     * open the same file by this literal name.
     */
    public static final String PREFS_NAME = "frozenbubble";

    /**
     * Latch flags for the console. Once a touch or the K, E or Y key sets one, it stays true until
     * the console opens and all three are cleared.
     */
    boolean console_1 = false;
    boolean console_2 = false;
    boolean console_3 = false;

    /**
     * Counts Settings presses, but only while help_pressed is 1; otherwise a press resets it to 1.
     * A tap needs it at exactly 3.
     */
    int settings_presses = 0;

    /**
     * Set to 1 by the Help button and returned to 0 only when a touch opens the console.
     */
    int help_pressed = 0;

    /**
     * Incremented on every Info press and reset only when a touch opens the console. console_3
     * latches only on a touch made while this is exactly 2, so further presses move it past that
     * value.
     */
    int info_presses = 0;

    /**
     * Static exit request read in onResume: a value of 1 is cleared and finishes this activity the
     * next time it resumes.
     */
    public static int ExitGame = 0;
    /**
     * 1 while the info panel is shown and 0 while the button panel is. Return and Back restore the
     * buttons when it is 1 and otherwise leave the screen.
     */
    int info_visible = 0;
    public static LinearLayout lv1;

    /**
     * Raw text from the console field at the last OK press.
     */
    String console_text;



    /**
     * Posts notification id 0, which carries only a cyan LED blinking 100 ms on and 100 ms off
     * plus a vibration pattern, so posting again reuses the same slot.
     */
    public void RedFlashLight() {

        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification notif = new Notification();


        notif.ledARGB = Color.CYAN;
        notif.flags = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_INSISTENT | Notification.FLAG_ONLY_ALERT_ONCE;
        notif.ledOnMS = 100;
        notif.ledOffMS = 100;
        
	// The array alternates wait and vibrate durations in milliseconds. It starts with a 0 ms wait,
	// so the first 50 ms pulse begins at once.
	notif.vibrate = new long[] { 0, 50, 100, 50, 100, 50, 100, 400, 100, 300, 100,
                350 , 50, 200, 100, 100, 50, 600 };
        nm.notify(0, notif);
           	
    }

	
    /**
     * The activity calls this only the first time showDialog is used with an id and reuses the
     * dialog after that. Id 0 is about, 1 is help, 2 is the console, 3 is the about layout with
     * another icon and no title, and any other id gives null.
     */
    protected Dialog onCreateDialog(int id) {
               Dialog dialog;

                  switch(id) {
                	case 0:
                          dialog = new Dialog(this);
                          // requestWindowFeature has to run before setContentView, and the left
                          // icon can only be set after that feature is requested.
                          dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
                          dialog.setContentView(R.layout.custom_dialog);
                          dialog.setTitle(getString(R.string.about));
                          dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.icon_info);
                          break;
                	case 1:
                          dialog = new Dialog(this);
                          dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
                          dialog.setContentView(R.layout.help_dialog);
                          dialog.setTitle(getString(R.string.help));
                          dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.icon_help);
                          break; 
                	case 2:
                		  
                		   LayoutInflater factory = LayoutInflater.from(this);
                		   final View textEntryView = factory.inflate(R.layout.console_dialog, null);
                		   
                		   // OK parses the entry as an int and picks a range. Below 999 it is a
                		   // frame delay, and each following thousands band selects a level in one
                		   // pack: 1005 stores 4 under "level" and reports level 5, while 2001
                		   // stores 0 under "level2". The bounds are exclusive, so 999, 1999,
                		   // 2999, 3999, 4999 and anything from 5999 up change nothing.
                		   dialog = new AlertDialog.Builder(this)
                		       .setTitle("Console")
                		       .setView(textEntryView)
                		       .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                		           public void onClick(DialogInterface dialog, int whichButton) {
                		        	   EditText edittext = (EditText) textEntryView.findViewById(R.id.console);
                		        	   console_text = edittext.getText().toString();
                		        	   
                		        	   int input = Integer.parseInt(console_text);
                		        	   
                		        	   
            	   			        	SharedPreferences sp = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            	   					    SharedPreferences.Editor editor = sp.edit();
            	   			           
                		        	
                		        	// The delay is saved under "Speed" for the next onCreate and
                		        	// also applied at once through the static field.
                		        	if (input < 999) {
                		        		editor.putInt("Speed", input);
            	   			        	editor.commit();
                		        		GENERAL_FRAME_DELAY = input;
                		        		Toast.makeText(getApplicationContext(),
                    	                		"Game speed setted to " + input, Toast.LENGTH_SHORT).show();
                		        	}
                		        	if  ((input > 999) & (input < 1999)) {
                		        		// Stored as input minus 1001, so the saved level index is
                		        		// zero-based while the toast shows input minus 1000.
                		        		editor.putInt("level", input - 1001);
            	   			        	editor.commit();
                		        		Toast.makeText(getApplicationContext(),
                	                		"level " + (input - 1000) + " selected on default pack", Toast.LENGTH_SHORT).show();
                		        	}
                		        	if  ((input > 1999) & (input < 2999)) {
                		        		editor.putInt("level2", input - 2001);
            	   			        	editor.commit();
                		        		Toast.makeText(getApplicationContext(),
                	                		"level " + (input - 2000) + " selected on summer pack", Toast.LENGTH_SHORT).show();
                		        	}
                		        	if  ((input > 2999) & (input < 3999)) {
                		        		editor.putInt("level3", input - 3001);
            	   			        	editor.commit();
                		        		Toast.makeText(getApplicationContext(),
                	                		"level " + (input - 3000) + " selected on facebook pack", Toast.LENGTH_SHORT).show();
                		        	}
                		        	if  ((input > 3999) & (input < 4999)) {
                		        		// PackScrollScreen writes this same key when a grid cell
                		        		// is tapped, so both paths pick the same level.
                		        		editor.putInt("level4", input - 4001);
            	   			        	editor.commit();
                		        		Toast.makeText(getApplicationContext(),
                	                		"level " + (input - 4000) + " selected on xmas pack", Toast.LENGTH_SHORT).show();
                		        	}
                		        	if  ((input > 4999) & (input < 5999)) {
                		        		editor.putInt("level5", input - 5001);
            	   			        	editor.commit();
                		        		Toast.makeText(getApplicationContext(),
                	                		"level " + (input - 5000) + " selected on spring pack", Toast.LENGTH_SHORT).show();
                		        	}
                		        	
                		           }
                		       })
                		       .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                		           // Cancel adds nothing to the dialog's own dismissal, and the
                		           // entered text is not read.
                		           public void onClick(DialogInterface dialog, int whichButton) {

                		           }
                		       })
                		       .create();
                		 
                               break;
                        case 3:
                          dialog = new Dialog(this);
                          dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
                          dialog.setContentView(R.layout.custom_dialog);
                          dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.bubble_default_1);
                          break;

                        default:
                          dialog = null;	      
                }
                return dialog;
}

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// The theme is set before super.onCreate so the fullscreen, title-less style applies when
    	// the window is created.
    	setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
        super.onCreate(savedInstanceState);
        // Falls back to the current static value (35 unless already changed) when no "Speed" key
        // is saved.
        GENERAL_FRAME_DELAY = getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getInt("Speed", GENERAL_FRAME_DELAY);
        
        final Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        
        // While this screen is in front, the hardware volume keys adjust the music stream.
        setVolumeControlStream (AudioManager.STREAM_MUSIC);
        Helper.overridePendingTransition(this, R.anim.hold, R.anim.hold);
        setContentView(R.layout.main_layout);

        TextView text1 = (TextView)findViewById(R.id.Play_Button);
        TextView text2 = (TextView)findViewById(R.id.Settings_Button);
        TextView text3 = (TextView)findViewById(R.id.title);
        TextView text4 = (TextView)findViewById(R.id.help_button);
        TextView text5 = (TextView)findViewById(R.id.version);
        TextView text6 = (TextView)findViewById(R.id.copyright);
        TextView text7 = (TextView)findViewById(R.id.homepage);
        TextView text8 = (TextView)findViewById(R.id.credits_title);
        TextView text9 = (TextView)findViewById(R.id.credits);
        
        // A single typeface loaded from assets serves all nine labels.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/FromWhereYouAre.ttf");
        
        text1.setTypeface(font);
	    text2.setTypeface(font);
    	text3.setTypeface(font);
        text4.setTypeface(font);
        text5.setTypeface(font);
        text6.setTypeface(font);
        text7.setTypeface(font);
        text8.setTypeface(font);
        text9.setTypeface(font);
        
        
        Button next = (Button) findViewById(R.id.Play_Button);
    	next.setOnClickListener(new View.OnClickListener() {
    	             

   	             public void onClick(View view) {
   	            	 if (SettingsScreen.VibrationMenu) {
   	            	 v.vibrate(35);
   	            	 }
   	                  
   	                
   	    	          Intent myIntent2 = new Intent(view.getContext(), LevelsScreen.class);
    	    	      startActivityForResult(myIntent2, 0);     
   	            }
                   
               });
    	
        Button settings_bubble = (Button) findViewById(R.id.Settings_Button);
        settings_bubble.setOnClickListener(new View.OnClickListener() {
  	             

   	             public void onClick(View view) {
   	            	 if (SettingsScreen.VibrationMenu) {
   	            		v.vibrate(35);
   	            	 }
   	            	 
   	            	 // Help must come first for presses to accumulate. With help_pressed at 1 and
   	            	 // settings_presses at 0, three Settings presses reach 3.
   	            	 if (help_pressed == 1)
   	            		 settings_presses++;
   	            	 else
   	            		settings_presses=1;
   	            	 
   	                  // Each press is logged as a Flurry event before SettingsScreen opens,
   	                  // whether or not the press counted toward the console.
   	                  FlurryAgent.logEvent("Settings button pressed");
   	         		 Intent myIntent3 = new Intent(view.getContext(), SettingsScreen.class);
	    	         startActivityForResult(myIntent3, 0);    
   	            }
   	    	 
        });
        
        Button help = (Button) findViewById(R.id.help_button);
        help.setOnClickListener(new View.OnClickListener() {
  	             

   	             public void onClick(View view) {
   	            	 if (SettingsScreen.VibrationMenu) {
	            	 v.vibrate(35);
	            	 }
   	            	 
   	            	 // Arms the console sequence, because Settings presses only accumulate while
   	            	 // this is 1.
   	            	 help_pressed = 1;
   					     showDialog(1);
   	            }
   	    	 
        });
        
        Button about = (Button) findViewById(R.id.Info_Image);
        about.setOnClickListener(new View.OnClickListener() {
  	             

   	             public void onClick(View view) {
   	            	 if (SettingsScreen.VibrationMenu) {
   	            		v.vibrate(35);
   	            	 }
   	            	 
          	     	 // Counted for the console sequence before the panels swap.
          	     	 info_presses++;
   	                 FlurryAgent.logEvent("Info button pressed");
          	    	
      				 // Hides the button panel, shows the info panel and its scroll view, then
      				 // swaps the Info image for the Return image. Info therefore cannot be pressed
      				 // again until Return or Back restores it.
      				 LinearLayout rlayout1 = (LinearLayout) findViewById(R.id.button_main_layout);
      				 rlayout1.setVisibility(View.GONE);
            
      				 LinearLayout rlayout2 = (LinearLayout) findViewById(R.id.info_main_layout);
      				 rlayout2.setVisibility(View.VISIBLE);
      				 
      				 ScrollView rlayout3 = (ScrollView) findViewById(R.id.widget54);
      				 rlayout3.setVisibility(View.VISIBLE);
      				 
      				 View next_btn = findViewById(R.id.Info_Image);
    					next_btn.setVisibility(View.GONE);
    					
    					View next_btn2 = findViewById(R.id.Return_Image);
    					next_btn2.setVisibility(View.VISIBLE);
    					
    					info_visible = 1;
   	   	 
   	            }
   	    	 
        });
        
        Button return_img = (Button) findViewById(R.id.Return_Image);
        return_img.setOnClickListener(new View.OnClickListener() {
  	             

   	             public void onClick(View view) {
   	            	 if (SettingsScreen.VibrationMenu) {
   	            		v.vibrate(35);
   	            	 }
   	            	 
   	            	 // With the info panel up, Return restores the buttons; otherwise it closes
   	            	 // the menu.
   	            	 if (info_visible == 1) {
     				 
     				 LinearLayout rlayout1 = (LinearLayout) findViewById(R.id.button_main_layout);
     				 rlayout1.setVisibility(View.VISIBLE);
           
     				 LinearLayout rlayout2 = (LinearLayout) findViewById(R.id.info_main_layout);
     				 rlayout2.setVisibility(View.GONE);
     				 
     				 ScrollView rlayout3 = (ScrollView) findViewById(R.id.widget54);
     				 rlayout3.setVisibility(View.GONE);
        				 
     				 View next_btn = findViewById(R.id.Info_Image);
   					 next_btn.setVisibility(View.VISIBLE);
   					
   					 View next_btn2 = findViewById(R.id.Return_Image);
   					 next_btn2.setVisibility(View.GONE);
	          	    	
    					info_visible = 0;
   	   	            	
   	             }
   	             else {
   	            	 finish();
   	            	 
   	            }
   	             }
   	    	 
        });
    }
    
    protected void onStart() {
        super.onStart();
       
        // The Flurry session opened here is closed in onStop, so each visible period counts as one
        // session.
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
     }
     
     protected void onStop() {
        super.onStop();
        
        FlurryAgent.onEndSession(this);
     }
     protected void onResume()
     {
    	 // An exit request is cleared before finish so that a later MainScreen is not closed as
    	 // soon as it resumes. Otherwise MenuSound is started or stopped to match
    	 // SettingsScreen.SoundMenu.
    	 if (ExitGame == 1) {
    		 ExitGame = 0;
    		 finish();
    	 }
    	 else if (SettingsScreen.SoundMenu)
    		 startService(new Intent(this, MenuSound.class));
    	 else
    		 stopService(new Intent(this, MenuSound.class));
    	 super.onResume();
     }
     
     // A secret sequence of button presses followed by a tap opens the console
     @Override
     public boolean onTouchEvent(MotionEvent event)
     {

         // Only the down part of a touch advances the sequence, while every event is still
         // reported as handled below.
         if (event.getAction() == MotionEvent.ACTION_DOWN)
         {
        	 // Each check latches its flag when the counter holds its exact value at touch time,
        	 // and a miss never clears a flag that is already set. Example: Help, three Settings
        	 // presses (1, 2, 3), Info, Return, Info again, then a tap latches all three at once.
        	 if (settings_presses == 3)
        	 {
        		 console_1 = true;
        	 }
        	 
        	 if (help_pressed == 1)
        	 {
        		 console_2 = true;
        	 }
        	 
        	 if (info_presses == 2)
        	 {
        		 console_3 = true;
        	 }
        	 
        	 // Opening the console also clears the flags and counters, so the whole sequence must
        	 // be repeated to open it again.
        	 if (console_1 & console_2 & console_3) {
        		showDialog(2);
        		
        		console_1 = false;
       		    console_2 = false;
       		    console_3 = false;
       		    
       		    settings_presses = 0;
       	        help_pressed = 0;
       	        info_presses = 0;
       	        
       	        FlurryAgent.logEvent("Access to console");
        	 }
        }
         return true;
     }

   /**
    * The three letter flags latch in any order, and Enter opens the console once all are set. This
    * path does not reset the press counters. Only Back and Home report the key as handled.
    */
   public boolean onKeyDown(int keyCode, KeyEvent event) {
	   // Starts false so that keys other than Back and Home fall through to the default handling.
	   boolean r = false;
	   if (keyCode == KeyEvent.KEYCODE_K)
	   	 {
	   		 console_1 = true;
	   	 }
	   	 
	   	 if (keyCode == KeyEvent.KEYCODE_E)
	   	 {
	   		 console_2 = true;
	   	 }
	   	 
	   	 if (keyCode == KeyEvent.KEYCODE_Y)
	   	 {
	   		 console_3 = true;
	   	 }
	   	 
	   	 if (keyCode == KeyEvent.KEYCODE_ENTER) {
	   	 if (console_1 & console_2 & console_3) {
	   		showDialog(2);
	   		
	   		console_1 = false;
	  		   console_2 = false;
	  		   console_3 = false;
	  		
	  		  
	   	 }}

       // Back first closes the info panel if it is shown; otherwise it opens the DialogExit
       // activity instead of finishing directly.
       if (keyCode == KeyEvent.KEYCODE_BACK) {
      
    	   if (info_visible == 1) {
				 
				 LinearLayout rlayout1 = (LinearLayout) findViewById(R.id.button_main_layout);
				 rlayout1.setVisibility(View.VISIBLE);
       
				 LinearLayout rlayout2 = (LinearLayout) findViewById(R.id.info_main_layout);
				 rlayout2.setVisibility(View.GONE);
				 
				 ScrollView rlayout3 = (ScrollView) findViewById(R.id.widget54);
				 rlayout3.setVisibility(View.GONE);
				 
				 View next_btn = findViewById(R.id.Info_Image);
				 next_btn.setVisibility(View.VISIBLE);
				
				 View next_btn2 = findViewById(R.id.Return_Image);
				 next_btn2.setVisibility(View.GONE);
	    	    	
				info_visible = 0;
	            	
	        } else {
    		   Intent lIntentObj = new Intent(this, DialogExit.class);
    		   startActivity(lIntentObj);
    		   }
			
       }
       // Menu music stops on Back and Home, and returning true keeps the default Back action from
       // finishing this activity.
       if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
    	   stopService(new Intent(this, MenuSound.class));

    	   r = true;
       }

		return r;
   };

}
