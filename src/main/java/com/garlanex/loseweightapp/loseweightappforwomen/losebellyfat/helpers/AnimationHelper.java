/*
 * Plays slide and fade animations on views, each method loading its animation resource with the
 * given Context and starting it at once on the view. The methods are static and share no state, so
 * INSTANCE is not needed to call them.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.garlanex.wefit.R;

public final class AnimationHelper {
    public static final AnimationHelper INSTANCE = new AnimationHelper();

    private AnimationHelper() {
    }

    public static final void slideLeftToRightLate(Context context, View view) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.left_to_right_late);
        // A fresh Animation is loaded on every call, and startAnimation replaces any animation the
        // view was already running.
        view.startAnimation(animation);
    }

    public static final void slideLeftToRight(Context context, View view) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.left_to_right);
        view.startAnimation(animation);
    }

    public static final void slideLeftToRightMedium(Context context, View view) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.left_to_right_medium);
        view.startAnimation(animation);
    }

    public static final void fadeIn(Context context, View view) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        view.startAnimation(animation);
    }
}
