package com.briviza.bubbles;

import android.app.Activity;

/**
 * Small shared helpers for the screens.
 */
public class Helper {

    /**
     * Sets the transition of the activity's next start or finish.
     */
    public static void overridePendingTransition(Activity activity, int enterAnim, int exitAnim) {
        activity.overridePendingTransition(enterAnim, exitAnim);
    }
}
