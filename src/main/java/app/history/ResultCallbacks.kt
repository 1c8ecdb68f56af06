/*
 * Holds one shared activity-result callback that accepts any result and does nothing with it.
 */
package app.history

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

object ResultCallbacks {
    /** For a result the screen does not read. */
    @JvmField
    val IGNORE = ActivityResultCallback<ActivityResult> { }
}
