/*
 * Forwards the permission launcher's answer to the zone fragment. A denial does nothing, so the
 * picker stays closed.
 */
package app.history

import androidx.activity.result.ActivityResultCallback

/** The zone editor's READ_CONTACTS answer: once granted, the contact picker opens. */
class PermissionResultCallback(private val fragment: ZoneAddEditFragment) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(granted: Boolean) {
        if (granted) {
            fragment.openContactPicker()
        }
    }
}
