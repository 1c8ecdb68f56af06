/*
 * Edits an account passed in as a serialized AccountInformation argument and submits it when the
 * done menu item is tapped. onCreate reads the argument, onCreateView inflates the form, and
 * onViewCreated binds the data to the form and wires the toolbar and every field's end icon. On
 * done, the shared MapDialogs loading dialog is shown and the account is converted with toMap.
 * updateAccountInfo then runs on the main dispatcher with an AccountUpdatedCallback, or that
 * callback's onNoInternet is called when no cellular, wifi or ethernet transport is active.
 */
package app.history

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.databinding.AddressFormBinding
import app.map.MapDialogs
import app.model.AccountInformation
import app.retrofit.ResultCallback
import app.retrofit.updateAccountInfo
import com.sylerix.pocketfinder.R
import com.sylerix.pocketfinder.activity.MainNavigationActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditAccountFragment : Fragment() {

    lateinit var binding: AddressFormBinding
    lateinit var mainActivity: MainNavigationActivity
    /**
     * Must be set from arguments before onViewCreated runs and before done is tapped; reading it
     * while uninitialized throws UninitializedPropertyAccessException.
     */
    lateinit var accountData: AccountInformation


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments accountData stays uninitialized. The cast throws if the "accountData"
        // entry is missing or has another type.
        arguments?.let {
            accountData = it.getSerializable("accountData") as AccountInformation
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated on every onCreateView, unlike AccountHolderFragment, so the form is rebuilt and
        // bound to accountData again each time the view is recreated.
        binding = AddressFormBinding.inflate(inflater, container, false)
        mainActivity = activity as MainNavigationActivity

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.done) {
            val context = requireContext()
            // replace any previous loading dialog with a new one
            if (MapDialogs.dialog != null && MapDialogs.dialog?.isShowing == true) {
                MapDialogs.dialog?.dismiss()
            }
            // Skips the dialog while the host is finishing; the cast assumes the fragment's
            // context is its Activity.
            if (!(context as Activity).isFinishing) {
                MapDialogs.dialog = Dialog(context)
                MapDialogs.dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
                MapDialogs.dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
                MapDialogs.dialog?.setCancelable(false)
                MapDialogs.dialog?.setContentView(R.layout.common_dialog)
                MapDialogs.dialog?.show()
            }

            val apiContext = requireContext()
            // Converted at the moment done is tapped, so the map reflects accountData as it is
            // now.
            val data = accountData.toMap()
            // The same callback object serves both the network call and the offline path below.
            val callback = AccountUpdatedCallback(this)

            // only call the API when a cellular, wifi or ethernet connection is active
            val connectivityManager =
                apiContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val capabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            // Stays false when capabilities are null or when none of the three transports is
            // present, which leads to onNoInternet.
            var isConnected = false
            if (capabilities != null) {
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                    isConnected = true
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                    isConnected = true
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                    isConnected = true
                }
            }

            if (isConnected)
                // A new scope on the main dispatcher, created on each tap and independent of the
                // fragment's lifecycle, so destroying the fragment does not cancel the update.
                CoroutineScope(Dispatchers.Main).launch {
                    updateAccountInfo(
                        callback,
                        apiContext,
                        data
                    )
                }
            else {
                callback.onNoInternet()
            }
            // The done item is consumed whether or not a request was started.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true)
        mainActivity.apply {
            toolbar.navigationIcon =
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_back_icon)
            // Back navigation uses ClearFieldsOrBackClickListener with 2; the mobile and home
            // phone icons use the same class with 0 and 1.
            toolbar.setNavigationOnClickListener(ClearFieldsOrBackClickListener(this@EditAccountFragment, 2))
            toolbar.title = this@EditAccountFragment.getString(R.string.edit_account_holder)
            this@EditAccountFragment.binding.apply {
                // Fills the form from the account passed in as the argument.
                formData = accountData
                // Each end icon gets one of four listener classes, built with this fragment and an
                // integer. Within each class, the integers 0, 1 and 2 tell its instances apart.
                cityLayout.setEndIconOnClickListener(ClearFieldClickListener(this@EditAccountFragment, 0))
                zipLayout.setEndIconOnClickListener(ClearZipEmailStateClickListener(this@EditAccountFragment, 0))
                mobileLayout.setEndIconOnClickListener(ClearFieldsOrBackClickListener(this@EditAccountFragment, 0))
                firstNameLayout.setEndIconOnClickListener(ClearFieldClickListener(this@EditAccountFragment, 1))
                lastNameLayout.setEndIconOnClickListener(
                    ResetFieldClickListener(this@EditAccountFragment, 1)
                )
                emailLayout.setEndIconOnClickListener(ClearZipEmailStateClickListener(this@EditAccountFragment, 1))
                homePhoneLayout.setEndIconOnClickListener(ClearFieldsOrBackClickListener(this@EditAccountFragment, 1))
                address1Layout.setEndIconOnClickListener(ClearFieldClickListener(this@EditAccountFragment, 2))
                address2Layout.setEndIconOnClickListener(
                    ResetFieldClickListener(this@EditAccountFragment, 2)
                )
                stateLayout.setEndIconOnClickListener(ClearZipEmailStateClickListener(this@EditAccountFragment, 2))
                countryLayout.setEndIconOnClickListener(ResetFieldClickListener(this@EditAccountFragment, 0))
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Supplies the menu whose items reach onOptionsItemSelected, where done starts the update.
        inflater.inflate(R.menu.right_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

}
