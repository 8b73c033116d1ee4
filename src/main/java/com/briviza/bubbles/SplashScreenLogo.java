/*
 * Splash activity that fades in a loading label in a custom font, then waits about three seconds
 * on a background thread before opening the MainScreen action and finishing itself. The thread
 * counts 100 ms sleeps while _active holds, up to _splashTime. onDestroy sets stop, so a thread
 * that finishes late only closes this activity instead of launching the next screen. onResume
 * gives a second path to MainScreen when Ad_clicked is 1.
 */
package com.briviza.bubbles;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

public class SplashScreenLogo extends Activity
{
    
	TextView txtdata;
	Animation animationfadein;
    protected boolean _active = true;
    protected int _splashTime = 3000;
    private int Ad_clicked = 0;
    private int Ad_shown = 0;
	private int Splash_time = 1;
	private boolean stop = false;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
	{
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_logo);
        
        txtdata = (TextView)findViewById(R.id.text_loading);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/FromWhereYouAre.ttf");  
        txtdata.setTypeface(font);
       
         animationfadein = AnimationUtils.loadAnimation(this, R.anim.fade_in);
         txtdata.setVisibility(View.VISIBLE);
         txtdata.startAnimation(animationfadein);
        
        Thread splashThread = new Thread()
		{
            
            @Override
            public void run()
			{
                try
				{
                    int waited = 0;
                    // With _splashTime at 3000 the loop runs 30 sleeps of 100 ms; a sleep taken
                    // while _active is false would not count.
                    while(_active && (waited < _splashTime))
					{
                       
                        sleep(100);
                        
                        if(_active)
						{
                            waited += 100;
                        }
                    }
                }
				catch(InterruptedException e)
				{
					// interrupted: move on to the next screen
                }
				finally
				{
					// Runs after a normal end or an interrupt; the next screen opens only if the
					// activity was not destroyed and Ad_shown is 0.
					if (!stop)
					{
					Splash_time = 1;
					if (Ad_shown == 0)
					{
						Intent i = new Intent("com.briviza.bubbles.MainScreen");
		                startActivity(i);
		    			finish();
					}
				}
					else {finish();}
				}
            }
			
        };
        splashThread.start();

    }

    @Override
    protected void onDestroy()
	{
        stop = true;
        super.onDestroy();
    }
    
    @Override
    public void onPause()
	{
        super.onPause();
    }
    
    @Override
    public void onResume()
	{
        super.onResume();
        if (Ad_clicked == 1)
		{
        	Ad_clicked = 0;
        	Intent i = new Intent("com.briviza.bubbles.MainScreen");
            startActivity(i);
			finish();
        }

    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event)
	{
        // Every touch is consumed, and a press only sets _active, which keeps the countdown
        // running.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
            _active = true;
        }
        
        return true;
    }
}
