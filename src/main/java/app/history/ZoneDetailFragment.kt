/*
 * Shows one zone rule group on a map. onCreate reads the group from the arguments, the layout is
 * bound to it, and once the map is ready a circle of the zone's radius and a centre marker are
 * drawn and the camera is zoomed to fit them. The edit menu item opens ZoneAddEditFragment, and
 * its "edit_zone" result replaces the group, rebinds the layout and redraws the map. A back press,
 * from the system or the toolbar icon, posts the group and position under "from_edit" and pops the
 * back stack, while the bottom sheet follows the screen orientation.
 */
package app.history

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import app.databinding.MainMapBaseBinding
import app.map.MapDialogs
import app.model.ZoneRuleGroup
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.sylerix.pocketfinder.R
import com.sylerix.pocketfinder.activity.MainNavigationActivity
import kotlin.math.ln

class ZoneDetailFragment : Fragment(), OnMapReadyCallback, View.OnClickListener {

    /**
     * binding and mainActivity are set together in the first onCreateView call; gmap is set only
     * in onMapReady, so updateMap and the map-type callback need that to have run first.
     */
    lateinit var binding: MainMapBaseBinding
    lateinit var mZoneRuleGroup: ZoneRuleGroup
    /**
     * Cached so that later onCreateView calls, such as a return from the back stack, reuse the
     * same inflated view and binding.
     */
    var rootView: View? = null
    lateinit var mainActivity: MainNavigationActivity
    lateinit var gmap: GoogleMap
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * Both default to 0 and are overwritten from the arguments; getInt also yields 0 when the key
     * is absent.
     */
    var position: Int? = DEFAULT_VALUE
    var deviceId: Int? = DEFAULT_VALUE
    /**
     * Values are in dp and are multiplied by the display density, so 215 at density 2.0 gives 430
     * px.
     */
    val peekHeightPortrait = 215
    val peekHeightLandscape =24


    /**
     * Bundle handed back to the previous screen when leaving
     */
    fun createArguments(): Bundle {
        val bundle = Bundle()
        bundle.putSerializable("data", mZoneRuleGroup)
        // Cannot be null here: it starts at 0 and is only assigned from getInt.
        bundle.putInt("position", position!!)
        return bundle
    }

    /**
     * Triggered when tap on map option button
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // After the dialog, the map type is re-read from the "maptype" preference, falling
            // back to hybrid when none is stored.
            R.id.btnMapOption -> MapDialogs.helper.showMapOptions(
                requireContext()
            ) {
                gmap.mapType = requireContext().getSharedPreferences("pocketFinder", Context.MODE_PRIVATE).getInt("maptype", GoogleMap.MAP_TYPE_HYBRID)
            }
        }
    }

    /**
     * handle screen rotation
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateBottomSheetMargin()
    }

    /**
     * Read the zone data from the arguments and register the back and edit result handlers
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = this.arguments
        if (bundle != null) {
            // The group must be in the arguments before onViewCreated reads it for the title and
            // binding.
            mZoneRuleGroup = bundle.getSerializable("data") as ZoneRuleGroup
            position = bundle.getInt("position")
            deviceId = bundle.getInt("deviceId")
        }
        // Registered with this fragment as lifecycle owner, so the callback takes every back press
        // only while the fragment is started and goes away with it.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                this@ZoneDetailFragment.setFragmentResult("from_edit", createArguments())
                activity?.supportFragmentManager?.popBackStack()
            }
        })
        // Listen to fragment result
        setFragmentResultListener("edit_zone") { requestKey, result ->
            if (requestKey == "edit_zone") {
                // The edited group replaces the held one, so a later back press returns the edited
                // data.
                mZoneRuleGroup = result.getSerializable("data") as ZoneRuleGroup
                binding.setViewModel(mZoneRuleGroup)
                updateMap()
            }
        }
    }

    /**
     * Called when the Map is ready to use.
     */
    override fun onMapReady(googleMapInstance: GoogleMap) {
        this.gmap = googleMapInstance
        // Any stored value other than these three cases leaves the map's default type in place.
        when(mainActivity.getSharedPreferences("pocketFinder", Context.MODE_PRIVATE).getInt("maptype", GoogleMap.MAP_TYPE_HYBRID)) {
            GoogleMap.MAP_TYPE_NORMAL -> {
                gmap.mapType = GoogleMap.MAP_TYPE_NORMAL
            }
            GoogleMap.MAP_TYPE_SATELLITE -> {
                gmap.mapType = GoogleMap.MAP_TYPE_SATELLITE
            }
            GoogleMap.MAP_TYPE_HYBRID -> {
                gmap.mapType = GoogleMap.MAP_TYPE_HYBRID
            }
        }
        updateMap()
    }

