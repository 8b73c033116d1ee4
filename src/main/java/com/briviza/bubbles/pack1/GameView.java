/*
 * Runs the bubble-shooter: the view reads the levels text, cuts it into boards at blank lines and
 * builds one GameThread that owns the Board, the bitmaps, the sounds and all play state. Surface
 * callbacks start that thread and tell it whether it may draw. Touches and keys go to its
 * synchronized methods, which lock the same object as step() and doDraw(), so input never lands in
 * the middle of a frame. Each loop moves the rules on unless paused, draws if a surface exists,
 * then sleeps.
 */
package com.briviza.bubbles.pack1;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Scanner;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.briviza.bubbles.MainScreen;
import com.briviza.bubbles.R;
import com.briviza.bubbles.SettingsScreen;

/**
 * The game: a surface that its thread draws each frame, waiting MainScreen.GENERAL_FRAME_DELAY ms
 * between frames. The other packs subclass it for their levels, art and statics.
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * The first eight are colours 0 to 7; the last eight are the same colours in colour-blind art,
	 * which bubble() reaches by adding 8.
	 */
	private static final int[] BUBBLES = {R.drawable.bubble_default_1, R.drawable.bubble_default_2,
			R.drawable.bubble_default_3, R.drawable.bubble_default_4, R.drawable.bubble_default_5,
			R.drawable.bubble_default_6, R.drawable.bubble_default_7, R.drawable.bubble_default_8,
			R.drawable.bubble_default_1_colorbind, R.drawable.bubble_default_2_colorbind,
			R.drawable.bubble_default_3_colorbind, R.drawable.bubble_default_4_colorbind,
			R.drawable.bubble_default_5_colorbind, R.drawable.bubble_default_6_colorbind,
			R.drawable.bubble_default_7_colorbind, R.drawable.bubble_default_8_colorbind};

	private GameThread thread;

	/** Plays the pack's levels file, from the level saved under the pack's key. */
	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		String text;
		try {
			// The \A delimiter matches only at the start of input, so next() returns the whole
			// file. levelsFile() and levelKey() run inside the superclass constructor, before a
			// subclass's own fields are set, so overrides must not depend on them.
			text = new Scanner(context.getAssets().open(levelsFile())).useDelimiter("\\A").next();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		// Resumes at the index saved under the pack's key, 0 when none; the first level stays 0,
		// so newGame() goes back to the pack's start.
		init(context, text, context.getSharedPreferences(FrozenBubble.PREFS_NAME, Context.MODE_PRIVATE).getInt(levelKey(), 0), 0);
	}

	/** Plays levels handed in by the level editor, in the levels file's format. */
	public GameView(Context context, byte[] levels, int startingLevel) {
		super(context);
		init(context, new String(levels), startingLevel, startingLevel);
	}

	private void init(Context context, String levels, int level, int firstLevel) {
		getHolder().addCallback(this);
		setFocusable(true);
		setFocusableInTouchMode(true);
		// Carriage returns are dropped, then the text is cut at blank lines, counting lines of
		// only spaces as blank: rows 11 and 22, a blank line, then 33, give two levels.
		thread = new GameThread(context, levels.replace("\r", "").trim().split("\n\\s*\n"), level, firstLevel);
	}

	/** The pack's levels file under assets/. */
	protected String levelsFile() {
		return "levels1.txt";
	}

	/** The preference under which the pack's level is kept. */
	protected String levelKey() {
		return "level";
	}

	protected int backgroundId() {
		return R.drawable.background;
	}

	protected int compressorId() {
		return R.drawable.compressor;
	}

	protected int getScore() {
		return FrozenBubble.CurrentScore;
	}

	protected void setScore(int score) {
		FrozenBubble.CurrentScore = score;
	}

	/** Shows the level, counted from 1. */
	protected void setLevel(int level) {
		FrozenBubble.CurrentLevel = level;
	}

	/** The pack's own colour-blind mode, beside the one of the settings. */
	protected boolean colorblindMode() {
		return false;
	}

	protected boolean rushMe() {
		return false;
	}

	public GameThread getThread() {
		return thread;
	}

	/** Stops the thread and releases the sounds. */
	public void cleanUp() {
		// Clearing the flag ends the loop, the interrupt cuts a sleep short so run() returns at
		// once, and join() waits for it, so the sounds are released after the last frame.
		thread.running = false;
		thread.interrupt();
		try {
			thread.join();
		} catch (InterruptedException e) {
			// leaves the sounds to the collector
		}
		thread.sound.cleanUp();
	}

	public void surfaceCreated(SurfaceHolder holder) {
		thread.surfaceReady = true;
		// A thread starts only once; when the surface comes back, only the flag changes and the
		// same loop resumes drawing.
		if (thread.getState() == Thread.State.NEW) thread.start();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		thread.surfaceReady = false;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		thread.setSize(w, h);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return thread.touch(event.getAction(), event.getX(), event.getY());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys the thread leaves alone go to the default handling, so Back still reaches the
		// activity.
		return thread.key(keyCode, true) || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return thread.key(keyCode, false) || super.onKeyUp(keyCode, event);
	}

	/**
	 * Runs the game: the launcher at the bottom with the current and the next bubble, the flying
	 * bubble, and the board. Its rules run without a surface through step().
	 */
	public class GameThread extends Thread {
		static final int PLAYING = 0, WON = 1, LOST = 2;
		/**
		 * Board units: the launcher centre, the speed per frame, the aim limit in radians either
		 * side of straight up (about 80 degrees), and the turn per frame while a D-pad key is
		 * held.
		 */
		static final float LX = 160, LY = 440, SPEED = 12, MAX_ANGLE = 1.4f, TURN = 0.04f;
		/**
		 * HURRY_AT and LEAVE_AT count idle frames; they only grow when rushMe() holds, so
		 * otherwise the launcher never fires by itself.
		 */
		static final int SHOTS_PER_DROP = 8, HURRY_AT = 150, LEAVE_AT = 250;

		private final String[] levels;
		private final int firstLevel;
		private final Random random = new Random();
		private final Vibrator vibrator;
		final SoundManager sound;
		private final ScoreManager scores = new ScoreManager();
		private final BmpWrap[] bubbles = new BmpWrap[BUBBLES.length];
		private final BmpWrap background, compressor, compressorBody, launcher, hurry, won, lost;
		private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		private final List<float[]> falling = new ArrayList<float[]>();

		/**
		 * current and next are the launcher's colours, flyColor the one in flight, shots the
		 * bubbles stuck since the ceiling last came down.
		 */
		int level, state, current, next, flyColor, shots, waited;
		Board board;
		double angle;
		boolean flying;
		float fx, fy, vx, vy;
		private boolean left, right;
		private float scale = 1, offX, offY;
		/**
		 * Set from the UI thread and read by the loop without a lock.
		 */
		volatile boolean running = true, paused, surfaceReady;

		GameThread(Context context, String[] levels, int level, int firstLevel) {
			this.levels = levels;
			this.firstLevel = firstLevel;
			vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			sound = new SoundManager(context);
			Resources res = context.getResources();
			for (int i = 0; i < BUBBLES.length; i++) bubbles[i] = load(res, BUBBLES[i]);
			background = load(res, backgroundId());
			compressor = load(res, compressorId());
			compressorBody = load(res, R.drawable.compressor_body);
			launcher = load(res, R.drawable.launcher);
			hurry = load(res, R.drawable.hurry);
			won = load(res, R.drawable.win_panel);
			lost = load(res, R.drawable.lose_panel);
			paint.setColor(0xffffffff);
			startLevel(level);
		}

		private BmpWrap load(Resources res, int id) {
			BmpWrap wrap = new BmpWrap(id);
			wrap.bmp = BitmapFactory.decodeResource(res, id);
			return wrap;
		}

		/** Starts the level at this index; an index past the last wraps round. */
		private void startLevel(int index) {
			// With 10 levels, index 10 becomes 0 and -1 becomes 9.
			level = Math.floorMod(index, levels.length);
			board = new Board(levels[level]);
			state = PLAYING;
			shots = waited = 0;
			flying = false;
			falling.clear();
			current = pick();
			next = pick();
			setLevel(level + 1);
		}

		/** A colour left on the board. */
		private int pick() {
			List<Integer> colors = board.colors();
			return colors.isEmpty() ? 0 : colors.get(random.nextInt(colors.size()));
		}

		public synchronized void newGame() {
			startLevel(firstLevel);
		}

		public int getCurrentLevelIndex() {
			return level;
		}

		public void pause() {
			// Only a touch or a handled key clears this; drawing goes on meanwhile.
			paused = true;
		}

		public void run() {
			while (running) {
				if (!paused) step();
				if (surfaceReady) {
					Canvas canvas = getHolder().lockCanvas();
					if (canvas != null) {
						doDraw(canvas);
						getHolder().unlockCanvasAndPost(canvas);
					}
				}
				try {
					// Clamped because sleep() rejects a negative delay.
					sleep(Math.max(0, MainScreen.GENERAL_FRAME_DELAY));
				} catch (InterruptedException e) {
					return;
				}
			}
		}

		/** One frame of the game. */
		synchronized void step() {
			if (left) aim(angle - TURN);
			if (right) aim(angle + TURN);
			for (Iterator<float[]> i = falling.iterator(); i.hasNext();) {
				float[] f = i.next();
				// Falling bubbles move before the state check, so they finish behind the won or
				// lost panel; past y 500 they are off the 480-unit screen.
				if ((f[1] += SPEED) > 500) i.remove();
			}
			if (state != PLAYING) return;
			if (!flying) {
				// The == plays the sound once, on the 150th idle frame, while waited keeps
				// counting.
				if (rushMe() && ++waited == HURRY_AT) play(FrozenBubble.SOUND_HURRY);
				if (waited >= LEAVE_AT) fire();
				return;
			}
			// Two half moves a frame, so that the bubble can't pass between two others.
			for (int i = 0; i < 2; i++) {
				fx += vx / 2;
				fy += vy / 2;
				if (fx < Board.LEFT + Board.R || fx > Board.RIGHT - Board.R) {
					float wall = fx < Board.LEFT + Board.R ? Board.LEFT + Board.R : Board.RIGHT - Board.R;
					// Mirrors the overshoot: with the left limit at 48, a bubble at 44 moves to
					// 52.
					fx = 2 * wall - fx;
					vx = -vx;
					play(FrozenBubble.SOUND_REBOUND);
				}
				// touches() also counts the ceiling, so a bubble reaching the top sticks there.
				if (board.touches(fx, fy)) {
					stick();
					return;
				}
			}
		}

		void aim(double a) {
			angle = Math.max(-MAX_ANGLE, Math.min(MAX_ANGLE, a));
		}

		/** Shoots the current bubble, or after a won or lost level starts the next one. */
		void fire() {
			if (state != PLAYING) {
				// A won level moves on, wrapping after the last; a lost one is replayed.
				startLevel(state == WON ? level + 1 : level);
				return;
			}
			if (flying) return;
			flying = true;
			flyColor = current;
			current = next;
			next = pick();
			waited = 0;
			fx = LX;
			fy = LY;
			// Angle 0 points straight up, positive leans right: at 0.5 the velocity is about
			// (5.75, -10.53).
			vx = (float) (SPEED * Math.sin(angle));
			vy = (float) (-SPEED * Math.cos(angle));
			play(FrozenBubble.SOUND_LAUNCH);
		}

		private void stick() {
			flying = false;
			int[] cell = board.snap(fx, fy);
			// Placed before burst() runs, so the new bubble counts toward the three.
			board.cells[cell[0]][cell[1]] = flyColor;
			List<int[]> burst = board.burst(cell[0], cell[1]);
			if (burst.isEmpty()) {
				play(FrozenBubble.SOUND_STICK);
			} else {
				List<int[]> fell = board.dropFloating();
				for (int[] b : fell) falling.add(new float[] {Board.x(b[0], b[1]), board.y(b[0]), b[2]});
				// Bursting 3 and dropping 2 adds 30 + 40 = 70.
				setScore(getScore() + 10 * burst.size() + 20 * fell.size());
				play(FrozenBubble.SOUND_DESTROY);
			}
			// Checked before the shot count, so the clearing shot never lowers the ceiling.
			if (board.colors().isEmpty()) {
				end(WON, FrozenBubble.SOUND_WON);
				return;
			}
			// Every eighth stuck bubble lowers the ceiling a row; the loss check follows, so that
			// drop alone can end the level.
			if (++shots == SHOTS_PER_DROP) {
				shots = 0;
				board.drop++;
				play(FrozenBubble.SOUND_NEWROOT);
			}
			if (board.lost()) end(LOST, FrozenBubble.SOUND_LOST);
		}

		private void end(int newState, int soundId) {
			state = newState;
			play(soundId);
			if (SettingsScreen.VibrationGame) vibrator.vibrate(newState == LOST ? 400 : 100);
		}

		private void play(int id) {
			sound.playSound(id);
		}

		BmpWrap bubble(int color) {
			return bubbles[color + (SettingsScreen.ColorbindMode || colorblindMode() ? 8 : 0)];
		}

		synchronized void setSize(int w, int h) {
			// One scale for both axes keeps the board's shape and centres it: a 640x1280 view
			// gives scale 2, offX 0, offY 160.
			scale = Math.min(w / 320f, h / 480f);
			offX = (w - 320 * scale) / 2;
			offY = (h - 480 * scale) / 2;
		}

		/** Point-to-shoot fires where the finger lands; aim-then-shoot aims, and fires on lifting it. */
		synchronized boolean touch(int action, float x, float y) {
			// A touch while paused only resumes; it neither aims nor fires.
			if (paused) {
				paused = false;
				return true;
			}
			if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)
				aim(Math.atan2((x - offX) / scale - LX, LY - (y - offY) / scale));
			// As fire() starts the next level once one has ended, this touch also clears the
			// panel.
			if (action == (FrozenBubble.aimThenShoot ? MotionEvent.ACTION_UP : MotionEvent.ACTION_DOWN))
				fire();
			return true;
		}

		/** The D-pad turns the launcher while held; up or centre fires. */
		synchronized boolean key(int keyCode, boolean down) {
			if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) left = down;
			else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) right = down;
			else if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
				if (down) fire();
			} else return false;
			paused = false;
			return true;
		}

		public synchronized void doDraw(Canvas canvas) {
			canvas.save();
			canvas.translate(offX, offY);
			canvas.scale(scale, scale);
			draw(canvas, background, 0, 0, 320, 480);
			float ceiling = board.ceiling();
			if (board.drop > 0) draw(canvas, compressorBody, Board.LEFT, 0, Board.RIGHT, ceiling - Board.ROW_H);
			draw(canvas, compressor, Board.LEFT, ceiling - Board.ROW_H, Board.RIGHT, ceiling);
			// At y 364; row 12 minus drop, where Board.lost() starts, is centred at 380, so its
			// top edge lies on this line.
			canvas.drawLine(Board.LEFT, Board.TOP + Board.LOSE_ROW * Board.ROW_H, Board.RIGHT,
					Board.TOP + Board.LOSE_ROW * Board.ROW_H, paint);
			for (int r = 0; r < Board.ROWS; r++)
				for (int c = 0; c < Board.COLS; c++)
					if (board.cells[r][c] >= 0) drawBubble(canvas, board.cells[r][c], Board.x(r, c), board.y(r));
			for (float[] f : falling) drawBubble(canvas, (int) f[2], f[0], f[1]);
			if (flying) drawBubble(canvas, flyColor, fx, fy);
			canvas.save();
			canvas.rotate((float) Math.toDegrees(angle), LX, LY);
			draw(canvas, launcher, LX - 32, LY - 32, LX + 32, LY + 32);
			canvas.restore();
			drawBubble(canvas, current, LX, LY);
			drawBubble(canvas, next, LX - 64, LY + 20);
			if (state == PLAYING && waited >= HURRY_AT) draw(canvas, hurry, 80, 240, 240, 280);
			if (state != PLAYING) draw(canvas, state == WON ? won : lost, 60, 190, 260, 290);
			canvas.restore();
		}

		private void drawBubble(Canvas canvas, int color, float x, float y) {
			draw(canvas, bubble(color), x - Board.R, y - Board.R, x + Board.R, y + Board.R);
		}

		private void draw(Canvas canvas, BmpWrap image, float l, float t, float r, float b) {
			canvas.drawBitmap(image.bmp, null, new RectF(l, t, r, b), paint);
		}

		public synchronized void saveState(Bundle map) {
			int[] cells = new int[Board.ROWS * Board.COLS];
			// Row-major: cell (2, 3) goes to index 2 * 8 + 3 = 19.
			for (int i = 0; i < cells.length; i++) cells[i] = board.cells[i / Board.COLS][i % Board.COLS];
			map.putIntArray("GameThread-cells", cells);
			// restoreState() reads these back in this order; the bubble in flight, the falling
			// ones and waited are not stored.
			map.putIntArray("GameThread-state", new int[] {level, state, current, next, shots, board.drop});
			scores.CurrentScore = getScore();
			scores.saveScore(map);
		}

		public synchronized void restoreState(Bundle map) {
			int[] cells = map.getIntArray("GameThread-cells");
			int[] s = map.getIntArray("GameThread-state");
			// A bundle without these keys keeps the level the constructor chose.
			if (cells == null || s == null) return;
			// Resets the counters and colours first; the saved cells and values then overwrite
			// them.
			startLevel(s[0]);
			for (int i = 0; i < cells.length; i++) board.cells[i / Board.COLS][i % Board.COLS] = cells[i];
			state = s[1];
			current = s[2];
			next = s[3];
			shots = s[4];
			board.drop = s[5];
			scores.restoreScore(map);
			setScore(scores.getScore());
		}
	}
}
