/*
 * Shows the location history entries for one hour of a day as custom bitmap markers on a Google
 * map. onCreate reads the full history list, the tapped entry and the date from the arguments.
 * onCreateView takes the starting hour slot from the tapped entry's display time, and
 * onViewCreated wires the controls and requests the map, whose readiness triggers the first
 * showHistoryMarkers. The arrow buttons and the picker change selectedTimeIndex;
 * updateTimeSelection turns that slot into an hour label and refilters historyList into
 * filteredHistory, which redraws every marker. Each marker's tag is its index in filteredHistory,
 * which is how onMarkerClick finds the entry it opens in a ReportFragment.
 */
package history

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.sylerix.pocketfinder.R
import com.sylerix.pocketfinder.activity.MainNavigationActivity
import app.databinding.DeviceHistoryBinding
import app.model.HistoryResult
import app.map.captureViewBitmap
import app.map.formatTimeStamp
import app.history.ReportFragment
import app.map.MapDialogs
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

class HistoryResultFragment : Fragment(), OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener, View.OnClickListener {

    companion object {

        /**
         * Slot 0, which onCreateView maps to the "12 AM" label.
         */
        const val defaultIndex = 0
    }

    /**
     * Null until onMapReady; every map call goes through ?., so filtering before then draws
     * nothing.
     */
    private var map: GoogleMap? = null
    lateinit var mainActivity: MainNavigationActivity
    private lateinit var binding: DeviceHistoryBinding
    private var rootView: View? = null
    private var historyList: ArrayList<HistoryResult>? = null
    private var selectedHistory: HistoryResult? = null
    /**
     * The historyList entries whose hour label equals selectedTimeLabel; it is cleared and rebuilt
     * on every showHistoryMarkers call.
     */
    private var filteredHistory: ArrayList<HistoryResult>? = ArrayList()
    /**
     * Rebuilt on each redraw so that the camera only fits the current hour's markers.
     */
    private var bounds = LatLngBounds.Builder()
    /**
     * Stays within 0..23 because the next arrow is disabled at 23 and the previous arrow at 0.
     */
    private var selectedTimeIndex = defaultIndex
    private lateinit var timeSelectionArray: Array<String>
    /**
     * Written in "h aa" form, such as "1 PM", to match labels built from displayTime.
     */
    private var selectedTimeLabel = "12 AM"
    private var selectedDate = ""

    /**
     * Reads the saved map type, defaulting to hybrid; a stored value other than normal, satellite
     * or hybrid leaves the map type unchanged.
     */
    override fun onMapReady(controller: GoogleMap) {
        map = controller
        val sharedPref =
            mainActivity.getSharedPreferences(
                "pocketFinder", Context.MODE_PRIVATE
            )
        val selectedMap =
            sharedPref.getInt("maptype", GoogleMap.MAP_TYPE_HYBRID)
        map?.apply {
            when (selectedMap) {
                GoogleMap.MAP_TYPE_NORMAL -> setMapType(GoogleMap.MAP_TYPE_NORMAL)
                GoogleMap.MAP_TYPE_SATELLITE -> setMapType(
                    GoogleMap.MAP_TYPE_SATELLITE
                )

                GoogleMap.MAP_TYPE_HYBRID -> setMapType(GoogleMap.MAP_TYPE_HYBRID)
            }
        }
        showHistoryMarkers()
    }

