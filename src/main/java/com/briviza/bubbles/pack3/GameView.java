package com.briviza.bubbles.pack3;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The third pack's game: the engine of pack1 with this pack's levels.
 */
public class GameView extends com.briviza.bubbles.pack1.GameView {
	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected String levelsFile() {
		return "levels3.txt";
	}

	@Override
	protected String levelKey() {
		return "level3";
	}
}
