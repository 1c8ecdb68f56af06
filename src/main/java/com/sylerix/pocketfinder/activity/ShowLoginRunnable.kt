/*
 * Wraps one replaceFragment call on the activity so it can be posted and run later.
 */
package com.sylerix.pocketfinder.activity

import com.sylerix.pocketfinder.R

/** Posted by LoginActivity when no login is saved: after the splash, shows the login screen in its place. */
class ShowLoginRunnable(private val activity: LoginActivity) : Runnable {
    override fun run() {
        activity.replaceFragment(activity.loginFragment, null, R.id.fl_login_container, false, null)
    }
}