    fun updateMap() {
        gmap.clear()
        // The zone radius is multiplied by 1609 to treat it as miles in metres, so a radius of 1
        // becomes 1609 m.
        val latLng= LatLng(mZoneRuleGroup.geoCode?.latitude!!, mZoneRuleGroup.geoCode?.longitude!!)
        //Draw circle
        val circle = gmap.addCircle(
            CircleOptions()
                .center(latLng)
                .radius((mZoneRuleGroup.zone?.radius!! * 1609).toDouble())
                .strokeColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary50))
                .fillColor(ContextCompat.getColor(requireContext(), R.color.colorMapFill))
        )
        //Draw marker, rendering the vector icon into a bitmap
        val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_location)?.run {
            // Bounds must be set before drawing, or the vector draws nothing into the bitmap. If
            // the drawable is missing, icon is null and the marker keeps its default look.
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
            draw(Canvas(bitmap))
            BitmapDescriptorFactory.fromBitmap(bitmap)
        }
        gmap.addMarker(MarkerOptions().position(latLng).icon(icon))
        // Zoom so that the circle fits
        val zoom = 16 - ln(circle.radius/500) / ln(2.0)
        gmap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom.toFloat()-1))
    }

    fun updateBottomSheetMargin() {
        // Portrait gives the content a bottom margin equal to the peek height, so it ends above
        // the collapsed sheet; landscape removes that margin. An undefined orientation changes
        // neither.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)
        if (this.mainActivity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            bottomSheetBehavior?.peekHeight = (peekHeightLandscape * requireContext().resources.displayMetrics.density).toInt()
            val params = binding.constraintLayout.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = 0
            binding.constraintLayout.layoutParams = params
        } else if (this.mainActivity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            bottomSheetBehavior?.peekHeight = (peekHeightPortrait * requireContext().resources.displayMetrics.density).toInt()
            val params = binding.constraintLayout.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = (peekHeightPortrait * requireContext().resources.displayMetrics.density).toInt()
            binding.constraintLayout.layoutParams = params
        }
    }

    /**
     * Called to inflate a layout in the fragment
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated only once per fragment instance.
        if(rootView == null){
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_zone_detail, container, false)
            this.mainActivity = activity as MainNavigationActivity
            rootView = binding.root
        }
        return rootView!!
    }

    /**
     * Called immediately after onCreateView
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Init map
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync(this)
        // The back icon calls the dispatcher, so it runs the same callback as the system back
        // button.
        mainActivity.toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_back_icon)
        mainActivity.toolbar.setNavigationOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        mainActivity.toolbar.title = mZoneRuleGroup.zone?.name

        // Needed for onCreateOptionsMenu to add the edit item.
        setHasOptionsMenu(true)

        // Adjust the bottom sheet to the orientation
        updateBottomSheetMargin()

        // Bind the zone data to the layout
        binding.setViewModel(mZoneRuleGroup)

        // Every touch is consumed, so the seek bar only displays the radius and the user cannot
        // drag it.
        binding.radiusSeekBar.setOnTouchListener { _, _ -> true }

        // Handle click event on Map Option button
        binding.fab.setOnClickListener(this@ZoneDetailFragment)

    }

    /**
     * Create the toolbar menu
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.edit_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.edit -> {
                // Uses the device id from the arguments, or 0 if none was given; the edit screen
                // reports back through "edit_zone".
                val zoneDeviceId = deviceId!!
                mainActivity.replaceFragment(ZoneAddEditFragment().apply {
                    arguments = ZoneAddEditFragment.createArguments(isEdit = true, isFromInstantZone = false, deviceId = zoneDeviceId, data = mZoneRuleGroup)
                }, this)
                true
            }
            else -> {
                // Items other than edit fall through to the default handling.
                super.onOptionsItemSelected(item)
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
