/*
 * Shows the device's recorded history around one alert on a Google map. onCreate reads the alert
 * id, device id and creation time from the arguments. onCreateView builds the view once and shows
 * the shared progress dialog. It then either reports no connection to an AlertHistoryCallback or
 * launches AlertDetailCoroutine for the span from ten minutes before to ten minutes after that
 * time. onViewCreated hands the map to an AlertMapReadyCallback and sets up the toolbar and the
 * map-type button. Both callbacks are built with this fragment, and marker taps use each marker's
 * Int tag as an index into historyItems.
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
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.map.MapDialogs
import app.map.addMinutes
import app.model.HistoryResult
import app.retrofit.AlertDetailCoroutine
import app.viewbinding.AlertMapBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.sylerix.pocketfinder.R
import com.sylerix.pocketfinder.activity.MainNavigationActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AlertMapFragment : Fragment(), GoogleMap.OnMarkerClickListener,
    View.OnClickListener {
    lateinit var binding: AlertMapBinding
    var mapManager: GoogleMap? = null
    private var rootView: View? = null
    lateinit var mainActivity: MainNavigationActivity
    var historyItems: ArrayList<HistoryResult>? = null
    /**
     * Bundle.getInt returns 0 for a missing key, so alertId and deviceId hold 0 both when there
     * are no arguments and when a key is absent.
     */
    var alertId: Int? = DEFAULT_VALUE
    private var deviceId: Int? = DEFAULT_VALUE
    /**
     * Both lifecycle methods read this with !!, so any arguments bundle passed in must carry a
     * non-null "createdDate".
     */
    private var createdDate: String? = ""
    var boundsBuilder = LatLngBounds.Builder()
    val alertsLiveData: MutableLiveData<List<HistoryResult>> = MutableLiveData()
    private val mapCallback = AlertMapReadyCallback(this)

    companion object {
        const val DEFAULT_VALUE = 0
    }

    //region map call backs
    override fun onMarkerClick(marker: Marker): Boolean {
        // The tag must be an Int index within historyItems, and the list must be set, or this line
        // throws.
        val history = historyItems?.get(marker.tag as Int)!!
        val fragobject = ReportFragment()
        val bundle = Bundle()
        // The chosen HistoryResult goes to ReportFragment as a Serializable under "historyResult";
        // returning true tells the map that the click was handled, so its default marker behaviour
        // does not run.
        bundle.putSerializable("historyResult", history)
        fragobject.arguments = bundle
        mainActivity.replaceFragment(fragobject, this)
        return true
    }

    //endregion
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is cached, so when the fragment's view is created again the old view is
        // returned and neither the dialog nor the fetch repeats.
        if (rootView == null) {
            binding = AlertMapBinding.inflate(inflater, container, false)
            mainActivity = activity as MainNavigationActivity
            rootView = binding.root
            val activity = requireContext()
            // The dialog lives in a shared static field, so any copy still showing is closed first
            // and only one is on screen at a time.
            if (MapDialogs.dialog != null) {
                if (MapDialogs.dialog!!.isShowing) {
                    MapDialogs.dialog?.dismiss()
                }
            }
            // No dialog is built while the activity is finishing; the old reference then stays in
            // the field.
            if (!(activity as Activity).isFinishing) {
                MapDialogs.dialog = Dialog(activity)
                val window = MapDialogs.dialog!!.window
                window?.setBackgroundDrawableResource(android.R.color.transparent)
                MapDialogs.dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
                // Not cancelable, so back presses and taps outside the dialog cannot close it.
                MapDialogs.dialog?.setCancelable(false)
                MapDialogs.dialog?.setContentView(R.layout.common_dialog)
                MapDialogs.dialog?.show()
            }
            //check internet connection then execute web services call
            val deviceIdValue = deviceId!!
            val date = createdDate!!
            val context = requireContext()
            val callback = AlertHistoryCallback(this)
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val capabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            var connected = false
            // Only cellular, Wi-Fi or ethernet count as online; no active network (null
            // capabilities) or any other transport leaves connected false.
            if (capabilities != null) {
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                    connected = true
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                    connected = true
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                    connected = true
                }
            }
            if (!connected) {
                //if network connection not available notify the callback
                callback.onNoInternet()
                // rootView is already set here, so an offline start never retries the fetch on
                // later calls.
                return rootView as View
            }
            //if network connection call service
            val fromDate = date.addMinutes(-10)
            val toDate = date.addMinutes(10)
            // Started on the main dispatcher, with the callback receiving the result or failure;
            // cancelled with the fragment.
            lifecycleScope.launch {
                with(AlertDetailCoroutine(
                    callback,
                    context,
                    deviceIdValue,
                    fromDate,
                    toDate
                )) { invoke() }
            }
        }
        return rootView as View
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //map
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync(mapCallback)
        //set up toolbar
        mainActivity.toolbar.title = getString(R.string.alerts)
        mainActivity.toolbar.setNavigationIcon(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_back_icon
            )
        )
        // Going through the dispatcher lets any registered back callbacks run before the default
        // back action.
        mainActivity.toolbar.setNavigationOnClickListener {
            mainActivity.onBackPressedDispatcher.onBackPressed()
        }
        //map views
        binding.btnMapOption.setOnClickListener(this)

        // startDate and endDate are worked out here but not read later in this method.
        val startDate = createdDate!!.addMinutes(0)
        val endDate = createdDate!!.addMinutes(1)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnMapOption -> {
                MapDialogs.showMapOptions(requireContext()) {
                    // The type is read again from the "pocketFinder" preferences after the options
                    // dialog, with hybrid when "maptype" is not stored; nothing changes if the map
                    // is not ready.
                    mapManager?.setMapType(requireContext().getSharedPreferences("pocketFinder", Context.MODE_PRIVATE).getInt("maptype", GoogleMap.MAP_TYPE_HYBRID))
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onCreateView, so the ids and date are in place before the fetch
        // starts.
        val args = arguments
        if (args != null) {
            alertId = args.getInt("alertId")
            deviceId = args.getInt("deviceId")
            createdDate = args.getString("createdDate")
        }
    }
}
