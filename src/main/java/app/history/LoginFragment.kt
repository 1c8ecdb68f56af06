/*
 * Runs the login screen: a user-name and password form, a terms checkbox with a tappable link to
 * PrivacyFragment, an activation-website dialog and a way to the lost-password screen.
 * onCreateView inflates once and keeps the view, and onViewCreated builds the styled text,
 * restores the checkbox from preferences and adds listeners. Those listeners clear a field's error
 * as soon as it is edited. onClick checks the password, then the user name, then the terms box.
 * Only when all three pass does it show the shared progress dialog and hand the credentials to
 * checkNetworkAndLogin with a LoginCallback bound to this fragment. The host activity must be a
 * LoginActivity, because the cast on it is unchecked.
 */
package app.history

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.transition.TransitionInflater
import app.contacts.OpenActivationSiteAction
import app.databinding.LoginBinding
import app.map.CallbackClickListener
import app.map.MapDialogs
import app.retrofit.checkNetworkAndLogin
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.sylerix.pocketfinder.R
import com.sylerix.pocketfinder.activity.LoginActivity

class LoginFragment : Fragment(), View.OnClickListener {
    lateinit var binding: LoginBinding
    lateinit var mainActivity: LoginActivity

    private var rootView: View? = null
    /**
     * One ForgotPasswordFragment instance is made per LoginFragment and reused on every tap of the
     * lost-password link.
     */
    private val forgotPasswordFragment = ForgotPasswordFragment()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        if (rootView == null) {
            // Inflated with the fragment's own layoutInflater, with no parent, rather than the
            // inflater and container passed in.
            binding = LoginBinding.inflate(layoutInflater)
            rootView = binding.root
            mainActivity = (activity as LoginActivity)

        }
        return rootView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val termsText = getString(R.string.tc_text)
        val spannable = SpannableString(termsText)

        // Colours from character 14 to the end; tc_text must be at least 15 characters long or
        // setSpan throws. For a 40-character text the colour covers positions 14 to 39.
        spannable.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(), R.color.colorPrimary
                )
            ), 14, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                mainActivity.replaceFragment(PrivacyFragment(), null, R.id.fl_login_container, true, null)
            }
        }
        // The tappable range starts one character later, at 15, and also runs to the end, so
        // position 14 is coloured but not tappable.
        spannable.setSpan(
            clickableSpan, 15, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.rememberCheckBox.setText(spannable)
        // The checkbox starts from the stored "is_policy_accepted" flag in "pocketFinderPref",
        // false when it has never been stored.
        binding.rememberCheckBox.setChecked(
            requireContext().getSharedPreferences(
                "pocketFinderPref", Context.MODE_PRIVATE
            ).getBoolean("is_policy_accepted", false)
        )
        // A ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
        binding.rememberCheckBox.setMovementMethod(LinkMovementMethod.getInstance())
        binding.loginButton.setOnClickListener(this)
        binding.activeDeviceText.setOnClickListener(this)
        binding.lostPasswordText.setOnClickListener(this)
        val lostPassStr = getString(R.string.lost_password)
        val lostPasswordSpannable = SpannableString(lostPassStr)
        // Underlines the whole lost-password text; flag 0 gives the span no special behaviour at
        // its edges.
        lostPasswordSpannable.setSpan(UnderlineSpan(), 0, lostPasswordSpannable.length, 0)
        binding.lostPasswordText.setText(lostPasswordSpannable)
        binding.passwordLayout.setEndIconOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

            }
        })
        binding.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?, start: Int, count: Int, after: Int,
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?, start: Int, before: Int, count: Int,
            ) {
                // Clears the password error on every edit, so the message disappears as soon as
                // the user starts typing again.
                binding.passwordLayout.setError(null)
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })
        binding.userInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?, start: Int, count: Int, after: Int,
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?, start: Int, before: Int, count: Int,
            ) {
                // The same is done for the user-name field.
                binding.userLayout.setError(null)
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })

    }


    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnLogin -> {
                // Both errors are cleared first so that only the current failure is shown.
                binding.passwordLayout.setError(null)
                binding.userLayout.setError(null)
                // Password is checked before the user name, so when both are empty only the
                // password error appears and the password field gets focus.
                if (binding.passwordInput.text.toString().isEmpty()) {
                    binding.passwordLayout.setError(getString(R.string.enter_password))
                    binding.passwordInput.requestFocus()
                } else if (binding.userInput.text.toString().isEmpty()) {
                    binding.userLayout.setError(getString(R.string.enter_user_name))
                    binding.userInput.requestFocus()
                } else if (!binding.rememberCheckBox.isChecked) {
                    MapDialogs.helper.showAlert(
                        requireContext(),
                        message = getString(R.string.please_check_tc),
                        posText = getString(R.string.ok)
                    )

                } else {

                    // The same shared, non-cancelable progress dialog as on the map screen,
                    // replacing any copy that is still showing.
                    if (MapDialogs.dialog != null) {
                        if (MapDialogs.dialog!!.isShowing) {
                            MapDialogs.dialog?.dismiss()
                        }
                    }

                    if (!mainActivity.isFinishing) {
                        MapDialogs.dialog = Dialog(mainActivity)

                        MapDialogs.dialog!!.window?.setBackgroundDrawableResource(android.R.color.transparent)
                        MapDialogs.dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        MapDialogs.dialog?.setCancelable(false)
                        MapDialogs.dialog?.setContentView(R.layout.common_dialog)
                        MapDialogs.dialog?.show()

                    }
                    // Text is passed exactly as typed, without trimming, so leading or trailing
                    // spaces reach the login call.
                    checkNetworkAndLogin(
                        mainActivity,
                        binding.userInput.text.toString(),
                        binding.passwordInput.text.toString(),
                        LoginCallback(this)
                    )

                }
            }


            R.id.txtActiveDevice -> {

                val title: String = mainActivity.getString(R.string.active_device)
                val msg: String =
                    mainActivity.getString(R.string.you_can_activate_your_pocketfinder_device_on_our_website)
                val positiveMessage: String = mainActivity.getString(R.string.view_browser)
                val negativeMessage: String = mainActivity.getString(R.string.cancel)
                val openActivationSite = OpenActivationSiteAction(mainActivity)
                // The activation dialog is shown only while the activity is not finishing;
                // setCancelable(false) means only its two buttons close it.
                if (!mainActivity.isFinishing) {
                    val builder = MaterialAlertDialogBuilder(mainActivity)
                    builder.setTitle(title)
                    builder.setCancelable(false)
                    builder.setMessage(msg)
                    // The positive button wraps the activation-site action with the value 1, and
                    // the negative one a null action with 0.
                    builder.setPositiveButton(
                        positiveMessage,
                        CallbackClickListener(openActivationSite, 1)
                    )
                    builder.setNegativeButton(negativeMessage, CallbackClickListener(null, 0))
                    builder.show()
                }

            }


            R.id.txtLostPassword -> {
                // The fade is set again before each navigation on the same reused fragment
                // instance.
                forgotPasswordFragment.enterTransition =
                    TransitionInflater.from(mainActivity).inflateTransition(android.R.transition.fade)
                mainActivity.replaceFragment(forgotPasswordFragment, this, R.id.fl_login_container, true, null)
            }
        }
    }
}
