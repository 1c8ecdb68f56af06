/*
 * Shows one limited user's details together with a device list in which the devices assigned to
 * that user are marked active. On the first view creation it shows a loading dialog that cannot be
 * cancelled and checks connectivity. It then either reports no internet to
 * LimitedUserDetailDevicesCallback or starts getDevicesCoroutine with that callback on the main
 * dispatcher. populateView fills the toolbar title, the binding and the adapter from userData and
 * deviceList. The edit menu item opens LimitedUserEditFragment with the current data, and that
 * fragment's "edit_limited_user" result replaces userData and userDevices and repopulates the
 * screen.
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
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import app.contacts.NavigationClickListener
import app.databinding.ListHeaderBinding
import app.map.MapDialogs
import app.model.Device
import app.model.LimitedUser
import app.model.LimitedUserDevice
import app.model.WatcherInfo
import app.retrofit.getDevicesCoroutine
import com.sylerix.pocketfinder.R
import com.sylerix.pocketfinder.activity.MainNavigationActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.adapters.DeviceAdapter

class LimitedUserDetailFragment : Fragment() {
    var userId = 0
    /**
     * Holds every device shown in the list. populateView dereferences it with !!, so it must be
     * set before that method runs.
     */
    var deviceList: ArrayList<Device>? = null
    @JvmField
    var userData: LimitedUser? = LimitedUser()
    /**
     * Holds the devices assigned to this user, taken from userData.deviceList or from the edit
     * result. Their deviceIds decide which entries of deviceList become active.
     */
    var userDevices: ArrayList<LimitedUserDevice>? = null
    /**
     * onCreateView inflates the view, shows the dialog and fetches only while this is null. Coming
     * back from the back stack therefore reuses the old view and does not fetch again.
     */
    var rootView: View? = null
    lateinit var mainActivity: MainNavigationActivity
    lateinit var binding: ListHeaderBinding
    /**
     * Set from the arguments in onCreate. The back handler unwraps it with !!.
     */
    var position: Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (rootView == null) {
            binding = ListHeaderBinding.inflate(inflater, container, false)
            mainActivity = activity as MainNavigationActivity
            rootView = binding.root
            val dialogContext: Context = requireContext()
            MapDialogs.dialog?.apply { if (isShowing) MapDialogs.dialog?.dismiss() }
            // The context is cast to Activity. A finishing activity gets no dialog, but the
            // connectivity check and fetch below still run.
            if (!(dialogContext as Activity).isFinishing) {
                val dialog = Dialog(dialogContext)
                // The dialog is stored in the shared MapDialogs holder, so other code, such as the
                // map observer, can dismiss it.
                MapDialogs.dialog = dialog
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                MapDialogs.dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
                // Because the dialog is not cancelable, back presses and outside touches do not
                // close it; it stays until code dismisses it.
                MapDialogs.dialog?.setCancelable(false)
                MapDialogs.dialog?.setContentView(R.layout.common_dialog)
                MapDialogs.dialog?.show()
            }
            val context: Context = requireContext()
            val devicesCallback = LimitedUserDetailDevicesCallback(this)
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetwork
            val capabilities = cm.getNetworkCapabilities(activeNetwork)
            // Only cellular, Wi-Fi or Ethernet count as connected. No active network gives null
            // capabilities, and then onNoInternet runs at once.
            var connected = false
            if (capabilities != null) {
                when {
                    // The first matching transport wins, and all three set the same flag, so only
                    // the log line differs. A network with none of these transports, such as VPN
                    // alone, leaves connected false.
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                        Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                        connected = true
                    }
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ->{
                        Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                        connected = true
                    }
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ->{
                        Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                        connected = true
                    }
                }
            }
            if (!connected)
                devicesCallback.onNoInternet()
            else
                CoroutineScope(Dispatchers.Main).launch {
                    getDevicesCoroutine(devicesCallback, context)
                }
        }
        return rootView!!
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        val handled: Boolean
        if (menuItem.itemId == R.id.edit) {
            val fragment = LimitedUserEditFragment()
            val bundle = Bundle()
            // The edit screen receives the id, isEdit set to true and both serializable values; a
            // null userData or deviceList is passed on as null.
            bundle.putInt("limitedUserId", userId)
            bundle.putBoolean("isEdit", true)
            bundle.putSerializable("limitedUserData", userData)
            bundle.putSerializable("deviceList", deviceList)
            fragment.arguments = bundle
            mainActivity.replaceFragment(fragment, this)
            handled = true
        } else {
            handled = super.onOptionsItemSelected(menuItem)
        }
        return handled
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity.toolbar.setNavigationIcon(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_back_icon
            )
        )
        mainActivity.toolbar.setNavigationOnClickListener(NavigationClickListener(this, 6))
        // This makes the fragment receive onCreateOptionsMenu, which inflates edit_menu, so the
        // edit item can reach onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            userId = args.getInt("limitedUserId")
            args.getBoolean("isEdit")
            // Bundle.getInt returns 0 for a missing key, so with arguments present position is
            // never null. Without arguments it stays null, and the back handler's !! throws.
            position = args.getInt("position")
        }
        // The callback is registered with this fragment as its lifecycle owner and is enabled from
        // the start, so it handles back presses while the fragment is active.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val watcherInfo = WatcherInfo()
                watcherInfo.watcherUserId = userId
                watcherInfo.firstName = userData?.firstName
                watcherInfo.lastName = userData?.lastName
                watcherInfo.userName = userData?.userName
                val bundle = Bundle()
                bundle.putSerializable("watcherInfo", watcherInfo)
                bundle.putInt("position", position!!)
                // The result is set under "edit_user" before the pop, so the listener for that key
                // receives the user's id, names and list position.
                this@LimitedUserDetailFragment.setFragmentResult("edit_user", bundle)
                activity?.supportFragmentManager?.popBackStack()
            }
        })
        setFragmentResultListener("edit_limited_user") { requestKey: String, bundle: Bundle ->
            if (requestKey == "edit_limited_user") {
                // The list cast is non-nullable, so a bundle without "deviceList" makes it throw.
                // userData, by contrast, may become null.
                userDevices = bundle.getSerializable("deviceList") as ArrayList<LimitedUserDevice>
                userData = bundle.getSerializable("limitedUserData") as LimitedUser?
                populateView(this)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.edit_menu, menu)
        super.onCreateOptionsMenu(menu, menuInflater)
    }

    companion object {
        @JvmStatic
        fun populateView(limitedUserDetailFragment: LimitedUserDetailFragment) {
            // The title is built from the user's names: "Ann" and "Lee" give "Ann Lee", only "Ann"
            // gives "Ann " with a trailing space, only "Lee" gives "Lee", and blank names give an
            // empty title.
            var title = ""
            if (!(limitedUserDetailFragment.userData?.firstName == null
                        || limitedUserDetailFragment.userData?.firstName!!.isBlank())
            ) {
                title = title + limitedUserDetailFragment.userData?.firstName + " "
            }
            if (!(limitedUserDetailFragment.userData?.lastName == null
                        || limitedUserDetailFragment.userData?.lastName!!.isBlank())
            ) {
                title += limitedUserDetailFragment.userData?.lastName
            }
            limitedUserDetailFragment.mainActivity.toolbar.setTitle(title)
            limitedUserDetailFragment.binding.setModel(limitedUserDetailFragment.userData)
            // userDevices is replaced only when userData carries a device list; otherwise the
            // value from the edit result or an earlier call stays.
            if (limitedUserDetailFragment.userData?.deviceList != null && limitedUserDetailFragment.userData?.deviceList
                    ?.limitedUserDevices!= null) {
                limitedUserDetailFragment.userDevices =
                    limitedUserDetailFragment.userData?.deviceList?.limitedUserDevices
            }
            // mark every device that is assigned to this limited user as active, and only those
            limitedUserDetailFragment.deviceList?.forEach { it.active = false }
            if (limitedUserDetailFragment.userDevices?.isNotEmpty() == true)
                // deviceList must be non-null whenever userDevices is non-empty.
                for (i in 0 until limitedUserDetailFragment.userDevices!!.size) {
                    val deviceId = limitedUserDetailFragment.userDevices!![i].deviceId
                    // This is a linear search for each assigned id. Example: userDevices ids [4,
                    // 7] and deviceList ids [7, 2, 4] make entries 0 and 2 active. Because of the
                    // break, only the first of several entries sharing an id is marked.
                    for (j in 0 until limitedUserDetailFragment.deviceList?.size!!) {
                        if (limitedUserDetailFragment.deviceList!![j].deviceId == deviceId) {
                            limitedUserDetailFragment.deviceList!![j].active = true
                            break
                        }
                    }
                }
            // A new adapter is set on every call, and deviceList!! throws if the device list was
            // never loaded.
            limitedUserDetailFragment.binding.list.setAdapter(
                DeviceAdapter(
                    limitedUserDetailFragment.deviceList!!,
                    false,
                    null
                )
            )
        }
    }
}
