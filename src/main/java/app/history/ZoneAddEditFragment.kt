/*
 * Lets the user place a circular zone on a Google map and set its size, days, times, entry/exit
 * rule and alert contacts, then sends it to the server as a new zone or as an update. The
 * arguments read in onCreate set the mode. With isEdit or isFromInstantZone set, the stored zone
 * is drawn and the search field is hidden. Otherwise the pin starts at the last known location or
 * at a default point and can be dragged. The map, seek bar and marker callbacks all work on one
 * shared Circle, and the done action reads that circle's center and radius back into
 * zoneRuleGroup. onCreateView must run before onViewCreated and onMapReady, because it sets
 * mainActivity and binding, which both use.
 */
package app.history

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.sylerix.pocketfinder.R
import com.sylerix.pocketfinder.activity.MainNavigationActivity
import com.sylerix.pocketfinder.activity.SelectContactActivity
import app.cropper.ResultDispatcher
import app.databinding.ZoneEditorBaseBinding
import app.map.MapDialogs
import app.retrofit.addZoneRuleCoroutine
import app.retrofit.callUpdateZoneRuleApi
import app.ui.sheet.SheetOffsetTask
import com.sylerix.pocketfinder.model.AddZoneData
import com.sylerix.pocketfinder.model.AddZoneRequest
import com.sylerix.pocketfinder.model.AddZoneRule
import app.model.GeoCode
import app.model.Notification
import app.model.Rule
import app.model.Schedule
import com.sylerix.pocketfinder.model.UpdateZoneData
import com.sylerix.pocketfinder.model.UpdateZoneRequest
import com.sylerix.pocketfinder.model.UpdateZoneRule
import app.model.Zone
import app.model.ZoneRuleGroup
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.ln
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as its own map, seek bar, click and marker-drag listener, so the handlers below share the
 * circle, the binding and the flag fields directly.
 */
