/*
 * Shows tracked devices on a map screen and keeps the data fresh while the screen is visible.
 * onCreateView binds the layout by hand, then onViewCreated finds the child SupportMapFragment,
 * asks for the map, creates the main-thread Handler and shows a non-cancelable loading dialog held
 * in MapDialogs.dialog. onMapReady applies the saved map type and then starts observing
 * pinsLiveData. Between onResume and onPause, refreshTask calls mainActivity.loadData once a
 * minute. devicesMapList is read by DeviceInfoWindowAdapter, which indexes it with each marker's
 * tag.
 */
package app.history

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import app.databinding.FragmentMapsBinding
import app.map.MapDialogs
import app.model.DeviceTrackingGroup
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.sylerix.pocketfinder.R
import com.sylerix.pocketfinder.activity.MainNavigationActivity

class MapsFragment : Fragment(), OnMapReadyCallback, View.OnClickListener {

    /**
     * Assigned in onCreateView; onViewCreated and onDestroy read it and rely on that step having
     * run.
     */
    lateinit var mapFragmentBinding: FragmentMapsBinding
    @JvmField
    var map: GoogleMap? = null
    /**
     * Set in onCreate by casting the host activity, which throws if the host is not a
     * MainNavigationActivity.
     */
    lateinit var mainActivity: MainNavigationActivity
    private var mapFragment: SupportMapFragment? = null
    /**
     * Created in onViewCreated, which the fragment lifecycle runs before onResume posts to it and
     * onPause removes from it.
     */
    lateinit var mainHandler: Handler

    @JvmField
    var devicesMapList = java.util.ArrayList<DeviceTrackingGroup>()
    @JvmField
    var boundsBuilder = LatLngBounds.Builder()

    private val refreshIntervalMs: Long = 60000 // 1 minute

    /**
     * Each run reposts itself, making a repeating loop on the main looper that only
     * removeCallbacks in onPause ends; the first run comes one full interval after onResume, not
     * at once.
     */
    private val refreshTask = object : Runnable {
        override fun run() {
            mainActivity.loadData()
            mainHandler.postDelayed(this, refreshIntervalMs)
        }
    }

    override fun onMapReady(mapController: GoogleMap) {
        MapsInitializer.initialize(mainActivity)

        map = mapController
        val mPref = mainActivity.getSharedPreferences("pocketFinder", Context.MODE_PRIVATE)
        // With no saved value the default is 4; only 1, 2 and 4 are applied, so any other stored
        // value, for example 3, leaves the map type unchanged.
        val currentMapType = mPref.getInt("maptype", 4)
        when (currentMapType) {
            1 -> {
                map?.setMapType(1)
            }

            2 -> {
                map?.setMapType(2)
            }

            4 -> {
                map?.setMapType(4)
            }
        }
        // Observing starts only after the map exists, and it is tied to this fragment's lifecycle.
        MainNavigationActivity.pinsLiveData.observe(this, FragmentObserver(this, 1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainActivity = activity as MainNavigationActivity
        val dispatcher = activity?.onBackPressedDispatcher
        // Registered with this fragment as owner, so the back press reaches exitOnDoubleBack only
        // while the fragment is at least started; it is removed when the fragment is destroyed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                mainActivity.exitOnDoubleBack()
            }
        }
        if (dispatcher != null) {
            dispatcher.addCallback(this, callback)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_maps, container, false)
        // id tracks the view being checked so the exception names the first one missing:
        // btnMapOption first, then map.
        var id = R.id.btnMapOption
        val btnMapOption = ViewBindings.findChildViewById(rootView, R.id.btnMapOption) as FloatingActionButton?
        if (btnMapOption != null) {
            id = R.id.map
            val mapContainer = ViewBindings.findChildViewById(rootView, R.id.map) as FragmentContainerView?
            if (mapContainer != null) {
                val binding = FragmentMapsBinding(rootView as ConstraintLayout, btnMapOption, mapContainer)
                mapFragmentBinding = binding
                return mapFragmentBinding.root
            }
        }
        val missingId: String? = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.refresh -> {
                mainActivity.loadData()
                val mContext = requireContext()
                // Any dialog still showing is dismissed before it is replaced, because
                // MapDialogs.dialog keeps only the newest one.
                if (MapDialogs.dialog != null && MapDialogs.dialog!!.isShowing) {
                    MapDialogs.dialog!!.dismiss()
                }

                // No dialog is shown while the activity is finishing.
                if (!(mContext as Activity).isFinishing) {
                    MapDialogs.dialog = Dialog(mContext)
                    MapDialogs.dialog!!.window?.setBackgroundDrawableResource(android.R.color.transparent)
                    MapDialogs.dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    // The dialog can't be closed with back or by touching outside, so it stays
                    // open until code dismisses it, as onPause does.
                    MapDialogs.dialog!!.setCancelable(false)
                    MapDialogs.dialog!!.setContentView(R.layout.common_dialog)
                    MapDialogs.dialog!!.show()
                }
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen hides the loading dialog so it does not stay over other screens.
        if (MapDialogs.dialog != null && MapDialogs.dialog!!.isShowing) {
            MapDialogs.dialog!!.dismiss()
        }

        // Stop the autoload task
        mainHandler.removeCallbacks(refreshTask)
    }

    override fun onResume() {
        super.onResume()
        // The toolbar is set up again on each resume because other screens share and change it.
        mainActivity.toolbar.setTitle(getString(R.string.map))
        mainActivity.toolbar.setNavigationIcon(null)
        mainActivity.toolbar.setNavigationOnClickListener(null)
        // Start auto-refresh every 1 minute
        mainHandler.postDelayed(refreshTask, refreshIntervalMs)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map fragment is looked up in the child manager by its container id; if it isn't
        // found, the map is never requested.
        mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.onCreate(savedInstanceState)
        // onMapReady is called later, once the map is ready.
        mapFragment?.getMapAsync(this)
        // Makes onCreateOptionsMenu run so the refresh item appears.
        setHasOptionsMenu(true)
        mainHandler = Handler(Looper.getMainLooper())
        mapFragmentBinding.btnMapOption.setOnClickListener(this)

        val mContext = requireContext()

        if (MapDialogs.dialog != null && MapDialogs.dialog!!.isShowing) {
            MapDialogs.dialog!!.dismiss()
        }

        if (!(mContext as Activity).isFinishing) {
            MapDialogs.dialog = Dialog(mContext)
            MapDialogs.dialog!!.window?.setBackgroundDrawableResource(android.R.color.transparent)
            MapDialogs.dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            MapDialogs.dialog!!.setCancelable(false)
            MapDialogs.dialog!!.setContentView(R.layout.common_dialog)
            MapDialogs.dialog!!.show()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnMapOption -> {
                // The callback reads the map type back from the same preference key, again with
                // default 4, and applies it to the map.
                MapDialogs.showMapOptions(requireContext()) {
                    map?.setMapType(requireContext()
                        .getSharedPreferences("pocketFinder", Context.MODE_PRIVATE)
                        .getInt("maptype", 4));
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is cleared first, so only the items from refresh_menu are shown.
        menu.clear()
        inflater.inflate(R.menu.refresh_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroy() {
        // The root view is removed from its parent if it is still attached.
        if (mapFragmentBinding.root.parent != null) {
            (mapFragmentBinding.root.parent as ViewGroup).removeView(mapFragmentBinding.root)
        }
        // The map fragment is told directly that it is being destroyed, matching the onCreate call
        // made in onViewCreated.
        mapFragment?.onDestroy()
        super.onDestroy()
    }
}
