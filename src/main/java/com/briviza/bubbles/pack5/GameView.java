package com.briviza.bubbles.pack5;

import android.content.Context;
import android.util.AttributeSet;

import com.briviza.bubbles.R;

/**
 * The fifth pack's game: the engine of pack1 with this pack's levels and art.
 */
public class GameView extends com.briviza.bubbles.pack1.GameView {
	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected String levelsFile() {
		return "levels5.txt";
	}

	@Override
	protected String levelKey() {
		return "level5";
	}

	@Override
	protected int backgroundId() {
		return R.drawable.background_xmas;
	}

	@Override
	protected int compressorId() {
		return R.drawable.compressorsnow;
	}
}
