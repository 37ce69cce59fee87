/*
 * Turns color resource ids into color ints through ContextCompat, including a fixed index-to-color
 * mapping for eight home colors.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.garlanex.wefit.R;

public final class ColorHelper {

    /**
     * Singleton instancing
     */
    public static final ColorHelper INSTANCE = new ColorHelper();

    private ColorHelper() {
    }

    /**
     * Get color by id resource
     */
    public final Integer getColor(Context context, int id) {
        // Returns a boxed Integer so that getIndexedColor can share its return type and use null
        // for indexes it does not map.
        return ContextCompat.getColor(context, id);
    }

    /**
     * To get indexed color
     */
    public final Integer getIndexedColor(Context context, int index) {
        // Index n maps to home_color_(n+1) for n in 0..7; for example, 3 gives home_color_4.
        switch (index) {
            case 0: {
                return getColor(context, R.color.home_color_1);
            }
            case 1: {
                return getColor(context, R.color.home_color_2);
            }
            case 2: {
                return getColor(context, R.color.home_color_3);
            }
            case 3: {
                return getColor(context, R.color.home_color_4);
            }
            case 4: {
                return getColor(context, R.color.home_color_5);
            }
            case 5: {
                return getColor(context, R.color.home_color_6);
            }
            case 6: {
                return getColor(context, R.color.home_color_7);
            }
            case 7: {
                return getColor(context, R.color.home_color_8);
            }
        }
        // Any index outside 0..7 returns null. A caller that unboxes the result to int, for
        // example with index 8, gets a NullPointerException.
        return null;
    }
}
