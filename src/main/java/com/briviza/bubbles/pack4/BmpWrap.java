/*
 * Pairs an integer id with a Bitmap that is assigned after construction.
 */
package com.briviza.bubbles.pack4;

import android.graphics.Bitmap;

class BmpWrap {
	BmpWrap(int id) {
		this.id = id;
	}
	public int id;
	public Bitmap bmp;
}
