/*
 * Static helpers for ripple colors. They provide state arrays for selected, pressed and enabled
 * combinations, a lookup that returns a state's color with its alpha doubled, a check that warns
 * about transparent default colors on older SDKs, and a test for whether a state set is both
 * enabled and interactive.
 */
package app.ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

public class RippleColorUtils {
    public static final int[] ENABLED_PRESSED_STATE;
    public static final int[] PRESSED_STATE;
    public static final int[] SELECTED_PRESSED_STATE;
    public static final int[] SELECTED_STATE;
    public static final String TAG;

    static {
        TAG = RippleColorUtils.class.getSimpleName();
        SELECTED_PRESSED_STATE = new int[]{android.R.attr.state_selected, android.R.attr.state_pressed};
        PRESSED_STATE = new int[]{android.R.attr.state_pressed};
        SELECTED_STATE = new int[]{android.R.attr.state_selected};
        ENABLED_PRESSED_STATE = new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed};
    }

    /**
     * A null list yields color 0; otherwise the lookup returns the state's color, falling back to
     * the default color. Alpha is doubled and capped while RGB stays the same: 64 becomes 128, and
     * 200 becomes 255.
     */
    public static int getColorForStateWithAlpha(ColorStateList colorStateList, int[] state) {
        int colorForState = 0;
        if (colorStateList != null) {
            colorForState = colorStateList.getColorForState(state, colorStateList.getDefaultColor());
        }
        return androidx.core.graphics.ColorUtils.setAlphaComponent(colorForState, Math.min(Color.alpha(colorForState) * 2, 255));
    }

    public static ColorStateList validateColorStateList(ColorStateList rippleColor) {
        // Null becomes a list holding only color 0, so callers always get a non-null list.
        if (rippleColor == null) {
            return ColorStateList.valueOf(0);
        }
        // On API 27 and below, logs a warning when the default color is fully transparent but the
        // enabled-pressed color is not; the input is returned unchanged either way.
        if (Build.VERSION.SDK_INT <= 27 && Color.alpha(rippleColor.getDefaultColor()) == 0 && Color.alpha(rippleColor.getColorForState(ENABLED_PRESSED_STATE, 0)) != 0) {
            Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
        }
        return rippleColor;
    }

    /**
     * True only when the array holds state_enabled and at least one of focused, pressed or
     * hovered, in any order; an empty array gives false.
     */
    public static boolean isEnabledAndInteractive(int[] state) {
        boolean interactive = false;
        boolean enabled = false;
        for (int stateValue : state) {
            if (stateValue == android.R.attr.state_enabled) {
                enabled = true;
            } else if (stateValue == android.R.attr.state_focused || stateValue == android.R.attr.state_pressed || stateValue == android.R.attr.state_hovered) {
                interactive = true;
            }
        }
        return enabled && interactive;
    }
}
