/*
 * Shows the details of one tracking history result: an address, coordinates, the first alert's
 * title and a shortened message, speed and heading, and a reformatted timestamp. onCreate reads
 * the result from the fragment arguments, and onViewCreated then fills the binding from it. The
 * host activity's toolbar gets a back arrow and a title built from the parsed time. The speed unit
 * comes from the "pocketFinder" shared preferences, where DEFAULT_UNIT keeps mph text and any
 * other value switches to km/h.
 */
package app.history

import android.location.Geocoder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.databinding.FragmentReportBinding
import app.map.formatDistance
import app.model.Alert
import app.model.HistoryResult
import com.sylerix.pocketfinder.R
import com.sylerix.pocketfinder.activity.MainNavigationActivity
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ReportFragment : Fragment() {

    private lateinit var mainActivity: MainNavigationActivity
    private lateinit var binding: FragmentReportBinding
    private var historyResult: HistoryResult? = null
    /**
     * Formats the coordinates with at most six fraction digits and no trailing zeros, so
     * 37.1234567 becomes "37.123457".
     */
    private val speedFormat: DecimalFormat = DecimalFormat("#.######")
    /**
     * Stays empty until the end of onViewCreated builds it from the parsed time and zone.
     */
    private var title = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentReportBinding.inflate(inflater, container, false)
        // Requires the host to be a MainNavigationActivity, since the toolbar is taken from it.
        mainActivity = activity as MainNavigationActivity
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the title before any parsing; on first creation it is still empty.
        updateToolbarTitle()

        mainActivity.toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_back_icon)
        mainActivity.toolbar.setNavigationOnClickListener { mainActivity.onBackPressed() }

        //address
        if (historyResult?.address != null) {
            // Joins the stored parts as line1 and line2 with no space between them, then line3,
            // city, a comma, state and postal code, separated by spaces.
            val address = historyResult?.address?.line1 +
                    historyResult?.address?.line2 + " " +
                    historyResult?.address?.line3 + " " +
                    historyResult?.address?.city + ", " +
                    historyResult?.address?.subdivisionState + " " +
                    historyResult?.address?.postalCode
            binding.txtAddress.text = address
        } else {
            val geocoder = Geocoder(requireContext(), Locale.US)
            // Used only when the result has no stored address. It needs non-null coordinates and
            // takes the first match; with none the address stays empty.
            val address: String = geocoder.getFromLocation(
                historyResult?.geoCode?.latitude!!,
                historyResult?.geoCode?.longitude!!, 1
            )?.firstOrNull()?.getAddressLine(0) ?: ""
            binding.txtAddress.text = address
        }

        //lat,long
        val latLong: String =
            speedFormat.format(historyResult?.geoCode?.latitude) + "," + speedFormat.format(
                historyResult?.geoCode?.longitude
            )
        binding.txtLatlong.text = latLong

        //alert type
        if (historyResult?.alerts != null && !historyResult?.alerts?.alerts.isNullOrEmpty()) {
            val alert: Alert? = historyResult?.alerts?.alerts!![0]
            binding.txtAlertType.text = alert?.title!!

            //alert message
            var msg: String? = alert!!.message
            // Drops fixed phrases from the message, then cuts everything from " Speed: " onward.
            msg = msg?.replace("Your PocketFinder ", "")
                ?.replace("the zone named", "")
                ?.replace("Please validate by signing into your account and checking current location.", "")
                ?.replace("Your device ","")
                ?.replace("your set speed limit","speed limit")!!
            if (msg.contains(" Speed: ")) {
                msg = msg.substring(0, msg.indexOf(" Speed: "))
            }

            val speedUnit = binding.txtAlertMessage.context.getSharedPreferences("pocketFinder", android.content.Context.MODE_PRIVATE)
                .getInt("speed_unit", DEFAULT_UNIT)

            // Rewrites the limit for the non-default unit: with "speed limit of 50 mph.", 50 ×
            // 1.60934 = 80.467, which truncates to 80 and gives "speed limit of 80 km/h.". The
            // value 15 is the length of "speed limit of ".
            if (speedUnit != DEFAULT_UNIT) {
                val start: Int = msg.indexOf("speed limit of ")
                val end: Int = msg.indexOf(" mph.")
                if (start > 0 && end > start) {
                    val first: String = msg.substring(0, start + 15)
                    var mileTemp: String? = ""
                    // If the number fails to parse, the raw text between the markers is kept but
                    // still labelled km/h.
                    try {
                        mileTemp = msg.substring(start + 15, end)
                        val miles: Int = (mileTemp.toDouble() * 1.60934).toInt()
                        mileTemp = miles.toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Any text after " mph." is not carried into the rebuilt message.
                    msg = "${first}${mileTemp} km/h."
                }
            }

            binding.txtAlertMessage.text = msg
        } else {
            // Without alerts, the whole alert card and its text are hidden.
            binding.cardView2.setVisibility(View.GONE)
            binding.txtAlertMessage.setVisibility(View.GONE)
            binding.txtAlertType.setVisibility(View.GONE)
        }

        //speed
        val speed: Double = historyResult?.trackingHistory?.speed!!
        // A positive speed shows the heading and a speed formatted for the chosen unit; zero or
        // below shows the stopped text and a zero string for that unit.
        val speedInfo: String = if (speed > 0) {
            binding.txtHeading.text = historyResult?.trackingHistory!!.headingIndicatorCalAmp!!
            formatDistance(
                speed,
                requireContext().getSharedPreferences("pocketFinder", android.content.Context.MODE_PRIVATE)
                    .getInt("speed_unit", DEFAULT_UNIT),
                getString(R.string.mph)
            )
        } else {
            binding.txtHeading.text = getString(R.string.stopped)

            getString(
                if (requireContext().getSharedPreferences("pocketFinder", android.content.Context.MODE_PRIVATE)
                        .getInt("speed_unit", DEFAULT_UNIT) == DEFAULT_UNIT
                ) R.string.MPH_0 else R.string.KPH_0
            )
        }
        binding.txtSpeed.text = speedInfo

        //time
        val displayTime = historyResult!!.displayTime
        // Expects four space-separated parts: date, time, AM/PM marker and a zone in parentheses.
        // For example, "3/7/2021 4:05:09 PM (PST)" yields "Mar 7, 2021 at 04:05 PM" and the title
        // "04:05 PM PST".
        val datetimeParts = displayTime!!.split(" ")

        var inputPattern = "M/d/yyyy"
        var outputPattern = "MMM d, yyyy"
        val inputFormat = SimpleDateFormat(inputPattern, Locale.US)
        var outputFormat = SimpleDateFormat(outputPattern, Locale.US)
        var date: Date? = null
        var dateStr: String? = datetimeParts[0]

        // A date that fails to parse leaves an empty date, so the text starts with " at ".
        var dateResult: String = try {
            date = inputFormat.parse(dateStr)
            outputFormat.format(date!!)
        } catch (e: ParseException) {
            System.out.println("ERROR: Cannot parse \"$dateStr\"")
            ""
        }

        val timeStr = datetimeParts[1] + " " + datetimeParts[2]
        inputPattern = "h:mm:ss aa"
        outputPattern = "hh:mm aa"
        val sdf = SimpleDateFormat(inputPattern, Locale.US)
        outputFormat = SimpleDateFormat(outputPattern, Locale.US)
        // Unlike the date, a time that fails to parse is not caught here.
        date = sdf.parse(timeStr)

        val timeResult:String = outputFormat.format(date!!)
        // Strips the surrounding parentheses; a zone without them is used as it stands.
        val timeZoneResult:String = datetimeParts[3]
            .substringAfter("(")
            .substringBeforeLast(")")
        dateResult = "$dateResult at $timeResult"
        title = "$timeResult $timeZoneResult"
        binding.txtTime.text = dateResult
        // Shows the title built just above.
        updateToolbarTitle()
    }

    fun updateToolbarTitle(){
        mainActivity.toolbar.title = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // onViewCreated dereferences this result, so the fragment must be created with a
            // "historyResult" argument.
            historyResult = requireArguments().getSerializable("historyResult") as HistoryResult?
        }
    }

    companion object {
        /**
         * Serves both as the preference fallback and as the value that keeps mph output.
         */
        const val DEFAULT_UNIT = 0
    }
}
