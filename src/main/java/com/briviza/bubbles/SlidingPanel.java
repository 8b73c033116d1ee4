/*
 * A LinearLayout that slides in from its right edge and back out each time toggle() is called,
 * then hides itself with GONE once the slide-out ends. The slide duration comes from the
 * SlidingPanel styleable and defaults to 300 ms.
 */
package com.briviza.bubbles;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

public class SlidingPanel extends LinearLayout{

	//speed of animation
	private int speed = 300;
	/**
	 * Holds the state the last toggle() moved to; it starts closed, so the first toggle opens the
	 * panel.
	 */
	private boolean isOpen = false;
	
	//executed when hide animation is finished
	Animation.AnimationListener collapseListener = new Animation.AnimationListener(){
	        public void onAnimationEnd(Animation animation){
	                setVisibility(View.GONE);
	        }
	        public void onAnimationRepeat(Animation animation){}
	        public void onAnimationStart(Animation animation){}
	};

	public SlidingPanel(Context ctxt, AttributeSet attrs){
	        super(ctxt, attrs);

	        TypedArray ta = ctxt.obtainStyledAttributes(attrs, R.styleable.SlidingPanel, 0, 0);

	        // Retrieve speed of animation
	        speed = ta.getInt(0, 300);

	        ta.recycle();
	}

	public void toggle()
	{
	        isOpen = !isOpen;
	        TranslateAnimation anim = null;

	        //opening animation
	        if(isOpen){
	                //the panel must be visible before it slides in
	                setVisibility(View.VISIBLE);
	                // With a width of 480 the panel starts 480 px to the right and moves to its
	                // laid-out position.
	                anim = new TranslateAnimation(getWidth(), 0, 0, 0);
	        }
	        else{
	              
	                //closing the whole panel
	                anim = new TranslateAnimation(0, getWidth(), 0, 0);
	                anim.setAnimationListener(collapseListener);
	        }

	        //Common final operations
	        anim.setDuration(speed);
	        anim.setInterpolator(new AccelerateInterpolator(1.0f));
	        startAnimation(anim);
	}


}
