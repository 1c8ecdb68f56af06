/*
 * Shows one day's tracking history on a Google map, with controls to step a day back or forward,
 * pick a day from a calendar, change the map type and refresh. Picking or stepping a day sets
 * selectedDate, updateDateText shows it, and loadHistory passes that day and the next to
 * DeviceHistoryCoroutine, whose callback posts the result list, or null, into historyLiveData.
 * Once the map is ready, a ListObserver is attached to that LiveData. It is detached in onPause
 * and attached again in onResume, but only if the map exists. Tapping a marker opens
 * HistoryResultFragment with the day's full data, the tapped entry and the shown date text.
 */
package app.history

import android.content.Context
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.databinding.DeviceHistoryBinding
import app.map.MapDialogs
import app.map.extractHour
import app.model.HistoryResult
import app.model.PagedHistoryGroup
import app.retrofit.DeviceHistoryCoroutine
import com.google.android.material.textfield.TextInputEditText
import history.HistoryResultFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.retrofit.ResultCallback
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.sylerix.pocketfinder.R
import com.sylerix.pocketfinder.activity.MainNavigationActivity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Acts as its own map-ready, marker-click and view-click listener, so the handlers below are wired
 * by passing this.
 */
class HistoryFragment : Fragment(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener, View.OnClickListener {

    var reloadPending: Boolean = false
    lateinit var mainActivity: MainNavigationActivity
    private lateinit var binding: DeviceHistoryBinding
    var mapController: GoogleMap? = null
    /**
     * Kept across view recreation, so onCreateView can return the same inflated view and binding
     * instead of inflating and loading again.
     */
    private var rootView: View? = null

    @JvmField
    var selectedDate: Date? = null
    /**
     * The day's full result list, passed whole to HistoryResultFragment on a marker tap;
     * onMarkerClick unwraps it with !!, so it must be set before any tap.
     */
    var historyData: ArrayList<HistoryResult>? = null
    private var startDate: String? = ""
    private var endDate: String? = ""
    /**
     * Indexed by the marker tags in onMarkerClick, so its order must match the tags given to the
     * markers.
     */
    var historyItems: ArrayList<HistoryResult>? = ArrayList()
    /**
     * Fed by loadHistory's callback; null means the response had no result list.
     */
    private var historyLiveData = MutableLiveData<List<HistoryResult>?>()
    /**
     * Replaced with an empty builder at each load, so one day's points do not mix with the
     * previous day's bounds.
     */
    var boundsBuilder = LatLngBounds.Builder()

    /**
     * Starts as a picker that was never shown, so onConfigurationChanged can check isVisible
     * before any picker has been opened.
     */
    private var datePicker = MaterialDatePicker<Long>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getInt("deviceId")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only the first call inflates, picks today as the selected date and starts a load. Later
        // calls, such as on return from HistoryResultFragment, reuse the cached view and keep the
        // chosen day.
        if (rootView == null) {
            binding = DeviceHistoryBinding.inflate(inflater, container, false)
            mainActivity = (activity as MainNavigationActivity)
            rootView = binding.root
            selectedDate = Date()
            reloadPending = true
            loadHistory()
        }
        return rootView as View
    }

    override fun onMapReady(controller: GoogleMap) {
        mapController = controller
        //This sets map type shows map selected by user in map related screens
        val sharedPreference = mainActivity.getSharedPreferences(
            "pocketFinder",
            Context.MODE_PRIVATE
        )
        // A stored value other than these three leaves the map at its default type.
        when (sharedPreference.getInt("maptype", GoogleMap.MAP_TYPE_HYBRID)) {
            GoogleMap.MAP_TYPE_NORMAL -> {
                mapController?.setMapType(GoogleMap.MAP_TYPE_NORMAL)
            }
            GoogleMap.MAP_TYPE_HYBRID -> {
                mapController?.setMapType(GoogleMap.MAP_TYPE_HYBRID)
            }
            GoogleMap.MAP_TYPE_SATELLITE -> {
                mapController?.setMapType(GoogleMap.MAP_TYPE_SATELLITE)
            }
        }
        // Removing first keeps a repeated onMapReady from adding a second observer, which would
        // handle each update twice.
        historyLiveData.removeObservers(this)
        historyLiveData.observe(this, ListObserver(this, 1))
        // A map made again with the view gets the taps too, not only the first one.
        mapController?.setOnMarkerClickListener(this)
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // The tag is the marker's position in historyItems, which ListObserver keeps at one entry
        // per hour.
        val historyResults = historyItems?.get(marker.tag as Int)
        val historyData = this.historyData
        // The displayed text in updateDateText's format goes along, not selectedDate itself.
        val selectedDate = (binding.dateInput as TextInputEditText).text.toString()
        val historyMapFragment = HistoryResultFragment()
        val bundle = Bundle()
        bundle.putSerializable("HistoryData", historyData!!)
        bundle.putSerializable("historyResults", historyResults)
        bundle.putString("selectedDate", selectedDate)
        historyMapFragment.arguments = bundle
        mainActivity.replaceFragment(
            historyMapFragment,
            this@HistoryFragment
        )

        //Collects the history recorded in the same hour as the clicked marker
        val history = historyItems?.get(marker.tag as Int)
        val filteredList = arrayListOf<HistoryResult>()
        this.historyData?.let {
            for (index in it.indices) {
                val hours =
                    it[index].trackingHistory?.deviceTime?.extractHour()
                val hour =
                    history?.trackingHistory?.deviceTime?.extractHour()
                // Two entries match when extractHour gives equal values, and also when both are
                // null.
                if (hour == hours) {
                    filteredList.add(it[index])
                }
            }
        } ?: apply {
            MapDialogs.helper.dismissDialog()
            MapDialogs.showAlert(
                requireContext(), null,
                getString(R.string.no_history_data), getString(R.string.ok)
            )
        }
        // Returning true consumes the tap, so the map does not also centre on the marker or open
        // its info window.
        return true
    }

    override fun onPause() {
        super.onPause()
        // While detached, nothing is delivered; the observer attached in onResume then receives
        // the latest value LiveData holds.
        historyLiveData.removeObservers(this)
    }

    // The map's observer, removed on pause, comes back with the screen.
    override fun onResume() {
        super.onResume()
        // Before onMapReady there is no map to draw on, so the observer is left for onMapReady to
        // attach.
        if (mapController != null) {
            historyLiveData.removeObservers(this)
            historyLiveData.observe(this, ListObserver(this, 1))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map is a child fragment in the layout; getMapAsync later calls onMapReady on this
        // fragment.
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync(this)

        mainActivity.toolbar.title = getString(R.string.history)
        mainActivity.toolbar.setNavigationIcon(
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_back_icon)
        )
        mainActivity.toolbar.setNavigationOnClickListener { mainActivity.onBackPressed() }
        // Needed for onCreateOptionsMenu to be called, which adds the refresh action.
        setHasOptionsMenu(true)

        updateDateText()
        MapDialogs.helper.showLoading(requireContext())
        // Every control routes to onClick, which tells them apart by view id.
        binding.apply {
            (mapOptionButton as View).setOnClickListener(this@HistoryFragment)
            (previousIcon as View).setOnClickListener(this@HistoryFragment)
            (nextIcon as View).setOnClickListener(this@HistoryFragment)
            (dateInput as View).setOnClickListener(this@HistoryFragment)
            (dateLayout as View).setOnClickListener(this@HistoryFragment)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.refresh_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Refresh reloads the currently selected day without changing it.
            R.id.refresh -> {
                reloadPending = true
                loadHistory()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Builds a one-day query window from selectedDate and runs it. selectedDate must be set, since
     * it is unwrapped with !!.
     */
    fun loadHistory() {
        val sdfCollections: Date? = selectedDate
        // The start is selectedDate formatted as MM/dd/yyyy, and the end is the next calendar day
        // in the same format.
        val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.US)
        startDate = sdf.format(sdfCollections!!)
        val calendar = Calendar.getInstance()
        calendar.time = selectedDate!!
        // Adding to DAY_OF_YEAR rolls over month and year ends, so the last day of a year gives
        // the first day of the next year as endDate.
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        endDate = SimpleDateFormat("MM/dd/yyyy", Locale.US).format(calendar.time)
        reloadPending = true
        boundsBuilder = LatLngBounds.Builder()
        MapDialogs.helper.showLoading(requireContext())

        // Captured now, while the fragment is attached, for the request to use.
        val context = requireContext()
        val callback =
            object : ResultCallback<PagedHistoryGroup> {
                override fun onSuccess(data: PagedHistoryGroup) {
                    val response = (data as PagedHistoryGroup)
                    // A missing wrapper and a missing inner list both post null, so the observer
                    // sees null rather than the previous day's list.
                    if (response.historyResults != null
                        && response.historyResults?.historyResults != null
                    ) {
                        // The value is set directly, which LiveData allows only on the main
                        // thread.
                        historyLiveData.value = response.historyResults?.historyResults!!
                    } else {
                        historyLiveData.value = null
                    }
                }

                override fun onNoInternet() {
                    MapDialogs.helper.dismissDialog()
                    MapDialogs.helper.showNoInternetError(requireContext())
                }

                // The message from the callback is shown unchanged in an alert.
                override fun onError(message: String) {
                    MapDialogs.helper.dismissDialog()
                    MapDialogs.showAlert(
                        requireContext(), null, message,
                        getString(R.string.ok)
                    )
                }
            }
        // The request's invoke runs in a coroutine on the main dispatcher, in a new scope that is
        // not tied to this fragment's lifecycle.
        CoroutineScope(Dispatchers.Main).launch {
            with(DeviceHistoryCoroutine(callback, context, startDate!!, endDate!!)) { invoke() }
        }
    }

    /**
     * Shows selectedDate as an abbreviated month, day and year. It disables the next button when
     * that day is today, so stepping forward cannot pass the current day.
     */
    fun updateDateText() {
        (binding.dateInput as TextInputEditText).setText(
            try {
                val f = SimpleDateFormat("MMM d, yyyy", Locale.US)
                f.format(selectedDate!!)
            } catch (e: ParseException) {
                println("ERROR: Cannot parse \"$selectedDate\"")
                ""
            }
        )
        (binding.nextIcon as View).isEnabled = !DateUtils.isToday(selectedDate!!.time)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The callback applies whatever int is stored under maptype, without the three-value
            // check that onMapReady uses.
            R.id.btnMapOption -> {
                MapDialogs.helper.showMapOptions(requireContext()) {
                    mapController?.setMapType(
                        requireContext()
                            .getSharedPreferences(
                                "pocketFinder",
                                Context.MODE_PRIVATE
                            )
                            .getInt(
                                "maptype",
                                GoogleMap.MAP_TYPE_HYBRID
                            )
                    )
                }
            }
            R.id.edtDateLayout, R.id.edtDateInput -> {
                val constraintsBuilder =
                    CalendarConstraints.Builder()
                // DateValidatorPointBackward.now() blocks future days, the same limit that the
                // disabled next button keeps.
                constraintsBuilder.setValidator(DateValidatorPointBackward.now())
                //Create the builder and show
                datePicker = MaterialDatePicker.Builder.datePicker()
                    .setTitleText(null)
                    .setSelection(Date().time)
                    .setCalendarConstraints(constraintsBuilder.build())
                    .build()
                    .also {
                        it.show(childFragmentManager, "DatePicker")
                    }
                // The listener is added after show has already been called on the new picker.
                datePicker.addOnPositiveButtonClickListener(DatePickerSelectionListener(this))
            }

            R.id.imgPrevious, R.id.imgNext -> {
                // Previous steps back one day and next steps forward one day. For example,
                // previous from the first of a month lands on the last day of the month before.
                val inc = if (v?.id == R.id.imgPrevious) -1 else 1
                val cal = Calendar.getInstance()
                cal.time = selectedDate!!
                cal.add(Calendar.DAY_OF_YEAR, inc)
                selectedDate = cal.time
                // The text is updated before loading, so the next button's enabled state matches
                // the new day.
                updateDateText()
                loadHistory()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only a picker that is showing is reopened, by dismissing it and showing it again under
        // the same tag.
        if (datePicker.isVisible) {
            datePicker.dismiss()
            datePicker.show(childFragmentManager, "DatePicker")
        }
    }
}
