/*
 * Walks the app under Robolectric as a user would: start the launcher activity, wait for the
 * splash to start the menu, press Play, tap the chosen pack, then open Settings from the menu.
 * open() takes each activity through its lifecycle, renders its window into a bitmap, adds the
 * game surface's frame when there is one, and writes the PNG; tap() clicks and returns the intent
 * the click started.
 */
package com.briviza.bubbles;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.briviza.bubbles.pack1.GameView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app from its launcher activity and writes each screen it reaches to
 * target/launcher/NN-Name.png. Run with: mvn -q test -Dtest=Launcher [-Dpack=1..5]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    /**
     * Indexed by pack number minus one.
     */
    static final int[] PACKS = { R.id.default_levels_button, R.id.summer_levels_button,
            R.id.facebook_levels_button, R.id.spring_levels_button, R.id.winter_levels_button };

    final File dir = new File("target/launcher");
    int shot;

    @Test
    public void start() throws Exception {
        // Gives every data source empty media info so Robolectric's player accepts the menu music.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        dir.mkdirs();
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        Activity splash = open(main);
        Intent next = null;
        // Waits up to 100 times 100 ms for the splash to start its next screen, idling the main
        // looper each time so delayed posts run.
        for (int t = 0; next == null && t < 100; t++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        if (next == null)
            throw new AssertionError("the splash opened no screen");
        Activity menu = open(next);
        Activity levels = click(menu, R.id.Play_Button);
        int pack = Integer.getInteger("pack", 1);
        Intent game = tap(levels, PACKS[pack - 1]);
        if (Intent.ACTION_VIEW.equals(game.getAction()))
            game = tap(levels, PACKS[pack - 1]); // the locked pack opens its page first
        open(game);
        // Uses the menu activity from earlier, which is still live.
        click(menu, R.id.Settings_Button);
    }

    /** Clicks a view and opens the screen it starts. */
    Activity click(Activity a, int id) throws Exception {
        return open(tap(a, id));
    }

    Intent tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    /** Starts the activity that the intent resolves to and saves its picture. */
    Activity open(Intent i) throws Exception {
        // An explicit intent names its class; the launcher intent is resolved through the package
        // manager.
        String name = i.getComponent() != null ? i.getComponent().getClassName()
                : RuntimeEnvironment.getApplication().getPackageManager()
                        .resolveActivity(i, 0).activityInfo.name;
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(cls, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View v = a.getWindow().getDecorView();
        // At least 1x1, since a bitmap cannot have a zero side.
        Bitmap b = Bitmap.createBitmap(Math.max(v.getWidth(), 1), Math.max(v.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        View g = a.findViewById(R.id.game);
        if (g instanceof GameView) { // a SurfaceView: its picture is drawn apart
            int[] at = new int[2];
            g.getLocationInWindow(at);
            // Moves to the surface's place in the window; doDraw() then applies the board's own
            // scale and offset on top.
            c.translate(at[0], at[1]);
            ((GameView) g).getThread().doDraw(c);
        }
        // Numbered in the order screens open, as in 04-FrozenBubble.png.
        File f = new File(dir, String.format("%02d-%s.png", ++shot, cls.getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + f);
        return a;
    }
}
