/*
 * Top-level helpers for the map screens: rendering a detached view into a bitmap sized from the
 * screen, and turning time, distance and phone text into display strings. The time helpers work on
 * plain strings. Space-separated "date time AM/PM" stamps go through formatTimeStamp and
 * convertTo12HourShort, "yyyy-MM-ddTHH:mm" text through addMinutes and extractHour, and 24-hour
 * "HH:mm:ss" text through to12HourTime. They differ on bad input: some return a fallback string,
 * while others throw.
 */
package app.map

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/*
* **************************************************
* description: A collection of utility functions, such as capturing bitmaps,
* formatting time, distance, and phone numbers, converting time formats, and more.
* **************************************************
*/
fun captureViewBitmap(context: Context, view: View): Bitmap {
    val width: Int
    val height: Int

    // Screen size in pixels comes from the window bounds on API 30 and later. Older devices use
    // the Activity's display metrics, so there the context must be an Activity.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val windowMetrics = context
            .getSystemService(WindowManager::class.java)!!
            .currentWindowMetrics
        width = windowMetrics.bounds.width()
        height = windowMetrics.bounds.height()
    } else {
        val displaymetrics = DisplayMetrics()
        (context as Activity).windowManager
            ?.defaultDisplay
            ?.getMetrics(displaymetrics)
        width = displaymetrics.widthPixels
        height = displaymetrics.heightPixels
    }

    view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    // UNSPECIFIED lets the view take its own wrap-content size, with the screen size only a hint.
    // The bitmap below gets that measured size.
    view.measure(
        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.UNSPECIFIED)
    )
    view.layout(0, 0, width, height)

    val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    return bitmap
}

@Suppress("IMPLICIT_CAST_TO_ANY")
fun formatTimeStamp(time: String?): String {
    // Needs non-null text with at least three space-separated pieces, and drops the first one. For
    // example, "<date> 2:05:09 PM" becomes "2:05:09 PM" and then "02:05 PM".
    val date = time!!.split(" ")
    val txt = date[1].toString() + " " + date[2]
    return txt.convertTo12HourShort()
}

fun formatDayTime(time: String?): String {
    val date = time!!.split(" ")
    // Keeps only the hour and the marker, so "<date> 2:05:09 PM" gives "2 PM".
    val split = date[1].split(":")
    val txt = "${split[0]} ${date[2]}"
    return txt
}

fun formatDistance(distance: Double, distanceUnit: Int, distanceType: String): String {
    // Unit 0 keeps the value with its unit word in lowercase, truncated: 12.9 with "MILE" gives
    // "12 mile". Any other unit converts to metric, ignoring case: 10 miles gives "16 km" and 100
    // feet gives "30 m". An unknown type gives an empty string.
    if (distanceUnit == 0) {
        return "${distance.toInt()} ${distanceType.lowercase()}"
    }
    return when (distanceType.uppercase()) {
        "FEET" -> {
            "${(distance * 0.3048).toInt()} m"
        }
        "MILE" -> {
            "${(distance * 1.60934).toInt()} km"
        }
        "MPH" -> {
            "${(distance * 1.60934).toInt()} km/h"
        }
        else -> ""
    }
}

/**
 * Empty or "00:00:00" gives "12:00 AM", and text already holding AM or PM is returned as is.
 * Seconds are dropped: "14:30:15" gives "02:30 PM", "12:30:00" gives "12:30 PM" and "00:30:00"
 * gives "12:30 AM".
 */
fun String.to12HourTime(): String {
    var currentTime = this
    if (currentTime.isEmpty() || currentTime == "00:00:00") {
        return "12:00 AM"
    }
    if (!currentTime.contains("PM") && !currentTime.contains("AM")) {
        val txt = currentTime.split(":").toTypedArray()
        val min = txt[1]
        when {
            // Hours 13 to 23 lose 12 and are padded to two digits, so hour 21 gives "09".
            txt[0].toInt() > 12 -> {
                val s = txt[0].toInt() - 12
                val hour = if (s < 10) "0$s" else "$s"
                currentTime = "$hour:${min.replace("AM", "")} PM"
            }
            txt[0].toInt() == 12 -> currentTime = "12:$min PM"
            txt[0].toInt() == 0 -> currentTime = "12:$min AM"
            else -> {
                // Hours 1 to 11 keep their text as given, so "9:05:00" stays unpadded as "9:05
                // AM".
                currentTime = "${txt[0]}:$min AM"
            }
        }
    }
    return currentTime
}

@SuppressLint("SimpleDateFormat")
fun String.addMinutes(minutesToAdd: Int): String {
    var currentTime = this
    // The pattern stops at minutes, and parse ignores the text after it, so seconds and the ".000"
    // suffix are dropped from the result. Calendar handles rollover, so 23:50 plus 15 minutes
    // gives 00:05 of the next day.
    if (currentTime.indexOf(".") < 0) {
        currentTime += ".000"
    }
    val inputFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US)
    var date: Date? = null
    try {
        date = inputFormatter.parse(currentTime)
        val calendar = Calendar.getInstance()
        calendar.time = date!!
        calendar.add(Calendar.MINUTE, minutesToAdd)
        date = calendar.getTime()
        currentTime = inputFormatter.format(date!!)
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return currentTime
}

@SuppressLint("SimpleDateFormat")
fun String.extractHour(): String {
    var theTime = this

    // The pattern requires milliseconds, so text without a dot gets ".000". For example,
    // "…T07:30:00" gives "7", with no padding.
    if (theTime.indexOf(".") < 0) {
        theTime += ".000"
    }
    val inputFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US)
    val date: Date?
    try {
        date = inputFormatter.parse(theTime)
        val calendar = Calendar.getInstance()
        calendar.time = date
        theTime = calendar.get(Calendar.HOUR_OF_DAY).toString()
    } catch (e: ParseException) {
        println("ERROR: Cannot parse \"$theTime\"")
        theTime = ""
    }
    return theTime
}

@Suppress("IMPLICIT_CAST_TO_ANY")
fun formatPhoneNumber(number: String): String {
    // Input the library can't parse comes back unchanged. Otherwise only the national number is
    // returned as digits, without the country code.
    val phoneUtil = PhoneNumberUtil.getInstance()
    return try {
        phoneUtil.parse(number, "").nationalNumber.toString()
    } catch (e: NumberParseException) {
        number
    }
}

fun String.convertTo12HourShort(): String {
    // Input must match "h:mm:ss aa" in US English, so "2:05:09 PM" gives "02:05 PM". Anything else
    // throws ParseException.
    val format24Hour = SimpleDateFormat("h:mm:ss aa", Locale.US)
    val format12Hour = SimpleDateFormat("hh:mm aa", Locale.US)
    return format12Hour.format(format24Hour.parse(this)!!)
}