    /**
     * Filters the history by the selected hour, then draws one marker per match and fits the
     * camera to them. If historyList is null or no entry matches, it shows the no-data alert
     * instead.
     */
    private fun showHistoryMarkers() {

        filteredHistory?.clear()

        if (historyList != null) {

            for (h in 0 until historyList?.size!!) {

                // Hour label such as "1 PM" taken from the display time
                val time = historyList?.get(h)?.displayTime!!.split(" ")
                // Needs at least three space-separated tokens: for tokens "1:30" and "PM", the
                // label is "1" + " " + "PM" = "1 PM".
                val selectedTime = time[1].split(":")[0] + " " + time[2]

                if (selectedTimeLabel == selectedTime) {
                    filteredHistory?.add(historyList?.get(h)!!)
                }
            }

            // Old markers are removed first, so only the current hour stays on the map.
            map?.clear()
            bounds = LatLngBounds.Builder()

            if (!filteredHistory.isNullOrEmpty()) {

                for (v in 0 until filteredHistory?.size!!) {
                    val historyResults = filteredHistory?.get(v)!!

                    // A fresh marker view is inflated for each entry, because each one is rendered
                    // into its own bitmap.
                    val inflater = (context as Activity).layoutInflater
                    val customView = inflater.inflate(R.layout.alert_map_marker, null)
                    val txtTime = customView.findViewById<TextView>(R.id.txt_time)!!
                    val cardMarker = customView.findViewById<CardView>(R.id.cardView)!!
                    val imgView = customView.findViewById<ImageView>(R.id.imageView)!!

                    txtTime.text = formatTimeStamp(historyResults.displayTime)

                    // Entries with at least one alert get an error-coloured card with onPrimary
                    // icon and text; the others keep the layout's default colours.
                    if (historyResults.alerts?.alerts != null) {
                        if (historyResults.alerts?.alerts!!.size > 0) {
                            cardMarker.setCardBackgroundColor(
                                ContextCompat.getColor(
                                    requireContext(), R.color.colorError
                                )
                            )
                            imgView.setColorFilter(
                                ContextCompat.getColor(
                                    requireContext(), R.color.colorOnPrimary
                                ), android.graphics.PorterDuff.Mode.SRC_IN
                            )
                            txtTime.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(), R.color.colorOnPrimary
                                )
                            )
                        }
                    }

                    val bitmap: Bitmap? = captureViewBitmap(
                        requireContext(), customView
                    )

                    val latlng =
                        LatLng(
                            historyResults.geoCode!!.latitude!!, historyResults.geoCode!!.longitude!!
                        )
                    val marker =
                        MarkerOptions().position(latlng).icon(BitmapDescriptorFactory.fromBitmap(bitmap!!))
                    // The tag v is the entry's position in filteredHistory; onMarkerClick reads it
                    // back.
                    map?.addMarker(marker)?.tag = v
                    bounds.include(marker.position)

                    // Only on the last entry, once bounds holds every point, is the camera
                    // animated to show them all with 200 px padding. The marker click listener is
                    // also registered only here, so it is set only when there is at least one
                    // marker.
                    if (filteredHistory?.size!! - 1 == v) {
                        if (MapDialogs.dialog != null && MapDialogs.dialog!!.isShowing) {
                            MapDialogs.dialog?.dismiss()
                        }
                        //Move the camera to focus all markers
                        val cameraUpdate =
                            CameraUpdateFactory.newLatLngBounds(bounds.build(), 200)
                        map?.animateCamera(cameraUpdate)
                        map?.setOnMarkerClickListener(this)
                    }
                }
                if (MapDialogs.dialog != null && MapDialogs.dialog!!.isShowing) {
                    MapDialogs.dialog?.dismiss()
                }
            } else showNoHistoryAlert()
        } else showNoHistoryAlert()
    }

    /**
     * Reached both when historyList is null and when no entry falls in the selected hour.
     */
    private fun showNoHistoryAlert() {
        MapDialogs.helper.dismissDialog()
        MapDialogs.showAlert(
            requireContext(),
            message = getString(R.string.no_history_data),
            posText = getString(R.string.ok)
        )
    }

    /**
     * Shows the slot text, updates the arrow states and derives the hour label. For a slot such as
     * "1:00 PM - 2:00 PM", the part before "-" is "1:00 PM"; it parses with "h:mm aa" and formats
     * with "h aa" as "1 PM".
     */
    private fun updateTimeSelection() {
        (binding.dateInput as TextInputEditText).setText(timeSelectionArray[selectedTimeIndex])

        (binding.nextIcon as ImageView).isEnabled = selectedTimeIndex != 23
        (binding.previousIcon as ImageView).isEnabled = selectedTimeIndex != 0

        val time = timeSelectionArray[selectedTimeIndex].split("-")[0].trim()


        // Create 2 formats with different time values
        val fromFormat: DateFormat = SimpleDateFormat("h:mm aa", Locale.US)
        val toFormat: DateFormat = SimpleDateFormat("h aa", Locale.US)

        val date = fromFormat.parse(time)

        selectedTimeLabel = toFormat.format(date!!)
        showHistoryMarkers()
    }

    /**
     * The arrows step the slot by one. The time field opens a list picker whose callback sets the
     * slot directly. The map-option button reapplies the saved map type after its dialog.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imgNext -> {
                selectedTimeIndex += 1
                updateTimeSelection()
            }
            R.id.imgPrevious -> {
                selectedTimeIndex -= 1
                updateTimeSelection()
            }
            R.id.edtDateLayout, R.id.edtDateInput -> {

                MapDialogs.showContactOptions(
                    requireContext(), getString(R.string.time),
                    timeSelectionArray, callback = { pos ->
                        selectedTimeIndex = pos!!
                        updateTimeSelection()
                    })
            }

            R.id.btnMapOption -> {
                MapDialogs.helper.showMapOptions(requireContext()) {
                    // Unlike onMapReady, any stored int is passed directly to setMapType.
                    map?.let {
                        val sharedPreferences =
                            requireContext().getSharedPreferences(
                                "pocketFinder", Context.MODE_PRIVATE
                            )
                        val type =
                            sharedPreferences.getInt("maptype", GoogleMap.MAP_TYPE_HYBRID)
                        it.setMapType(type)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Later calls return the cached view, so the hour slot the user picked is kept rather than
        // recomputed from selectedHistory.
        if (rootView == null) {

            binding = DeviceHistoryBinding.inflate(
                inflater, container, false
            )

            mainActivity = activity as MainNavigationActivity

            // The starting hour comes from the tapped entry; selectedHistory must be present in
            // the arguments.
            val time = selectedHistory!!.displayTime!!.split(" ")
            selectedTimeLabel = time[1].split(":")[0] + " " + time[2]

            timeSelectionArray = resources.getStringArray(R.array.time_selection_array)

            // Maps the label to its slot index. A label outside these 24 leaves the index at its
            // current value, which is 0 by default.
            when (selectedTimeLabel) {
                "12 AM" -> {
                    selectedTimeIndex = 0
                }
                "1 AM" -> {
                    selectedTimeIndex = 1
                }
                "2 AM" -> {
                    selectedTimeIndex = 2
                }
                "3 AM" -> {
                    selectedTimeIndex = 3
                }
                "4 AM" -> {
                    selectedTimeIndex = 4
                }
                "5 AM" -> {
                    selectedTimeIndex = 5
                }
                "6 AM" -> {
                    selectedTimeIndex = 6
                }
                "7 AM" -> {
                    selectedTimeIndex = 7
                }
                "8 AM" -> {
                    selectedTimeIndex = 8
                }
                "9 AM" -> {
                    selectedTimeIndex = 9
                }
                "10 AM" -> {
                    selectedTimeIndex = 10
                }
                "11 AM" -> {
                    selectedTimeIndex = 11
                }
                "12 PM" -> {
                    selectedTimeIndex = 12
                }
                "1 PM" -> {
                    selectedTimeIndex = 13
                }
                "2 PM" -> {
                    selectedTimeIndex = 14
                }
                "3 PM" -> {
                    selectedTimeIndex = 15
                }
                "4 PM" -> {
                    selectedTimeIndex = 16
                }
                "5 PM" -> {
                    selectedTimeIndex = 17
                }
                "6 PM" -> {
                    selectedTimeIndex = 18
                }
                "7 PM" -> {
                    selectedTimeIndex = 19
                }
                "8 PM" -> {
                    selectedTimeIndex = 20
                }
                "9 PM" -> {
                    selectedTimeIndex = 21
                }
                "10 PM" -> {
                    selectedTimeIndex = 22
                }
                "11 PM" -> {
                    selectedTimeIndex = 23
                }
            }

            (binding.dateInput as TextInputEditText).setText(timeSelectionArray[selectedTimeIndex])

            (binding.nextIcon as ImageView).isEnabled = selectedTimeIndex != 23
            (binding.previousIcon as ImageView).isEnabled = selectedTimeIndex != 0

            rootView = binding.root
        }
        return rootView!!
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The map lives in the child fragment R.id.map; onMapReady runs asynchronously once it is
        // ready.
        val mapFragment: SupportMapFragment? =
            childFragmentManager.findFragmentById(
                R.id.map
            ) as SupportMapFragment?
        mapFragment?.getMapAsync(this)
        // An empty string when the arguments had no "selectedDate".
        mainActivity.toolbar.title = selectedDate
        mainActivity.toolbar.navigationIcon = ContextCompat.getDrawable(
            requireContext(), R.drawable.ic_back_icon
        )
        mainActivity.toolbar.setNavigationOnClickListener {
            mainActivity.onBackPressed()
        }
        setHasOptionsMenu(true)
        // The loading indicator is shown here, before the map exists; showNoHistoryAlert closes
        // the helper's dialog before its alert.
        MapDialogs.helper.showLoading(requireContext())
        (binding.dateLayout as TextInputLayout).hint = getString(R.string.time)
        (binding.mapOptionButton as FloatingActionButton).setOnClickListener(this)
        (binding.nextIcon as ImageView).setOnClickListener(this)
        (binding.previousIcon as ImageView).setOnClickListener(this)
        (binding.dateInput as TextInputEditText).setOnClickListener(this)
        (binding.dateLayout as TextInputLayout).setOnClickListener(this)
    }

    /**
     * The list, the tapped entry and the date arrive under "HistoryData", "historyResults" and
     * "selectedDate". Without arguments, selectedHistory stays null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            @Suppress("UNCHECKED_CAST")
            historyList =
                arguments!!.getSerializable("HistoryData") as ArrayList<HistoryResult>
            selectedHistory = arguments!!.getSerializable("historyResults") as HistoryResult
            selectedDate = arguments!!.getString("selectedDate", "")
        }
    }

    /**
     * The tag indexes filteredHistory as it was when the markers were drawn; every redraw clears
     * the markers along with it. Returning true consumes the click, so the map's default marker
     * behaviour does not run.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        val selectedVehicleResult = filteredHistory?.get(marker.tag as Int)!!
        val detailHostFragment = ReportFragment()
        val args = Bundle()
        // The entry is passed under the key "historyResult".
        args.putSerializable("historyResult", selectedVehicleResult)
        detailHostFragment.arguments = args
        mainActivity.replaceFragment(detailHostFragment, this@HistoryResultFragment)
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.refresh_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.refresh -> {
                // Redraws from the same historyList passed in the arguments; no new data is loaded
                // here.
                showHistoryMarkers()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }
}
