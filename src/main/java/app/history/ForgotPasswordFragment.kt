/*
 * A password-reset form hosted by LoginActivity that asks for a username twice. Pressing send
 * checks that both fields are filled and match, shows a loading dialog, confirms there is an
 * active network, then starts lostPasswordCall in a coroutine, passing a callback that wraps this
 * fragment. The binding and root view are created on the first onCreateView and reused on later
 * ones. Both fields are emptied whenever view state is restored, and the keyboard is hidden on
 * stop.
 */
package app.history

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import app.databinding.ForgotPasswordBinding
import app.map.MapDialogs
import app.retrofit.lostPasswordCall
import com.sylerix.pocketfinder.R
import com.sylerix.pocketfinder.activity.LoginActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ForgotPasswordFragment : Fragment(), View.OnClickListener, CoroutineScope by MainScope() {
	
	lateinit var binding: ForgotPasswordBinding
	
	private var rootView: View? = null
	/**
	 * Set in onCreateView by casting the host activity, so onClick and onStop depend on
	 * onCreateView having run first; any other host type throws on the cast.
	 */
	lateinit var mainActivity: LoginActivity
	
	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// The view is inflated only once and reused afterwards
		if (rootView == null) {
			// Because binding is lateinit and assigned only here, every listener below uses this
			// one cached binding, including on later view creations.
			binding = ForgotPasswordBinding.inflate(inflater, container, false)
			rootView = binding.root
			mainActivity = activity as LoginActivity
		}
		return rootView
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		
		binding.sendPasswordButton.setOnClickListener(this)
		// The toolbar and both end icons are given helper listeners built from this fragment and
		// an integer argument.
		binding.toolbar.setNavigationOnClickListener(ClickDispatcher(this, 4))
		binding.userLayout.setEndIconOnClickListener(ClearOrBackClickListener(this, 1))
		binding.confirmUserLayout.setEndIconOnClickListener(MultiActionClickListener(this, 5))
		
		binding.userInput.addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(s: Editable?) {}
			
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
			                               after: Int) {
			}
			
			// Editing a field clears its error at once, so an old validation message never
			// outlives a change.
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				binding.userLayout.error = null
			}
		})
		
		binding.confirmUserInput.addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(s: Editable?) {}
			
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
			                               after: Int) {
			}
			
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				binding.confirmUserLayout.error = null
			}
		})
	}
	
	/**
	 * Runs after the system restores field text, so a recreated form always starts empty.
	 */
	override fun onViewStateRestored(savedInstanceState: Bundle?) {
		super.onViewStateRestored(savedInstanceState)
		
		binding.userInput.text?.clear()
		binding.confirmUserInput.text?.clear()
	}
	
	override fun onStop() {
		// currentFocus is null when no view has focus, and then there is no keyboard to hide.
		val view: View? = mainActivity.currentFocus
		if (view != null) {
			val imm: InputMethodManager = mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
			imm.hideSoftInputFromWindow(view.windowToken, 0)
		}
		super.onStop()
	}
	
	@ExperimentalUnsignedTypes
	override fun onClick(v: View?) {
		// Only this id triggers validation; clicks from views with any other id are ignored.
		when (v?.id) {
			R.id.btnSendPassword -> {
				var requestFocusView: View?
				
				binding.userLayout.error = null
				binding.confirmUserLayout.error = null
				
				// Keep track of the first form field that fails
				// validation while going through the checks.
				requestFocusView = null
				
				// Only the first failing check sets an error, in this order. For example "ann"/""
				// flags the confirm field as empty, and "ann"/"Ann" flags a mismatch because the
				// string comparison is case-sensitive.
				var focusView = when {
					binding.userInput.text.toString().isEmpty() -> {
						binding.userLayout.error = getString(R.string.enter_user_name)
						binding.userInput
					}
					binding.confirmUserInput.text.toString().isEmpty() -> {
						binding.confirmUserLayout.error = getString(R.string.enter_confirm_username)
						binding.confirmUserInput
					}
					binding.userInput.text.toString() != binding.confirmUserInput.text.toString() -> {
						binding.confirmUserLayout.error =
							getString(R.string.username_password_not_match)
						binding.confirmUserInput
					}
					else -> null
				}
				
				if (focusView != null) {
					// There was an error; don't attempt password reset and focus the first
					// form field with an error.
					requestFocusView = focusView
					requestFocusView!!.requestFocus()
				} else {
					// Show a progress dialog, and kick off a background task to
					// perform the password reset request.
					
					MapDialogs.showLoading(mainActivity)
					
					val resetPasswordCallback = ForgotPasswordCallback(this)
					// Only the first field is sent, which equals the confirm field once validation
					// has passed.
					checkAndResetPassword(mainActivity, binding.userInput.text.toString(),
						resetPasswordCallback)
				}
			}
		}
	}
	
	private fun checkAndResetPassword(context: Context, username: String, callback: ForgotPasswordCallback) {
		// Get a connectivity manager
		val connManager =
			context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
		// With no usable active network the capabilities come back null, and that case is reported
		// through onNoInternet.
		val networkCapabilities = connManager.getNetworkCapabilities(connManager.activeNetwork)
		
		// Cellular, Wi-Fi and ethernet are checked in that order and only logged. A network with
		// any other transport is treated as having no internet, and onNoInternet is called.
		when {
			networkCapabilities == null -> {
				callback.onNoInternet()
				return
			}
			networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
				Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
			}
			networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
				Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
			}
			networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
				Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
			}
			else -> {
				callback.onNoInternet()
				return
			}
		}
		
		// Only reached after one of the three accepted transports is found. The outcome of the
		// request is passed to the callback, not returned here.
		CoroutineScope(Dispatchers.Main).launch {
			lostPasswordCall(callback, context, username)
		}
	}
}
