/*
 * Holds one score and copies it into or out of a Bundle under one fixed key.
 */
package com.briviza.bubbles.pack1;

import android.os.Bundle;

public class ScoreManager 
{
	public int CurrentScore;	
	
	public void saveScore(Bundle map)
	{
		map.putInt("LevelManager-currentScore",CurrentScore);
	}

	public void restoreScore(Bundle map)
	{
		CurrentScore = map.getInt("LevelManager-currentScore");
	}
	
	public int getScore()
	{
		return CurrentScore;
	}
}
