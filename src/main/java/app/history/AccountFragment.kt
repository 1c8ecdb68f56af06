/*
 * Shows the account screen. On the first view creation it inflates and caches its layout, shows a
 * loading dialog, and checks for an active cellular, Wi-Fi or Ethernet network. With no such
 * network it reports through HideButtonsCallback.onNoInternet; otherwise it hands that callback to
 * userType from a main-thread coroutine. Once the view exists, it sets up the host activity's
 * toolbar, routes every option row through one click handler that opens a sub-screen or a
 * browser-link dialog, and keeps the speed-unit toggle in step with the "speed_unit" preference.
 * The logout menu item resets shared API and LiveData state, wipes preferences and restarts at the
 * login screen.
 */
package app.history

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.databinding.FragmentAccountBinding
import app.map.MapDialogs
import app.retrofit.PocketFinderApi
import app.retrofit.userType
import com.sylerix.pocketfinder.R
import com.sylerix.pocketfinder.activity.LoginActivity
import com.sylerix.pocketfinder.activity.MainNavigationActivity
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Acts as its own CoroutineScope by delegating to the MainScope field below, so launch calls made
 * on the fragment run on the main dispatcher.
 */
class AccountFragment : Fragment(), View.OnClickListener, CoroutineScope {

    private lateinit var mainActivity : MainNavigationActivity
    lateinit var binding : FragmentAccountBinding
    /**
     * Cached across view recreations, so coming back from a replaced sub-screen reuses the same
     * view tree; binding and mainActivity are assigned only on that first pass.
     */
    private var rootView: View? = null