class ZoneAddEditFragment : Fragment(), OnMapReadyCallback, SeekBar.OnSeekBarChangeListener,
    View.OnClickListener, GoogleMap.OnMarkerDragListener {
    /**
     * Set in onCreateView from the host activity; every orientation check and the location client
     * go through it.
     */
    private lateinit var mainActivity: MainNavigationActivity
    lateinit var binding: ZoneEditorBaseBinding
    /**
     * Created only in onViewCreated for a new zone; reading it in edit or instant-zone mode
     * throws, as the lateinit was never assigned.
     */
    lateinit var placesClient: PlacesClient
    private var rootView: View? = null
    private lateinit var mGMap: GoogleMap
    /**
     * mGMap is set in onMapReady and circle by drawZoneCircle; circle must exist before any marker
     * drag, seek bar change or done action reads it.
     */
    private lateinit var circle: Circle
    /**
     * Holds the zone being shown; onCreate replaces it with the "data" argument, and the done
     * action writes its changes into the geoCode, rule, schedule, zone and notification objects it
     * holds.
     */
    var zoneRuleGroup: ZoneRuleGroup? = ZoneRuleGroup()
    /**
     * Nullable flags that are unwrapped with !! below; onCreate sets them only when arguments
     * exist, otherwise they stay false.
     */
    private var isEdit: Boolean? = false
    @JvmField
    var isFromInstantZone: Boolean? = false
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var geoCode = GeoCode()
    private var rule = Rule()
    private var schedule = Schedule()
    private var zone = Zone()
    private var notification = Notification()
    /**
     * The seek bar progress that the current circle radius was last scaled to; it starts at 50, so
     * the first change divides the radius by 50.
     */
    private var radiusProgress = 50
    @JvmField
    var isEmail = false
    private var isFromDevice = false
    /**
     * Sent only with a new zone; when arguments exist but lack "deviceId", getInt gives 0, the
     * same value as NO_FLAG.
     */
    private var deviceId: Int? = NO_FLAG
    @JvmField
    val defaultCenter = LatLng(33.000, -117.000)
    @JvmField
    val defaultRadius = 100.0
    private val sessionToken = AutocompleteSessionToken.newInstance()
    /**
     * The current sheet offset, stepped by 10 during marker drags; it starts at the target 215, so
     * every value it takes ends in 5.
     */
    private var animationValue: Int = 215
    private val targetAnimationValue = 215
    /** True from drag start to drag end: only the collapse steps run then, only the expand steps after. */
    private var sheetCollapsing = false
    /**
     * Main-looper handler that runs each step of the sheet animations.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Replaced on each showTimePicker call; onConfigurationChanged shows it again if it is
     * visible.
     */
    @JvmField
    var timePickerDialog: MaterialTimePicker = MaterialTimePicker()

    /**
     * Peek heights in dp, multiplied by screen density before use; e.g. 215 dp at density 2.0
     * gives 430 px.
     */
    private val bottomMarginPortrait = 215
    private val bottomMarginLandscape = 24

    /**
     * Moves the circle with the pin. In portrait it starts lowering the sheet so the map is clear;
     * in landscape it drops the peek height to zero at once.
     */
    override fun onMarkerDragStart(marker: Marker) {
        circle.center = marker.position
        val configuration = mainActivity.resources.configuration
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            sheetCollapsing = true
            // Collapses the sheet step by step, re-posting itself until the offset reaches zero
            object : Thread() {
                /**
                 * The Thread is never started: handler.post calls run on the main looper, and
                 * postDelayed(this, 10) queues the same object again for the next step.
                 */
                override fun run() {
                    try {
                        // Each step lowers the offset by 10 and hands it to SheetOffsetTask. Every
                        // step runs on the main looper, 10 ms after the one before, and the chain
                        // stops once the drag has ended.
                        if (sheetCollapsing && animationValue > 0) {
                            // From 215 the steps are 205, 195, ... 5, then -5, where the > 0 test
                            // ends the chain.
                            animationValue -= 10
                            mainActivity.runOnUiThread(
                                SheetOffsetTask(
                                    animationValue,
                                    this@ZoneAddEditFragment
                                )
                            )
                            handler.postDelayed(this, 10)
                        } else {
                            interrupt()
                        }
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
            }.let { handler.post(it) }
        } else {
            // Landscape has no animation: the peek height goes straight to 0 px.
            bottomSheetBehavior?.peekHeight = ((0) * resources.displayMetrics.density).toInt()
        }
    }

    /**
     * Ends the drag. In portrait it clears sheetCollapsing, which halts any pending collapse step,
     * then raises the sheet back to 215 and centers the camera. In landscape it restores the 24 dp
     * peek and centers at once.
     */
    override fun onMarkerDragEnd(marker: Marker) {
        circle.center = marker.position
        val configuration = mainActivity.resources.configuration
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            sheetCollapsing = false
            // Expands the sheet step by step on the main looper, then centers the camera on the
            // circle; a new drag stops it
            object : Thread() {
                override fun run() {
                    try {
                        // Stops only on exact equality with the target, so the value must climb in
                        // steps of 10 from where the collapse stopped.
                        if (!sheetCollapsing && animationValue != targetAnimationValue) {
                            // From -5 this takes 22 steps to reach 215. A collapse halted early,
                            // e.g. at 105, climbs in 11 steps, since every value keeps ending in
                            // 5.
                            animationValue += 10
                            mainActivity.runOnUiThread(
                                SheetOffsetTask(
                                    animationValue,
                                    this@ZoneAddEditFragment
                                )
                            )
                            handler.postDelayed(this, 10)
                        } else if (!sheetCollapsing) {
                            mGMap.moveCamera(
                                CameraUpdateFactory.newLatLngZoom(circle.center, mGMap.cameraPosition.zoom)
                            )
                        }
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
            }.let { handler.post(it) }
        } else {
            bottomSheetBehavior?.peekHeight =
                ((bottomMarginLandscape) * resources.displayMetrics.density).toInt()
            // The current zoom level is kept, so only the center changes.
            mGMap.moveCamera(
                CameraUpdateFactory.newLatLngZoom(circle.center, mGMap.cameraPosition.zoom)
            )
        }
    }

    /**
     * Keeps the circle under the pin on every drag step.
     */
    override fun onMarkerDrag(marker: Marker) {
        circle.center = marker.position
    }

    /**
     * Sets up the map once it is ready: applies the saved map type, then either draws the stored
     * zone or starts a new one at the device location.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.mGMap = googleMap
        binding.btnMapOption.setOnClickListener(this)
        val prefs = mainActivity.getSharedPreferences("pocketFinder", Context.MODE_PRIVATE)
        // Reads the type that the map options dialog saves under "maptype", hybrid by default; a
        // value other than the three listed leaves the map's own type in place.
        when (prefs.getInt("maptype", GoogleMap.MAP_TYPE_HYBRID)) {
            GoogleMap.MAP_TYPE_NORMAL -> this.mGMap.mapType = GoogleMap.MAP_TYPE_NORMAL
            GoogleMap.MAP_TYPE_SATELLITE -> this.mGMap.mapType = GoogleMap.MAP_TYPE_SATELLITE
            GoogleMap.MAP_TYPE_HYBRID -> this.mGMap.mapType = GoogleMap.MAP_TYPE_HYBRID
        }
        // The drag listener is skipped only when both flags are set, while drawZoneCircle makes
        // the pin draggable only when neither is set.
        if (!(isEdit!! && isFromInstantZone!!)) {
            this.mGMap.setOnMarkerDragListener(this)
        }
        // Edit and instant-zone modes start from the stored coordinates. The stored radius is
        // multiplied by 1609 to get the metres a Circle uses, so 0.5 becomes 804.5.
        if (isEdit == true || isFromInstantZone == true) {
            val editLocation = LatLng(
                zoneRuleGroup?.geoCode?.latitude!!, zoneRuleGroup?.geoCode?.longitude!!
            )
            val editRadius = zoneRuleGroup?.zone?.radius?.times(1609)!!
            drawZoneCircle(editLocation, editRadius)
            val enter = binding.edtZoneTypeInput
            val rule = zoneRuleGroup?.rule
            // Maps the rule flags to the dropdown label. Both true gives entry/exit, enter alone
            // gives entry, exit alone gives exit, and neither also gives entry/exit. Passing false
            // to setText stops the dropdown from filtering on the new text.
            val onEnterExit: String = when {
                rule!!.isEnter!! && rule.isExit!! -> {
                    enter.context.getString(R.string.on_entry_exit)
                }
                rule.isEnter!! -> {
                    enter.context.getString(R.string.on_entry)
                }
                !rule.isExit!! -> {
                    enter.context.getString(R.string.on_entry_exit)
                }
                else -> {
                    enter.context.getString(R.string.on_exit)
                }
            }

            enter.setText(onEnterExit, false)
        } else {
            // A new zone gets the same label logic, applied to the Rule already held in
            // zoneRuleGroup.
            val enter = binding.edtZoneTypeInput
            val rule = zoneRuleGroup?.rule
            val onEnterExit: String = when {
                rule!!.isEnter!! && rule.isExit!! -> {
                    enter.context.getString(R.string.on_entry_exit)
                }
                rule.isEnter!! -> {
                    enter.context.getString(R.string.on_entry)
                }
                !rule.isExit!! -> {
                    enter.context.getString(R.string.on_entry_exit)
                }
                else -> {
                    enter.context.getString(R.string.on_exit)
                }
            }
            enter.setText(
                onEnterExit,
                false
            )
            // With location services on and either location permission granted, the last known fix
            // goes to PlaceLocationCallback. In every other case the circle starts at
            // defaultCenter with a 100 m radius.
            if (mainActivity.isLocationEnabled()) {
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                    == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                    == PackageManager.PERMISSION_GRANTED
                ) {
                    mainActivity.fusedLocationClient.lastLocation
                        .addOnCompleteListener(requireActivity(), PlaceLocationCallback(this))
                } else {
                    drawZoneCircle(defaultCenter, defaultRadius)
                }
            } else {
                drawZoneCircle(defaultCenter, defaultRadius)
            }
        }
    }

    /**
     * Adds the zone circle and a pin at its center, then zooms so the circle fits; onMapReady
     * calls it with either the stored center or defaultCenter.
     */
    fun drawZoneCircle(location: LatLng, radius: Double) {
        val circleOptions = CircleOptions()
            .center(location)
            .radius(radius)
            .strokeColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary50))
            .fillColor(ContextCompat.getColor(requireContext(), R.color.colorMapFill))
        // Stored so that the drag, seek bar and done handlers all read and change this one circle.
        circle = mGMap.addCircle(circleOptions)
        val drawable = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.ic_location
        )
        // Draws the drawable into an ARGB bitmap at its intrinsic size, because marker icons take
        // a BitmapDescriptor; if the drawable is missing, the icon is null.
        val mapMarkerIcon = drawable?.let {
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            val bitmap: Bitmap =
                Bitmap.createBitmap(it.intrinsicWidth, it.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            it.draw(canvas)
            BitmapDescriptorFactory.fromBitmap(bitmap)
        }

        // Draggable only for a new zone, that is, when neither isEdit nor isFromInstantZone is
        // set.
        val markerOptions = MarkerOptions().position(location).draggable(!isEdit!! && !isFromInstantZone!!)
        markerOptions.icon(mapMarkerIcon)
        val circleCenterMarker = mGMap.addMarker(markerOptions)
        circleCenterMarker?.isDraggable = !isEdit!! && !isFromInstantZone!!
        // The zoom is 16 minus log2(radius / 500), less one. So 500 m gives 15, 1000 m gives 14
        // and the 100 m default about 17.3, and each doubling of the radius zooms out one level.
        mGMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location,
            (16 - (ln(circle.radius / 500) / ln(2.0))).toFloat() - 1.0f
        ))
        // Only a draggable pin gets the hint window, and it is shown straight away.
        if (!isEdit!! && !isFromInstantZone!!) {
            mGMap.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
                override fun getInfoContents(marker: Marker): View? {
                    return null
                }

                // Info window hinting that the pin can be dragged
                @SuppressLint("InflateParams")
                override fun getInfoWindow(marker: Marker): View {
                    // Inflates the marker layout, hides its image and replaces its text with the
                    // drag hint; because getInfoWindow returns a view, the map uses it as the
                    // whole window.
                    val v = (context as Activity).layoutInflater.inflate(
                        R.layout.alert_map_marker, null
                    )
                    val timeText = v.findViewById<TextView>(R.id.txt_time)!!
                    val circleView = v.findViewById<ImageView>(R.id.imageView)!!
                    circleView.visibility = View.GONE
                    timeText.text = getString(R.string.drag_to_reposition_pin)
                    return v
                }
            })
            circleCenterMarker?.showInfoWindow()
        }
    }

    /**
     * Registered as a property initializer, since the Activity Result API requires registration
     * before the fragment is started.
     */
    private val contactPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        PermissionResultCallback(this)
    )

    /**
     * Asks for READ_CONTACTS only when it is not yet granted; if it is already granted, the picker
     * opens directly.
     */
    private fun requestContactPermission() {
        if (requireActivity().checkSelfPermission(Manifest.permission.READ_CONTACTS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            contactPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
        } else {
            openContactPicker()
        }
    }

    /**
     * Passes the current isFromDevice and isEmail choices to the picker; onClick sets both before
     * calling here.
     */
    fun openContactPicker() {
        val intent = Intent(requireContext(), SelectContactActivity::class.java)
        intent.putExtra("isFromDevice", isFromDevice)
        intent.putExtra("isEmail", isEmail)
        contactPickerLauncher.launch(intent)
    }

    private val contactPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ContactResultCallback(this)
    )

    /**
     * Launches the full-screen Places autocomplete, from both the search field and its end icon.
     */
    private val placePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ResultCallbacks.IGNORE
    )

    /**
     * Opens a 12-hour Material time picker preset to the current time; its positive button hands
     * the result to TimePickerClickListener along with the target field.
     */
    private fun showTimePicker(time: TextInputEditText) {
        val mCalendar = Calendar.getInstance()
        val mHour = mCalendar[Calendar.HOUR_OF_DAY]
        val mMinute = mCalendar[Calendar.MINUTE]
        val picker: MaterialTimePicker = MaterialTimePicker.Builder()
            .setTimeFormat(TimeFormat.CLOCK_12H)
            .setHour(mHour)
            .setMinute(mMinute)
            .build()
        // Kept in a field so that onConfigurationChanged can show the open picker again.
        timePickerDialog = picker
        picker.show(childFragmentManager, "time picker")
        timePickerDialog.addOnPositiveButtonClickListener(
            TimePickerClickListener
                (this, time)
        )
    }

    /**
     * Routes clicks from the two time fields, the email and SMS rows, the search field and the map
     * option button.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.edtStartTimeInput -> {
                showTimePicker(binding.edtStartTimeInput)
            }
            R.id.edtEndTimeInput -> {
                showTimePicker(binding.edtEndTimeInput)
            }
            // Option 0 opens the picker without a permission check, option 1 goes through the
            // contacts permission first, and option 2 resets the email text to the none label. The
            // label and the text share this handler.
            R.id.lab_email, R.id.txtEmail -> {
                MapDialogs.showContactOptions(requireContext(), callback = {
                    when (it) {
                        0 -> {
                            isEmail = true
                            isFromDevice = false
                            openContactPicker()
                        }
                        1 -> {
                            isEmail = true
                            isFromDevice = true
                            requestContactPermission()
                        }
                        2 -> {
                            binding.txtEee.text = getString(R.string.none)
                        }
                    }
                })
            }
            // The same three options for SMS, with isEmail set to false; option 2 resets the SMS
            // text.
            R.id.lab_sms, R.id.txt_sms -> {
                MapDialogs.showContactOptions(requireContext(), callback = {
                    when (it) {
                        0 -> {
                            isEmail = false
                            isFromDevice = false
                            openContactPicker()
                        }
                        1 -> {
                            isEmail = false
                            isFromDevice = true
                            requestContactPermission()
                        }
                        2 -> {
                            binding.txtSize.text = getString(R.string.none)
                        }
                    }
                })
            }
            // Full-screen search limited to address results, asking for name, address and
            // coordinates.
            R.id.edtSearchInput -> {
                val fieldList = listOf(Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG)
                val intent = Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.FULLSCREEN,
                    fieldList
                ).setTypeFilter(TypeFilter.ADDRESS).build(requireContext())
                placePickerLauncher.launch(intent)
            }
            R.id.btnMapOption -> {
                // After the dialog closes with a choice, the map reads "maptype" again from the
                // same preferences file.
                MapDialogs.showMapOptions(requireContext()) {
                    mGMap.mapType = requireContext().getSharedPreferences("pocketFinder", 0)
                        .getInt("maptype", GoogleMap.MAP_TYPE_HYBRID)
                }
            }
        }
    }

    /**
     * Shows an open time picker again after dismissing it, then recomputes the sheet peek and
     * margin for the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (timePickerDialog.isVisible) {
            timePickerDialog.dismiss()
            timePickerDialog.show(childFragmentManager, "time picker")
        }
        updateBottomSheetMargin()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // only inflate on first time created
        if (rootView == null) {
            // Keeping rootView means a fragment coming back from the back stack reuses its old
            // binding and views, so the form state survives. mainActivity is set here, and
            // onViewCreated relies on it.
            binding = ZoneEditorBaseBinding.inflate(inflater, container, false)
            mainActivity = activity as MainNavigationActivity
            rootView = binding.root
        }
        return rootView!!
    }

    /**
     * Handles the done action. With a zone name present, it copies the form and the circle into
     * zoneRuleGroup's objects and sends an update or add request. Without a name it only shows the
     * field error.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.done -> {
                if (binding.edtFirstNameInput.text!!.isNotEmpty()) {
                    // These point at the same objects zoneRuleGroup holds, so the assignments
                    // below change the group too; each must be non-null, or !! throws.
                    geoCode = zoneRuleGroup?.geoCode!!
                    rule = zoneRuleGroup?.rule!!
                    schedule = zoneRuleGroup?.schedule!!
                    zone = zoneRuleGroup?.zone!!
                    notification = zoneRuleGroup?.notification!!
                    geoCode.latitude = circle.center.latitude
                    geoCode.longitude = circle.center.longitude
                    // Matches the dropdown text: entry gives enter only, exit gives exit only, and
                    // anything else, including the entry/exit label, sets both.
                    val enter = binding.edtZoneTypeInput.text.toString()
                    when (enter) {
                        getString(R.string.on_entry) -> {
                            rule.isEnter = true
                            rule.isExit = false
                        }
                        getString(R.string.on_exit) -> {
                            rule.isEnter = false
                            rule.isExit = true
                        }
                        else -> {
                            rule.isEnter = true
                            rule.isExit = true
                        }
                    }
                    // All seven days are cleared first, so a chip unchecked since the last save is
                    // dropped; then each checked chip id turns its day back on.
                    val checkedChipIds = binding.dayofWeekGroup.checkedChipIds
                    schedule.friday = false
                    schedule.monday = false
                    schedule.wednesday = false
                    schedule.thursday = false
                    schedule.tuesday = false
                    schedule.saturday = false
                    schedule.sunday = false
                    for (id in checkedChipIds) {
                        when (id) {
                            R.id.txt_Mon -> schedule.monday = true
                            R.id.txt_Tue -> schedule.tuesday = true
                            R.id.txt_Wed -> schedule.wednesday = true
                            R.id.txt_Thu -> schedule.thursday = true
                            R.id.txt_Fri -> schedule.friday = true
                            R.id.txt_Sat -> schedule.saturday = true
                            R.id.txt_sun -> schedule.sunday = true
                        }
                    }
                    zone.name = binding.edtFirstNameInput.text.toString()
                    // Divides the metres by 1609, the inverse of the conversion in onMapReady:
                    // 804.5 m gives 0.5.
                    zone.radius = (circle.radius / 1609)
                    notification.emailAddress = binding.txtEee.text.toString()
                    notification.smsNumber = binding.txtSize.text.toString()
                    // An update request carries radius, name, rule, schedule, notification and
                    // times but no coordinates; the add request below also carries geoCode, zone
                    // and deviceId.
                    if (isEdit!!) {
                        val ruleGroup = UpdateZoneData()
                        ruleGroup.radius = circle.radius / 1609
                        ruleGroup.zoneName = binding.edtFirstNameInput.text.toString()
                        ruleGroup.rule = rule
                        ruleGroup.schedule = schedule
                        ruleGroup.notification = notification

                        // Start time
                        val startTime = binding.edtStartTimeInput.text.toString()
                        // Converts the 12-hour field text to 24-hour form, e.g. "02:30 PM" to
                        // "14:30:00". Locale.US keeps the AM/PM markers parseable whatever the
                        // device language is.
                        val sdf = SimpleDateFormat("hh:mm aa", Locale.US)
                        val sdfs = SimpleDateFormat("HH:mm:ss", Locale.US)
                        val dt = sdf.parse(startTime)
                        ruleGroup.beginTime = sdfs.format(dt!!)

                        // End time
                        val endTime = binding.edtEndTimeInput.text.toString()
                        val sdf1 = SimpleDateFormat("hh:mm aa", Locale.US)
                        val sdfs1 = SimpleDateFormat("HH:mm:ss", Locale.US)
                        val dt1 = sdf1.parse(endTime)
                        ruleGroup.endTime = sdfs1.format(dt1!!)
                        val request = UpdateZoneRequest(UpdateZoneRule(ruleGroup))
                        val context = requireContext()
                        // MapDialogs.dialog is one shared loading dialog. Any visible one is
                        // dismissed first, and the new non-cancelable one is shown only if the
                        // activity is not finishing.
                        if (MapDialogs.dialog != null && MapDialogs.dialog!!.isShowing) {
                            MapDialogs.dialog?.dismiss()
                        }
                        if (!(context as Activity).isFinishing) {
                            MapDialogs.dialog = Dialog(context)
                            MapDialogs.dialog?.window
                                ?.setBackgroundDrawableResource(android.R.color.transparent)
                            MapDialogs.dialog?.requestWindowFeature(
                                Window.FEATURE_NO_TITLE
                            )
                            MapDialogs.dialog?.setCancelable(false)
                            MapDialogs.dialog
                                ?.setContentView(R.layout.common_dialog)
                            MapDialogs.dialog?.show()
                        }
                        val requestContext = requireContext()
                        val onZoneSaved = ZoneUpdateCallback(this)
                        // Without a connection, the callback's onNoInternet runs at once;
                        // otherwise the request is made from a coroutine on the main dispatcher.
                        if (!Utils.isInternetAvailable(requestContext)) {
                            onZoneSaved.onNoInternet()
                        } else {
                            CoroutineScope(Dispatchers.Main).launch {
                                callUpdateZoneRuleApi(
                                    requestContext,
                                    request,
                                    onZoneSaved
                                )
                            }
                        }
                    } else {
                        // A new zone sends the full data plus deviceId, with times converted the
                        // same way as in the update branch.
                        val ruleGroup = AddZoneData()
                        ruleGroup.geoCode = geoCode
                        ruleGroup.rule = rule
                        ruleGroup.schedule = schedule
                        ruleGroup.zone = zone
                        ruleGroup.notification = notification
                        val startTime = binding.edtStartTimeInput.text.toString()
                        val sdf = SimpleDateFormat("hh:mm aa", Locale.US)
                        val sdfs = SimpleDateFormat("HH:mm:ss", Locale.US)
                        val dt = sdf.parse(startTime)
                        ruleGroup.beginTime = sdfs.format(dt!!)
                        val endTime = binding.edtEndTimeInput.text.toString()
                        val sdf1 = SimpleDateFormat("hh:mm aa", Locale.US)
                        val sdfs1 = SimpleDateFormat("HH:mm:ss", Locale.US)
                        val dt1 = sdf1.parse(endTime)
                        ruleGroup.endTime = sdfs1.format(dt1!!)
                        ruleGroup.deviceId = deviceId
                        val request = AddZoneRequest(AddZoneRule(ruleGroup))
                        val context = requireContext()
                        if (MapDialogs.dialog != null && MapDialogs.dialog!!.isShowing) {
                            MapDialogs.dialog?.dismiss()
                        }
                        if (!(context as Activity).isFinishing) {
                            MapDialogs.dialog = Dialog(context)
                            MapDialogs.dialog?.window
                                ?.setBackgroundDrawableResource(android.R.color.transparent)
                            MapDialogs.dialog?.requestWindowFeature(
                                Window.FEATURE_NO_TITLE
                            )
                            MapDialogs.dialog?.setCancelable(false)
                            MapDialogs.dialog
                                ?.setContentView(R.layout.common_dialog)
                            MapDialogs.dialog?.show()
                        }
                        val requestContext = requireContext()
                        val onZoneAdded = ZoneSaveCallback(this)
                        if (!Utils.isInternetAvailable(requestContext)) {
                            onZoneAdded.onNoInternet()
                        } else {
                            CoroutineScope(Dispatchers.Main).launch {
                                addZoneRuleCoroutine(
                                    onZoneAdded,
                                    requestContext,
                                    request
                                )
                            }
                        }
                    }
                } else {
                    // Stays shown until the name text changes; the TextWatcher set in
                    // onViewCreated clears it.
                    binding.edtFirstNameLayout.error = getString(R.string.please_enter_zone_name)
                }
                // Done is consumed whether the request went out or only the error was set.
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Adds the menu that holds the done action; it appears because onViewCreated calls
     * setHasOptionsMenu(true).
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.right_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Scales the circle in proportion to the seek bar. The radius per step is the current radius
     * divided by the last progress, and the new radius is that times the new progress. E.g. 100 m
     * at 50 is 2 m a step, so 75 gives 150 m.
     */
    override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Progress 0 is raised to 1, so radiusProgress never becomes 0 and the division stays
        // defined; setting the progress calls this method again.
        if (binding.seekRedius.progress == 0) {
            binding.seekRedius.progress = 1
        }
        // No change since the last scaling, so there is nothing to do. This also makes the outer
        // call return after the nested call has already scaled.
        if (radiusProgress == binding.seekRedius.progress) {
            return
        }
        val defaultWidth: Double = circle.radius / radiusProgress
        val newRadius: Double = defaultWidth * binding.seekRedius.progress
        circle.radius = newRadius
        radiusProgress = binding.seekRedius.progress
    }

    /**
     * While the bar is dragged, hides the rest of the sheet so the circle stays visible, and
     * records the progress that the radius matches.
     */
    override fun onStartTrackingTouch(arg0: SeekBar) {
        radiusProgress = binding.seekRedius.progress
        binding.llBottomSheet.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                android.R.color.transparent
            )
        )
        binding.cardViewInfo.setCardBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                android.R.color.transparent
            )
        )
        binding.labSize.alpha = 0.0f
        binding.edtFirstNameLayout.alpha = 0.0f
        binding.edtStartTimeLayout.alpha = 0.0f
        binding.labSchedule.alpha = 0.0f
        binding.edtZoneType.alpha = 0.0f
        binding.labAlert.alpha = 0.0f
        binding.cardViewAlert.alpha = 0.0f
        binding.cardViewSchedule.alpha = 0.0f
        binding.seekRedius.setBackgroundResource(R.drawable.rounded_corner)
        // A zero bottom margin lets the map use the full height during the drag;
        // updateBottomSheetMargin in onStopTrackingTouch restores it.
        val layoutParams = binding.constraintLayout.layoutParams as ViewGroup.MarginLayoutParams
        binding.constraintLayout.layoutParams = layoutParams.also { it.bottomMargin = 0 }
    }

    /**
     * Restores the colors and alpha values that were cleared when tracking started, and the margin
     * for the current orientation.
     */
    override fun onStopTrackingTouch(arg0: SeekBar) {
        binding.llBottomSheet.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorScreenBackground
            )
        )
        binding.cardViewInfo.setCardBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorSurface
            )
        )
        binding.labSize.alpha = 1.0f
        binding.edtFirstNameLayout.alpha = 1.0f
        binding.edtStartTimeLayout.alpha = 1.0f
        binding.labSchedule.alpha = 1.0f
        binding.edtZoneType.alpha = 1.0f
        binding.labAlert.alpha = 1.0f
        binding.cardViewAlert.alpha = 1.0f
        binding.cardViewSchedule.alpha = 1.0f
        binding.seekRedius.setPadding(30, 0, 30, 0)
        binding.seekRedius.setBackgroundResource(0)
        updateBottomSheetMargin()
    }

    /**
     * Wires the map, toolbar, search and form listeners; it runs after onCreateView, so binding
     * and mainActivity are already set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getMapAsync calls onMapReady later, once the map is ready; nothing in this method
        // touches mGMap.
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync(this)
        mainActivity.toolbar
            .navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_back_icon)
        mainActivity.toolbar
            .setNavigationOnClickListener(MultiActionClickListener(this, 6))
        mainActivity.toolbar.title =
            if (isEdit == true) getString(R.string.edit_zone) else getString(R.string.add_zone)
        setHasOptionsMenu(true)
        updateBottomSheetMargin()
        // placesClient is created only in the else branch, and the search watcher below uses it
        // only while the search field has focus.
        if (isEdit == true || isFromInstantZone == true) {
            binding.edtSearchLayout.visibility = View.GONE
        } else {
            if (!Places.isInitialized()) {
                Places.initialize(requireContext(), getString(R.string.PLACES_API_KEY))
            }
            placesClient = Places.createClient(mainActivity)
            binding.edtSearchLayout.visibility = View.VISIBLE
        }
        binding.edtSearchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (binding.edtSearchInput.isFocused) {
                    if (s == null || s.isNotEmpty()) {
                        // Predictions are limited to the US and share one session token for the
                        // fragment's lifetime; results go to ResultDispatcher.
                        val request =
                            FindAutocompletePredictionsRequest.builder()
                                .setSessionToken(sessionToken)
                                .setCountries("US")
                                .setQuery(s.toString())
                                .build()
                        placesClient.findAutocompletePredictions(request)
                            .addOnSuccessListener(ResultDispatcher(this@ZoneAddEditFragment, 10))
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.edtSearchInput.onFocusChangeListener = FocusVisibilityListener(this)
        binding.edtSearchLayout.setEndIconOnClickListener { iconView ->
            iconView.context.let {
                val fieldList = listOf(
                    Place.Field.ID,
                    Place.Field.NAME,
                    Place.Field.ADDRESS,
                    Place.Field.LAT_LNG
                )
                val intent = Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fieldList).build(requireContext())
                placePickerLauncher.launch(intent)
            }
        }
        // Hands zoneRuleGroup to the data-binding layout as its viewModel variable.
        binding.setViewModel(zoneRuleGroup)
        val onEntryExit = getString(R.string.on_entry_exit)
        // The dropdown lists only the entry/exit label, although onMapReady may set the entry or
        // exit text.
        val items = listOf(onEntryExit)
        val adapter = ArrayAdapter(requireContext(), R.layout.list_item, items)
        binding.edtZoneTypeInput.setAdapter(adapter)
        binding.seekRedius.setOnSeekBarChangeListener(this)
        binding.edtStartTimeInput.setOnClickListener(this)
        binding.edtEndTimeInput.setOnClickListener(this)
        binding.labEmail.setOnClickListener(this)
        binding.txtEee.setOnClickListener(this)
        binding.labSms.setOnClickListener(this)
        binding.txtSize.setOnClickListener(this)
        binding.edtFirstNameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.edtFirstNameLayout.error = null
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.edtFirstNameLayout.setEndIconOnClickListener(ClickDispatcher(this, 9))
    }

    /**
     * Fetches the sheet behavior again and sets the peek height and the map container's bottom
     * margin. Landscape uses 24 dp and no margin, portrait uses 215 dp for both, and any other
     * orientation leaves them as they are.
     */
    private fun updateBottomSheetMargin() {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)
        if (mainActivity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            bottomSheetBehavior?.peekHeight =
                ((bottomMarginLandscape) * resources.displayMetrics.density).toInt()
            val layoutParams = binding.constraintLayout.layoutParams as ViewGroup.MarginLayoutParams
            binding.constraintLayout.layoutParams = layoutParams.also { it.bottomMargin = 0 }
        } else if (mainActivity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            bottomSheetBehavior?.peekHeight =
                ((bottomMarginPortrait) * resources.displayMetrics.density).toInt()
            val layoutParams = binding.constraintLayout.layoutParams as ViewGroup.MarginLayoutParams
            binding.constraintLayout.layoutParams =
                layoutParams.also { it.bottomMargin = ((bottomMarginPortrait) * resources.displayMetrics.density).toInt() }
        }
    }

    /**
     * Back navigation: an instant zone asks for confirmation before popping the back stack, and
     * every other mode pops at once.
     */
    fun confirmDiscard() {
        if (isFromInstantZone!!) {
            MapDialogs.showAlert(
                requireContext(),
                title = getString(R.string.discard_zone),
                message = getString(R.string.zone_alert_message),
                posText = getString(R.string.discard_zone),
                negText = getString(R.string.keep_editing),
                posAction = {
                    activity?.apply {
                        this.supportFragmentManager?.popBackStack()
                    }
                }
            )
        } else {
            activity?.apply {
                this.supportFragmentManager?.popBackStack()
            }
        }
    }

    /**
     * Reads the arguments built by createArguments; with no arguments the defaults stay, an empty
     * ZoneRuleGroup and both flags false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // "data" must hold a ZoneRuleGroup, because this cast is to a non-null type.
            zoneRuleGroup = it.getSerializable("data") as ZoneRuleGroup
            isEdit = it.getBoolean("isEdit")
            deviceId = it.getInt("deviceId")
            isFromInstantZone = it.getBoolean("isFromInstantZone")
        }
        // Registered with the fragment as owner, so the callback is active only while the fragment
        // is at least started and is removed when it is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    confirmDiscard()
                }
            }
        )
    }

    companion object {
        const val NO_FLAG = 0
        @JvmStatic
        fun createResultBundle(fragment: ZoneAddEditFragment): Bundle {
            val params = Bundle()
            params.putBoolean("zoneAdded", true)
            params.putString("zoneName", fragment.zoneRuleGroup?.zone?.name!!)
            return params
        }

        /**
         * Creates the fragment with the argument bundle that onCreate reads.
         */
        fun newInstance(data: ZoneRuleGroup?, isEdit: Boolean, deviceId: Int, isFromInstantZone: Boolean) =
            ZoneAddEditFragment().apply { arguments = createArguments(isEdit, isFromInstantZone, deviceId, data) }

        /** The arguments this screen reads in onCreate. */
        fun createArguments(isEdit: Boolean, isFromInstantZone: Boolean, deviceId: Int, data: ZoneRuleGroup?): Bundle {
            val args = Bundle()
            args.putSerializable("data", data)
            args.putBoolean("isEdit", isEdit)
            args.putInt("deviceId", deviceId)
            args.putBoolean("isFromInstantZone", isFromInstantZone)
            return args
        }
    }
}
