/*
 * Stateless shared touch listener. Because onTouch returns true, the view's own onTouchEvent is
 * skipped, so its click handling never runs.
 */
package app.history;

import android.view.MotionEvent;
import android.view.View;

public final class NoOpTouchListener implements View.OnTouchListener {
    public static final NoOpTouchListener INSTANCE = new NoOpTouchListener();

    // Consumes every touch.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
