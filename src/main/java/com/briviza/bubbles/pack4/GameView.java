/*
 * Reuses the pack1 engine with levels4.txt, the level4 preference and spring art for the
 * background and compressor; score and level go to FrozenBubble4's statics, colour-blind mode
 * follows its game mode, and the hurry countdown runs unless it says not to rush.
 */
package com.briviza.bubbles.pack4;

import android.content.Context;
import android.util.AttributeSet;

import com.briviza.bubbles.R;

/**
 * The fourth pack's game: the engine of pack1 with this pack's levels, art and FrozenBubble4's
 * statics.
 */
public class GameView extends com.briviza.bubbles.pack1.GameView {
	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GameView(Context context, byte[] levels, int startingLevel) {
		super(context, levels, startingLevel);
	}

	@Override
	protected String levelsFile() {
		return "levels4.txt";
	}

	@Override
	protected String levelKey() {
		return "level4";
	}

	@Override
	protected int backgroundId() {
		// Loaded once, in the thread's constructor, with the rest of the art.
		return R.drawable.background_spring;
	}

	@Override
	protected int compressorId() {
		return R.drawable.compressorspring;
	}

	@Override
	protected int getScore() {
		return FrozenBubble4.CurrentScore4;
	}

	@Override
	protected void setScore(int score) {
		FrozenBubble4.CurrentScore4 = score;
	}

	@Override
	protected void setLevel(int level) {
		FrozenBubble4.CurrentLevel4 = level;
	}

	@Override
	protected boolean colorblindMode() {
		return FrozenBubble4.getMode() == FrozenBubble4.GAME_COLORBLIND;
	}

	@Override
	protected boolean rushMe() {
		return !FrozenBubble4.getDontRushMe();
	}
}
