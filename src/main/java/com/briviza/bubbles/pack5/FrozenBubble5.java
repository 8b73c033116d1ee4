package com.briviza.bubbles.pack5;

import com.briviza.bubbles.R;
import com.briviza.bubbles.pack1.FrozenBubble;

/**
 * Game activity for pack 5: the first pack's, with this pack's layout, levels and saved score.
 */
public class FrozenBubble5 extends FrozenBubble {
	public FrozenBubble5() {
		super(R.layout.game_layout_5, "ScoreManager5", R.id.level5, R.id.score5, R.id.NameLevel5);
	}
}
