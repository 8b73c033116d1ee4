/*
 * Pairs an integer id with a bitmap that starts null.
 */
package com.briviza.bubbles.pack1;

import android.graphics.Bitmap;

class BmpWrap {
  public int id;
  public Bitmap bmp;

  BmpWrap(int i) { 
	  id = i;
	  
  }
}
