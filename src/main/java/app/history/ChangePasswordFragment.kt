/*
 * Lets the user change their password through a three-field form whose submit action is the done
 * item in the toolbar menu. Tapping done checks the fields in order, hides the keyboard and opens
 * a confirmation alert. The alert's action shows a loading dialog, checks for a network, and then
 * either launches callChangePasswordApi on the main dispatcher or reports no internet, with both
 * outcomes going to a PasswordSaveCallback. Each field's error clears as soon as the user edits
 * that field.
 */
package app.history

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import app.databinding.PasswordChangeBaseBinding
import app.map.MapDialogs
import app.retrofit.callChangePasswordApi
import com.sylerix.pocketfinder.R
import com.sylerix.pocketfinder.activity.MainNavigationActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChangePasswordFragment : Fragment() {
    /**
     * Set in onCreateView. Every other method reads the form through it, so none of them may run
     * before the view exists.
     */
    lateinit var binding: PasswordChangeBaseBinding
    lateinit var mainActivity: MainNavigationActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PasswordChangeBaseBinding.inflate(inflater, container, false)
        // The host must be a MainNavigationActivity because onViewCreated drives its toolbar; any
        // other host makes this cast throw ClassCastException.
        mainActivity = activity as MainNavigationActivity
        return binding.root
    }

    /**
     * Returns true for the done item whether or not validation passes, so that click is always
     * consumed; any other item goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.done) {
            // The checks stop at the first failure, so only one error shows at a time. For
            // example, with current filled and both new and confirm empty, only the new-password
            // layout gets an error.
            if (binding.edtCurrentPasswordInput.text.toString().isEmpty()) {
                binding.edtCurrentPasswordLayout.error = getString(R.string.please_enter_current_password)
            } else if (binding.edtNewPasswordInput.text.toString().isEmpty()) {
                binding.edtNewPasswordLayout.error = getString(R.string.please_enter_new_password)
            } else if (binding.edtConfirmPasswordInput.text.toString().isEmpty()) {
                binding.edtConfirmPasswordLayout.error = getString(R.string.please_enter_confirm_password)
            } else if (binding.edtNewPasswordInput.text.toString() != binding.edtConfirmPasswordInput.text.toString()) {
                binding.edtConfirmPasswordLayout.error = getString(R.string.new_password_not_match_with_confirm_password)
            } else {
                val view = binding.root
                val inputMethodManager = requireContext().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                MapDialogs.showAlert(requireContext(), getString(R.string.change_password_alert), getString(R.string.change_password_alert_message), getString(R.string.cancel), getString(R.string.ok)) {
                    MapDialogs.helper.showLoading(requireContext())
                    // Field values are read inside the action passed to showAlert, so they reflect
                    // the form when that action runs, not when done was tapped.
                    val mContext = requireContext()
                    // username holds the current-password text and password holds the new one;
                    // they are passed to callChangePasswordApi in that order.
                    val username = binding.edtCurrentPasswordInput.text.toString()
                    val password = binding.edtNewPasswordInput.text.toString()
                    // One callback instance serves both outcomes: the API call reports through it,
                    // and the offline branch calls its onNoInternet directly.
                    val passwordSaveCallback = PasswordSaveCallback(this)
                    val cm = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val isConnected: Boolean
                    val networkCapabilities = cm.getNetworkCapabilities(cm.activeNetwork)
                    if (networkCapabilities != null) {
                        // Connectivity is decided by transport type alone. Cellular, Wi-Fi and
                        // Ethernet count as connected, and the order only picks the log line. A
                        // network with any other transport, or null capabilities, counts as
                        // offline.
                        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                            Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                            isConnected = true
                        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                            isConnected = true
                        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                            Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                            isConnected = true
                        } else  isConnected = false
                    } else  isConnected = false

                    if (isConnected) {
                        // callChangePasswordApi is a suspending function, so it is started in a
                        // new coroutine on the main dispatcher.
                        CoroutineScope(Dispatchers.Main).launch {
                            callChangePasswordApi(
                                passwordSaveCallback,
                                mContext, username, password
                            )
                        }
                    } else {
                        // No request is made here; only the callback's no-internet handling runs.
                        passwordSaveCallback.onNoInternet()
                    }
                }
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.right_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar belongs to the activity and is shared between screens, so this fragment sets
        // its own back icon, back action and title each time its view is created.
        mainActivity.toolbar.navigationIcon = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.ic_back_icon
        )
        mainActivity.toolbar.setNavigationOnClickListener {
            mainActivity.onBackPressedDispatcher.onBackPressed()
        }
        mainActivity.toolbar.title = getString(R.string.menu_change_password)
        // Without this, onCreateOptionsMenu is never called and the done item never appears.
        setHasOptionsMenu(true)

        // Each watcher clears only its own layout's error, on any edit. An error set in
        // onOptionsItemSelected therefore stays until the user types in that field.
        binding.edtCurrentPasswordInput.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.edtCurrentPasswordLayout.error = null
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.edtNewPasswordInput.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.edtNewPasswordLayout.error = null
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.edtConfirmPasswordInput.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.edtConfirmPasswordLayout.error = null
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }
}
