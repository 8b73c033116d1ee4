package com.briviza.bubbles.pack1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rules of the board: rows of 8 and 7 bubbles, packed in a hexagonal grid, hanging from a
 * ceiling that the compressor pushes down. Units are those of a 320x480 screen.
 */
class Board {
	static final int COLS = 8, ROWS = 13, LOSE_ROW = 12;
	static final int LEFT = 32, RIGHT = 288, TOP = 28, ROW_H = 28, R = 16, D = 32;
	/** A bubble touches another when their centres are closer than this. */
	static final int TOUCH = 28;

	/** The colour of each cell, 0 to 7, or -1 when it is free. */
	final int[][] cells = new int[ROWS][COLS];
	/** Rows that the compressor has come down. */
	int drop;

	/** One level: a line a row, '1' to '8' for a colour, any other character for a free cell. */
	Board(String level) {
		String[] lines = level.split("\n");
		for (int r = 0; r < ROWS; r++) {
			Arrays.fill(cells[r], -1);
			for (int c = 0; r < lines.length && c < width(r) && c < lines[r].length(); c++) {
				char ch = lines[r].charAt(c);
				if (ch >= '1' && ch <= '8') cells[r][c] = ch - '1';
			}
		}
	}

	static int width(int r) {
		return r % 2 == 0 ? COLS : COLS - 1;
	}

	static float x(int r, int c) {
		return LEFT + R + c * D + (r % 2) * R;
	}

	float y(int r) {
		return ceiling() + r * ROW_H + R;
	}

	float ceiling() {
		return TOP + drop * ROW_H;
	}

	/** Whether a bubble centred at (x, y) touches the ceiling or a bubble of the board. */
	boolean touches(float x, float y) {
		if (y - R <= ceiling()) return true;
		for (int r = 0; r < ROWS; r++)
			for (int c = 0; c < width(r); c++)
				if (cells[r][c] >= 0 && dist2(x, y, x(r, c), y(r)) < TOUCH * TOUCH) return true;
		return false;
	}

	/** The free cell nearest to (x, y), as {row, column}. */
	int[] snap(float x, float y) {
		int[] best = null;
		float bestDist = Float.MAX_VALUE;
		for (int r = 0; r < ROWS; r++)
			for (int c = 0; c < width(r); c++) {
				float d = dist2(x, y, x(r, c), y(r));
				if (cells[r][c] < 0 && d < bestDist) {
					best = new int[] {r, c};
					bestDist = d;
				}
			}
		return best;
	}

	/** Takes off the group of the bubble at (r, c) when it holds three or more of its colour. */
	List<int[]> burst(int r, int c) {
		boolean[][] group = reach(Arrays.asList(new int[] {r, c}), cells[r][c]);
		int n = 0;
		for (boolean[] row : group)
			for (boolean in : row) n += in ? 1 : 0;
		return n < 3 ? new ArrayList<int[]>() : take(group, true);
	}

	/** Takes off the bubbles that no longer hang from the ceiling. */
	List<int[]> dropFloating() {
		List<int[]> top = new ArrayList<int[]>();
		for (int c = 0; c < COLS; c++) top.add(new int[] {0, c});
		return take(reach(top, -1), false);
	}

	/** The colours left on the board. */
	List<Integer> colors() {
		List<Integer> left = new ArrayList<Integer>();
		for (int[] row : cells)
			for (int v : row)
				if (v >= 0 && !left.contains(v)) left.add(v);
		return left;
	}

	/** Whether a bubble stands below the bottom line. */
	boolean lost() {
		for (int r = Math.max(0, LOSE_ROW - drop); r < ROWS; r++)
			for (int v : cells[r])
				if (v >= 0) return true;
		return false;
	}

	/** The cells joined to the seeds through bubbles of one colour, or of any when color is -1. */
	private boolean[][] reach(List<int[]> seeds, int color) {
		boolean[][] seen = new boolean[ROWS][COLS];
		List<int[]> todo = new ArrayList<int[]>(seeds);
		while (!todo.isEmpty()) {
			int[] p = todo.remove(todo.size() - 1);
			int r = p[0], c = p[1];
			if (r < 0 || r >= ROWS || c < 0 || c >= width(r) || seen[r][c] || cells[r][c] < 0
					|| (color >= 0 && cells[r][c] != color)) continue;
			seen[r][c] = true;
			int s = r % 2 == 0 ? -1 : 0;
			todo.addAll(Arrays.asList(new int[] {r, c - 1}, new int[] {r, c + 1},
					new int[] {r - 1, c + s}, new int[] {r - 1, c + s + 1},
					new int[] {r + 1, c + s}, new int[] {r + 1, c + s + 1}));
		}
		return seen;
	}

	/** Frees the bubbles inside the mask, or outside it, and returns them as {row, column, colour}. */
	private List<int[]> take(boolean[][] mask, boolean inside) {
		List<int[]> taken = new ArrayList<int[]>();
		for (int r = 0; r < ROWS; r++)
			for (int c = 0; c < COLS; c++)
				if (cells[r][c] >= 0 && mask[r][c] == inside) {
					taken.add(new int[] {r, c, cells[r][c]});
					cells[r][c] = -1;
				}
		return taken;
	}

	private static float dist2(float x1, float y1, float x2, float y2) {
		return (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
	}
}
