/*
 * Shows a splash fragment and then picks a start path when the activity resumes. If a user name is
 * saved, it logs in with the stored credentials and opens MainNavigationActivity on success.
 * Otherwise it posts ShowLoginRunnable after one second, and onPause cancels that post. A touch
 * hook also hides the keyboard when the user taps outside the focused EditText.
 */
package com.sylerix.pocketfinder.activity

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.databinding.FrameBinding
import app.history.LoginFragment
import app.history.PrivacyFragment
import app.history.SplashFragment
import app.map.MapDialogs
import app.net.PasswordStore
import app.retrofit.PocketFinderApi
import app.retrofit.ResultCallback
import app.retrofit.checkNetworkAndLogin
import com.sylerix.pocketfinder.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class LoginActivity : FragmentActivity(), CoroutineScope by MainScope() {
    lateinit var binding: FrameBinding
    /**
     * Raw x of the last ACTION_DOWN, which tells a tap from a horizontal drag when the finger
     * lifts.
     */
    var downX = 0

    val handler = Handler(Looper.getMainLooper())
    /**
     * The back-stack entry is added only when containFirst is true, and it is named by
     * fragmentToRemove's tag, or null if that fragment is null. The shared element is matched by
     * its own transitionName.
     */
    fun replaceFragment(newFragment: Fragment, fragmentToRemove: Fragment?, container: Int, containFirst: Boolean, sharedElement: View?) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(container, newFragment)
        if (containFirst) {
            transaction.addToBackStack(fragmentToRemove?.tag)
        }
        if (sharedElement != null) {
            transaction.addSharedElement(sharedElement, sharedElement.transitionName)
        }
        transaction.commit()
    }

    val loginFragment = LoginFragment()

    init {
        PrivacyFragment()
    }

    val splashFragment = SplashFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        super.onCreate(savedInstanceState)
        binding = FrameBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The splash screen is not put on the back stack, so onResume still sees zero entries.
        replaceFragment(splashFragment, null, R.id.fl_login_container, false, null)
    }

    override fun onResume() {
        super.onResume()
        // While any back-stack entry exists, onResume skips both auto-login and the delayed login
        // screen, so coming back to the activity does not restart the flow.
        if (supportFragmentManager.backStackEntryCount > 0) {
            return
        }
        val userName = getSharedPreferences("pocketFinder", Context.MODE_PRIVATE).getString("userName", "").toString()
        // An empty user name means no account is saved.
        if (userName.isNotEmpty()) {
            checkNetworkAndLogin(
                this,
                username = getSharedPreferences("pocketFinder", Context.MODE_PRIVATE).getString(
                    "userName",
                    ""
                )!!,
                password = PasswordStore.read(this), object : ResultCallback<Boolean> {
                    override fun onSuccess(success: Boolean) {
                        // The Boolean value does not change navigation.
                        val intent = Intent(this@LoginActivity, MainNavigationActivity::class.java)
                        startActivity(intent)
                        finish()
                    }

                    override fun onNoInternet() {
                        MapDialogs.helper.showNoInternetError(this@LoginActivity)
                    }

                    override fun onError(message: String) {
                        MapDialogs.helper.showAlert(this@LoginActivity,
                            message = getString(R.string.not_able_to_find_account_please_login_again),
                            posText = getString(R.string.log_in),
                            negText = getString(R.string.cancel),
                            negAction = {finish()}) {
                            // Re-login clears the API holder and every pocketFinder preference,
                            // then starts a fresh LoginActivity. That activity finds an empty user
                            // name and falls through to the delayed login screen. Cancel just
                            // finishes this activity.
                            val activity = this@LoginActivity
                            PocketFinderApi.ApiHolder.api = null
                            val prefs =
                                this@LoginActivity.getSharedPreferences("pocketFinder", Context.MODE_PRIVATE)
                            prefs.edit().clear().apply()

                            val intent = Intent(activity, LoginActivity::class.java)
                            activity.startActivity(intent)
                            activity.finish()
                        }
                    }
                }
            )
        }else {
            // Waits 1000 ms before showing the login screen. A pause during the wait cancels the
            // post, and the next onResume posts it again.
            handler.postDelayed(ShowLoginRunnable(this), 1000)
        }


    }

    override fun onPause() {
        super.onPause()
        // A null token removes every pending callback and message on this handler, including
        // ShowLoginRunnable.
        handler.removeCallbacksAndMessages(null)
    }


    /**
     * Only the keyboard is handled here. The event is always passed on to the superclass, and it
     * is never consumed.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            downX = event.rawX.toInt()
        }
        if (event.action == MotionEvent.ACTION_UP) {
            val v = currentFocus

            if (v is EditText) {

                val rawX = event.rawX.toInt()
                val rawY = event.rawY.toInt()
                // More than 5 px of horizontal movement counts as a drag and is left alone. For
                // example, a down at x = 100 and an up at x = 108 differ by 8, so the keyboard
                // stays.
                if (Math.abs(downX-rawX)>5){
                    return super.dispatchTouchEvent(event)
                }

                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)

                // Lifting the finger outside the focused field removes its focus.
                if (!outRect.contains(rawX, rawY)) {
                    v.clearFocus()

                    var touchTargetIsEditText = false
                    // Looks for another EditText under the touch point. If one is there, focus
                    // moves to it and the keyboard stays open.
                    for (view in v.rootView.touchables) {
                        if (view is EditText) {
                            val outRect = Rect()
                            view.getGlobalVisibleRect(outRect)
                            if (outRect.contains(rawX, rawY)) {
                                touchTargetIsEditText = true
                                break
                            }
                        }
                    }

                    if (!touchTargetIsEditText) {
                        val imm =
                            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        // Flags 0 hides the keyboard with no extra conditions.
                        imm.hideSoftInputFromWindow(v.windowToken, 0)

                    }
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

}
