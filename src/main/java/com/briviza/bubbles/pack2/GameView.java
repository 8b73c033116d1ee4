/*
 * Reuses the pack1 engine with levels2.txt and the level2 preference, sending score and level to
 * FrozenBubble2's statics; colour-blind mode follows FrozenBubble2's game mode, and the hurry
 * countdown runs unless FrozenBubble2 says not to rush.
 */
package com.briviza.bubbles.pack2;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The second pack's game: the engine of pack1 with this pack's levels and FrozenBubble2's statics.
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
		return "levels2.txt";
	}

	@Override
	protected String levelKey() {
		return "level2";
	}

	@Override
	protected int getScore() {
		return FrozenBubble2.CurrentScore2;
	}

	@Override
	protected void setScore(int score) {
		FrozenBubble2.CurrentScore2 = score;
	}

	@Override
	protected void setLevel(int level) {
		FrozenBubble2.CurrentLevel2 = level;
	}

	@Override
	protected boolean colorblindMode() {
		// Works beside the settings' switch: either one picks the colour-blind bitmaps.
		return FrozenBubble2.getMode() == FrozenBubble2.GAME_COLORBLIND;
	}

	@Override
	protected boolean rushMe() {
		return !FrozenBubble2.getDontRushMe();
	}
}
