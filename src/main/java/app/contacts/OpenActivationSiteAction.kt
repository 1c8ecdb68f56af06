/*
 * A function object, so it can go wherever a () -> Unit is expected.
 */
package app.contacts

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** The activate-device dialog's action: opens the website where a device is activated. */
class OpenActivationSiteAction(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        // startActivity throws ActivityNotFoundException when no app can open web links.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.tracker.example")))
    }
}