    companion object {
        /**
         * Default read for "speed_unit" when nothing is stored; being 0, it selects mph.
         */
        const val NO_SELECTION = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Only the first call inflates, shows the loading dialog and runs the network check; later
        // calls return the cached view untouched.
        if (rootView == null) {
            val view = inflater.inflate(R.layout.account_fragment, container, false)
            binding = FragmentAccountBinding.bind(view)
            mainActivity = activity as MainNavigationActivity
            rootView = binding.root


            val activityCtx = requireContext()
            MapDialogs.showLoading(activityCtx)

            val callback = HideButtonsCallback(this)
            // Stays false when there is no active network (null capabilities) or when the network
            // has none of the three transports tested below; the first matching transport wins.
            var isConnected = false
            val connectivityManager = activityCtx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            if (networkCapabilities != null) {
                when {
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                        isConnected = true
                        Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                    }
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                        isConnected = true
                        Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                    }
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                        isConnected = true
                        Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                    }
                }
            }
            if (!isConnected) {
                callback.onNoInternet()
            } else {
                // Runs on the main thread in its own scope, not the fragment's MainScope; userType
                // receives the same callback that handles the offline case.
                CoroutineScope(Dispatchers.Main).launch {
                    userType(callback,activityCtx)
                }
            }
        }
        // Non-null here because the first pass always assigns it before returning.
        return rootView as View
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the navigation icon and its listener so no earlier screen's back arrow lingers;
        // back presses are handled by the dispatcher callback registered in onCreate.
        mainActivity.toolbar.title = getString(R.string.menu_account)
        mainActivity.toolbar.navigationIcon = null
        mainActivity.toolbar.setNavigationOnClickListener(null)
        // Without this, onCreateOptionsMenu is never called and the logout item never appears.
        setHasOptionsMenu(true)
        binding.tvAccountOptAccountHolder.setOnClickListener(this)
        binding.tvAccountOptContacts.setOnClickListener(this)
        binding.tvAccountOptLimitedUsers.setOnClickListener(this)
        binding.tvAccountChangePass.setOnClickListener(this)
        binding.tvAccountOptManagement.setOnClickListener(this)
        binding.tvAccountOptSupport.setOnClickListener(this)
        binding.tvPrivacyPolicy.setOnClickListener(this)


        val prefs = requireActivity().getSharedPreferences("pocketFinder", Context.MODE_PRIVATE)
        // A stored 0, or no value at all, checks mph; any other value, e.g. 1, checks kph.
        if(prefs.getInt("speed_unit", NO_SELECTION) == 0) {
            binding.btgAccountOptSpeedUnitToggleContainer.check(binding.btnMph.id)
        }
        else {
            binding.btgAccountOptSpeedUnitToggleContainer.check(binding.btnKph.id)
        }

        val checkListener = SpeedUnitToggleListener(this)

        // Added after the initial check above, so setting the saved unit does not trigger the
        // listener.
        binding.btgAccountOptSpeedUnitToggleContainer.addOnButtonCheckedListener(checkListener)

    }

    override fun onClick(v: View?) {

        // A null view or an id not listed matches no branch and does nothing; each sub-screen is
        // handed this fragment as replaceFragment's second argument.
        when(v?.id) {
            R.id.tv_account_opt_account_holder -> mainActivity.replaceFragment(AccountHolderFragment(), this)
            R.id.tv_account_opt_contacts -> mainActivity.replaceFragment(ContactListFragment(), this)
            R.id.tv_account_opt_limited_users -> mainActivity.replaceFragment(LimitedUserListFragment(), this)
            R.id.tv_account_change_pass ->  mainActivity.replaceFragment(ChangePasswordFragment(), this)
            // The management and support rows open the same support address; the browser starts
            // only from the dialog's positive button.
            R.id.tv_account_opt_management ->  MapDialogs.showAlert(requireContext(), getString(R.string.menu_support), getString(R.string.support_alert_message),
                getString(R.string.cancel), getString(R.string.view_browser), posAction = {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://support.tracker.example")
                    startActivity(intent)
                })
            R.id.tv_account_opt_support -> MapDialogs.showAlert(requireContext(), getString(R.string.menu_faq), getString(R.string.faq_alert_message),
                getString(R.string.cancel), getString(R.string.view_browser), posAction = {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://support.tracker.example")
                    startActivity(intent)
                })
            R.id.tv_privacy_policy -> MapDialogs.showAlert(requireContext(), getString(R.string.privacy_policy), getString(R.string.privacy_policy_alert_message),
                getString(R.string.cancel), getString(R.string.view_browser), posAction = {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://support.tracker.example/Important-Information/Legal-Information/78632339/Privacy-Policy.htm")
                    startActivity(intent)
                })
        }
    }
    /**
     * Backs coroutineContext; MainScope pairs a SupervisorJob with Dispatchers.Main.
     */
    private val scope : CoroutineScope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (activity as ComponentActivity?)?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                mainActivity.exitOnDoubleBack()
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears whatever items are already in the menu first, so only the logout menu's items are
        // shown.
        menu.clear()
        inflater.inflate(R.menu.logout_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if(item.itemId == R.id.logout) {
            // Order matters: the API holder and every shared LiveData are replaced before the new
            // screen starts (selectedItemLiveData restarts at 0), and clearing preferences also
            // resets speed_unit to mph. finishAffinity then closes this task's activities so back
            // cannot return here. Returning true marks the item as handled.
            MapDialogs.showAlert(requireContext(), getString(R.string.menu_logout), getString(R.string.are_you_sure_want_to_logout),
                getString(R.string.cancel), getString(R.string.menu_logout), posAction = {
                    PocketFinderApi.ApiHolder.api = null
                    MainNavigationActivity.pinsLiveData = MutableLiveData()
                    MainNavigationActivity.alertsLiveData = MutableLiveData()
                    MainNavigationActivity.loadingLiveData = MutableLiveData()
                    MainNavigationActivity.selectedItemLiveData = MutableLiveData(0)
                    val prefs = requireActivity().getSharedPreferences("pocketFinder", Context.MODE_PRIVATE)
                    prefs.edit().clear().apply()
                    val intent = Intent(requireActivity(), LoginActivity::class.java)
                    startActivity(intent)
                    requireActivity().finishAffinity()
                })
            return true
        }

        // Any other item gets the default handling.
        return super.onOptionsItemSelected(item)
    }
}
