/*
 * Shows one tracked device's detail screen. It loads that device from the server into
 * deviceLiveData, hosts a map that reports readiness through DetailMapReadyCallback, and opens
 * other fragments through the activity's replaceFragment when its views are tapped. The view is
 * inflated once and cached in rootView, so coming back from a child screen reuses it without a new
 * load. deviceId is read from the arguments in onCreate and must be set before onCreateView first
 * calls loadDevice. Fragment results from a profile edit trigger a reload, and an instant-zone
 * result shows a confirmation alert.
 */
package app.history

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.sylerix.pocketfinder.R
import com.sylerix.pocketfinder.activity.MainNavigationActivity
import app.databinding.MainScreenBinding
import app.map.MapDialogs
import app.model.DeviceTrackingGroup
import app.model.ZoneRuleGroup
import app.retrofit.getSingleDeviceDetailCoroutine
import androidx.fragment.app.setFragmentResultListener
import app.retrofit.ResultCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeviceDetailFragment() : Fragment(), View.OnClickListener {
    lateinit var detailBinding: MainScreenBinding
    lateinit var mainActivity: MainNavigationActivity
    /**
     * Stays NO_DEVICE when no arguments are given. loadDevice and several clicks use deviceId!!,
     * so only null throws; 0 is passed on as is.
     */
    var deviceId: Int? = NO_DEVICE
    var bottomSheet: BottomSheetBehavior<View>? = null
    /**
     * The profile, power management and instant zone clicks read this field. The profile click
     * throws if it is still null.
     */
    var deviceTracking: DeviceTrackingGroup? = null
    var rootView: View? = null
    var deviceLiveData = MutableLiveData<DeviceTrackingGroup>()
    /**
     * Set once the map is ready. The map options click checks isInitialized before using it.
     */
    lateinit var gMap: GoogleMap
    val mapReadyCallback = DetailMapReadyCallback(this)

    fun loadDevice() {
        MapDialogs.showLoading(requireContext())
        // Read before the coroutine starts, so a null deviceId throws here rather than inside the
        // launch.
        val cancel = deviceId!!
        val cont = requireContext()
        val call = object: ResultCallback<DeviceTrackingGroup> {
            override fun onSuccess(data: DeviceTrackingGroup) {
                deviceLiveData.value = data
                MapDialogs.dismissDialog()

            }

            override fun onNoInternet() {
                MapDialogs.dismissDialog()
                MapDialogs.showNoInternetError(requireContext())
            }

            override fun onError(message: String) {
                MapDialogs.dismissDialog()
                MapDialogs.showAlert(requireContext(), message = message, negText = getString(R.string.ok))
            }
        }
        if (Utils.isInternetAvailable(cont)) {
            // The call runs on the main dispatcher, so the callbacks may set deviceLiveData.value
            // directly and touch dialogs; it is cancelled with the fragment.
            lifecycleScope.launch {
    getSingleDeviceDetailCoroutine(call, cont, cancel)
            }
        } else {
            // Called directly so the offline case closes the loading dialog and shows the same
            // error as a failed request.
            call.onNoInternet()
        }

    }


    companion object {
        /**
         * Equals Bundle.getInt's default, so a missing "deviceId" key gives the same value as no
         * arguments at all.
         */
        const val NO_DEVICE = 0
    }

    fun setupToolbar() {
        mainActivity.toolbar.navigationIcon =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_back_icon)
        // The back arrow pops the activity's back stack instead of relying on the system back
        // handling.
        mainActivity.toolbar.setNavigationOnClickListener {
            mainActivity.supportFragmentManager.popBackStack()
        }
    }

    /**
     * The screen width in dp is widthPixels / density. For example, 1080 px at density 2.625 gives
     * 411 dp, which is not above 450, so the bottom margin is 48 × 2.625 = 126 px. At 1200 px and
     * density 2.0 the width is 600 dp and all margins become 0.
     */
    fun updateMapMargins() {
        Log.e("screen width", (requireContext().resources.displayMetrics.widthPixels / requireContext().resources.displayMetrics.density).toInt().toString())
        val param = (detailBinding.fragmentContainerView2.layoutParams as ViewGroup.MarginLayoutParams)
        // Screens wider than 450dp need no bottom margin for the map
        if (((requireContext().resources.displayMetrics.widthPixels / requireContext().resources.displayMetrics.density)).toInt() > 450
            ) {
            param.setMargins(0, 0, 0, 0)
        } else {
            param.setMargins(0, 0, 0, (48 * requireContext().resources.displayMetrics.density).toInt())

        }
        // Assigning layoutParams again makes the view request a new layout, so the changed margin
        // takes effect.
        detailBinding.fragmentContainerView2.layoutParams = param
    }
    override fun onClick(v: View?) {
        // A null view or an unlisted id matches no branch and does nothing.
        when (v?.id) {
            R.id.view_expand_collapsed_icon,
            R.id.view_expand_collapsed -> {
                bottomSheet?.apply {
                    // Every state other than expanded, such as collapsed or dragging, leads to
                    // expanded.
                    if (state == BottomSheetBehavior.STATE_EXPANDED) {
                        state = BottomSheetBehavior.STATE_COLLAPSED
                    } else {
                        state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }
            R.id.btnMapOption -> {
                // The sheet is collapsed first so the options dialog is not shown over an expanded
                // sheet.
                bottomSheet?.state = BottomSheetBehavior.STATE_COLLAPSED
                MapDialogs.showMapOptions(requireContext()) {
                    val sharedPref =
                        requireContext().getSharedPreferences("pocketFinder", Context.MODE_PRIVATE)
                    // The saved "maptype" is applied only when the map is ready. Before that, the
                    // guard prevents an UninitializedPropertyAccessException.
                    if (::gMap.isInitialized) gMap.mapType = sharedPref.getInt("maptype", 4)
                }
            }
            R.id.txtZone -> {
                val fragment = ZoneListFragment()
                val args = Bundle()
                args.putInt("deviceId", deviceId!!)
                fragment.arguments = args
                mainActivity.replaceFragment(fragment, this)
            }
            R.id.txt_device_profile -> {
                // Throws NullPointerException if no device data has been stored in deviceTracking
                // yet.
                val deviceTrackin = deviceTracking!!
                val fragment = DeviceProfileFragment()
                val args = Bundle()
                args.putSerializable("data", deviceTrackin)
                fragment.arguments = args
                mainActivity.replaceFragment(fragment, this)
            }
            R.id.txt_history -> {
                val fragment = HistoryFragment()
                val args = Bundle()
                args.putInt("deviceId", deviceId!!)
                fragment.arguments = args
                mainActivity.replaceFragment(fragment, this)
            }
            R.id.txt_power_managment -> {
                // Device type 301 opens alert settings. Any other type, and a null deviceTracking,
                // opens power management.
                val fragment = if (deviceTracking?.device?.deviceType == 301) {
                    AlertSettingsFragment()
                } else {
                    PowerManagementFragment()
                }
                mainActivity.replaceFragment(fragment, this)
            }
            R.id.btnFab -> {
                // New zone centred on the device's current position
                val args = Bundle()
                val zone = ZoneRuleGroup()
                // These assignments use safe calls, so if the new group's zone or geoCode is null
                // they are skipped without any error.
                zone.zone?.name = "instant zone"
                zone.geoCode?.latitude = deviceTracking?.geoCode?.latitude
                zone.geoCode?.longitude = deviceTracking?.geoCode?.longitude
                zone.zone?.radius = 0.062150403977625855
                val fragment = ZoneAddEditFragment()
                args.putSerializable("data", zone)
                args.putBoolean("isEdit", false)
                args.putInt("deviceId", deviceId!!)
                args.putBoolean("isFromInstantZone", true)
                fragment.arguments = args
                mainActivity.replaceFragment(fragment, this)
            }
            R.id.txt_speed_limit -> {
                mainActivity.replaceFragment(SpeedLimitFragment(), this)
            }
        }
    }

    /**
     * The binding, the activity reference and the first load happen only when rootView is null.
     * The cast throws ClassCastException if the host is not a MainNavigationActivity.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (rootView == null) {
            detailBinding = MainScreenBinding.inflate(inflater, container, false)
            mainActivity = activity as MainNavigationActivity
            rootView = detailBinding.getRoot()
            loadDevice()
        }
        return rootView as View
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map lives in the child fragment manager. If it is not found, no map callback is
        // registered and gMap stays uninitialised.
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync(mapReadyCallback)
        setupToolbar()
        setHasOptionsMenu(true)

        // The observer is tied to viewLifecycleOwner, so it is removed whenever the view is
        // destroyed and added again on each onViewCreated.
        MainNavigationActivity.selectedItemLiveData.observe(viewLifecycleOwner, FragmentObserver(this, 0))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Recomputes the map's bottom margin, because the width in dp can cross 450 when the
        // device rotates.
        updateMapMargins()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            deviceId = (args.getInt("deviceId"))
        }
        // Registered in onCreate so the result is delivered when this fragment comes back from the
        // profile screen. An "isUpdate" of true triggers a fresh load.
        setFragmentResultListener("update_device_profile") { requestKey, bundle ->
            if (requestKey == "update_device_profile") {
                val result: Boolean =
                    bundle.getBoolean("isUpdate")
                if (result) {
                    loadDevice()
                }
            }
        }
        setFragmentResultListener("instant_zone_added") { requestKey, bundle ->
            if (requestKey == "instant_zone_added") {
                val result: Boolean =
                        bundle.getBoolean("zoneAdded")
                if (result) {
                    // If "zoneName" is missing, the string template inserts the text null between
                    // the quotes.
                    val name = bundle.getString("zoneName")
                    MapDialogs.showAlert(requireContext(), getString(R.string.zone_created), getString(R.string.instant_zone_alert, "'${name}'"), getString(R.string.ok))
                }
            }
        }

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.refresh_menu, menu)
        // Adds the refresh item that onOptionsItemSelected handles.
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.refresh -> {
                // Refresh repeats the whole load, including the loading dialog and the internet
                // check.
                loadDevice()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
