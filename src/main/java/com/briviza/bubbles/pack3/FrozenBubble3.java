package com.briviza.bubbles.pack3;

import com.briviza.bubbles.R;
import com.briviza.bubbles.pack1.FrozenBubble;

/**
 * Game activity for pack 3: the first pack's, with this pack's layout, levels and saved score.
 */
public class FrozenBubble3 extends FrozenBubble {
	public FrozenBubble3() {
		super(R.layout.game_layout_3, "ScoreManager3", R.id.level3, R.id.score3, R.id.NameLevel3);
	}
}
