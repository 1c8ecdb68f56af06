/*
 * Shows account details fetched once per fragment instance and lets the user open an editor for
 * them. onCreateView builds the view, shows the shared MapDialogs loading dialog, checks for an
 * active network, and then either starts callAccountInfoCoroutine or goes straight to the
 * no-internet path; every callback branch dismisses that dialog. A successful fetch is stored in
 * accountData and bound to the layout, and so is an AccountInformation that comes back from the
 * editor through the "edit_account" fragment result. The edit menu item passes accountData to
 * EditAccountFragment as a serialized argument.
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
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import app.contacts.NavigationClickListener
import app.databinding.DetailBinding
import app.map.MapDialogs
import app.model.AccountInformation
import app.retrofit.ResultCallback
import app.retrofit.callAccountInfoCoroutine
import com.sylerix.pocketfinder.R
import com.sylerix.pocketfinder.activity.MainNavigationActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Shows the account holder's details. The account fetch runs in the fragment's lifecycle scope, so
 * it is cancelled when the fragment is destroyed.
 */
class AccountHolderFragment : Fragment(), CoroutineScope by MainScope() {

    lateinit var binding: DetailBinding
    private lateinit var mainActivity: MainNavigationActivity
    lateinit var accountData: AccountInformation
    /**
     * Cached root view. After the first onCreateView sets it, later calls return it without
     * inflating again or fetching again, so returning to this fragment keeps the loaded data.
     */
    private var rootView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (rootView == null) {
            binding = DetailBinding.inflate(inflater, container, false)
            // The cast throws if the host is any other activity; mainActivity is needed later for
            // the toolbar and for replaceFragment.
            mainActivity = activity as MainNavigationActivity
            rootView = binding.root
            val context = requireContext()
            // replace any previous loading dialog with a new one
            if (MapDialogs.dialog != null && MapDialogs.dialog?.isShowing == true) {
                MapDialogs.dialog?.dismiss()
            }
            // Skips the dialog while the host is finishing, since showing a dialog on a finishing
            // activity can fail. The cast assumes the fragment's context is its Activity.
            if (!(context as Activity).isFinishing) {
                MapDialogs.dialog = Dialog(context)
                MapDialogs.dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
                MapDialogs.dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
                // Not cancelable, so the dialog goes away only through a dismiss call, such as
                // those in the callback below.
                MapDialogs.dialog?.setCancelable(false)
                MapDialogs.dialog?.setContentView(R.layout.common_dialog)
                MapDialogs.dialog?.show()
            }

            val apiContext = requireContext()
            // Every branch dismisses the shared dialog first, so the loading indicator is removed
            // whether the call succeeds, fails or is never made.
            val callback = object : ResultCallback<AccountInformation> {
                override fun onSuccess(data: AccountInformation) {
                    MapDialogs.dialog?.dismiss()
                    // Until this or the edit result sets accountData, the edit menu item does nothing.
                    accountData = data
                    binding.viewModel = accountData
                }

                override fun onError(message: String) {
                    MapDialogs.dialog?.dismiss()
                    // requireContext here assumes the fragment is still attached when the error
                    // arrives, and it throws otherwise.
                    MapDialogs.showAlert(
                        context = requireContext(),
                        message = message,
                        negText = getString(R.string.ok)
                    )
                }

                override fun onNoInternet() {
                    MapDialogs.dialog?.dismiss()
                    MapDialogs.showNoInternetError(requireContext())
                }

            }

            // only call the API when a cellular, wifi or ethernet connection is active
            val connectivityManager =
                apiContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val capabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            // Stays false when capabilities are null, for example with no active network, or when
            // none of the three transports below is present. Only the first matching transport is
            // logged.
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

            if (isConnected) {
                lifecycleScope.launch {
                    callAccountInfoCoroutine(
                        callback,
                        apiContext
                    )
                }
            } else {
                // Called directly, without any network attempt, so the loading dialog shown above
                // is dismissed and the no-internet error is shown instead.
                callback.onNoInternet()
            }
        }
        // Non-null here, because the first call assigned it from binding.root.
        return rootView as View
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Nothing to edit until the account has loaded.
        if (item.itemId == R.id.edit && ::accountData.isInitialized) {
            val data = accountData
            val bundle = Bundle().apply {
                // Stored under the key that EditAccountFragment.onCreate reads back.
                putSerializable("accountData", data)
            }
            val fragment = EditAccountFragment().apply {
                arguments = bundle
            }
            mainActivity.replaceFragment(fragment, this)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true)
        // The toolbar belongs to the activity and is shared, so each fragment resets its icon,
        // navigation handler and title when its view is created.
        mainActivity.apply {
            toolbar.navigationIcon =
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_back_icon)
            toolbar.setNavigationOnClickListener(NavigationClickListener(this@AccountHolderFragment, 1))
            toolbar.title = this@AccountHolderFragment.getString(R.string.menu_account_holder)

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so that a result posted while the editor is showing is received
        // on return. Delivery waits until this fragment is started, which is after onCreateView
        // has set binding. The cast throws if "data" is missing or holds another type.
        setFragmentResultListener("edit_account") { requestKey, result ->
            if (requestKey == "edit_account") {
                val value = result.getSerializable("data") as AccountInformation
                accountData = value
                binding.viewModel = accountData
            }
        }

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.edit_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

}
