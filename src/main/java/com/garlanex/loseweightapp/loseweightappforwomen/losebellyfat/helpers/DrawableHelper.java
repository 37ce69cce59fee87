/*
 * Maps a zero-based index to one of 28 drawables, i_1 through i_28, loading each through
 * ContextCompat. Both methods are static, so the INSTANCE singleton is not needed to call them.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.garlanex.wefit.R;

/**
 * Drawable helper
 */
public final class DrawableHelper {

    /**
     * Singleton instancing
     */
    public static final DrawableHelper INSTANCE = new DrawableHelper();

    private DrawableHelper() {
    }

    /**
     * To get drawable by id resources
     */
    public static final Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    /**
     * To get drawable by index
     */
    public static final Drawable getIndexedDrawable(Context context, int index) {
        // Index n maps to i_(n+1) for n in 0..27; for example, 0 gives i_1 and 27 gives i_28.
        switch (index) {
            case 0: {
                return getDrawable(context, R.drawable.i_1);
            }
            case 1: {
                return getDrawable(context, R.drawable.i_2);
            }
            case 2: {
                return getDrawable(context, R.drawable.i_3);
            }
            case 3: {
                return getDrawable(context, R.drawable.i_4);
            }
            case 4: {
                return getDrawable(context, R.drawable.i_5);
            }
            case 5: {
                return getDrawable(context, R.drawable.i_6);
            }
            case 6: {
                return getDrawable(context, R.drawable.i_7);
            }
            case 7: {
                return getDrawable(context, R.drawable.i_8);
            }
            case 8: {
                return getDrawable(context, R.drawable.i_9);
            }
            case 9: {
                return getDrawable(context, R.drawable.i_10);
            }
            case 10: {
                return getDrawable(context, R.drawable.i_11);
            }
            case 11: {
                return getDrawable(context, R.drawable.i_12);
            }
            case 12: {
                return getDrawable(context, R.drawable.i_13);
            }
            case 13: {
                return getDrawable(context, R.drawable.i_14);
            }
            case 14: {
                return getDrawable(context, R.drawable.i_15);
            }
            case 15: {
                return getDrawable(context, R.drawable.i_16);
            }
            case 16: {
                return getDrawable(context, R.drawable.i_17);
            }
            case 17: {
                return getDrawable(context, R.drawable.i_18);
            }
            case 18: {
                return getDrawable(context, R.drawable.i_19);
            }
            case 19: {
                return getDrawable(context, R.drawable.i_20);
            }
            case 20: {
                return getDrawable(context, R.drawable.i_21);
            }
            case 21: {
                return getDrawable(context, R.drawable.i_22);
            }
            case 22: {
                return getDrawable(context, R.drawable.i_23);
            }
            case 23: {
                return getDrawable(context, R.drawable.i_24);
            }
            case 24: {
                return getDrawable(context, R.drawable.i_25);
            }
            case 25: {
                return getDrawable(context, R.drawable.i_26);
            }
            case 26: {
                return getDrawable(context, R.drawable.i_27);
            }
            case 27: {
                return getDrawable(context, R.drawable.i_28);
            }
        }
        // Any index outside 0..27, such as 28 or -1, returns null, so callers must handle a
        // missing drawable.
        return null;
    }
}
