/*
 * Static helpers only, with a private constructor; each takes the target view and the bound value
 * and sets the image, tint, text or visibility directly.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import com.bumptech.glide.Glide;
import com.sylerix.pocketfinder.R;

/**
 * The binding adapters the data-binding classes call: battery, device icon, time and visibility
 * of a list row or detail sheet.
 */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    /** Battery icon tinted by level: primary from 50 %, yellow from 20 %, error below. */
    public static void setBatteryIcon(ImageView view, double battery) {
        view.setImageResource(R.drawable.ic_battery);
        // Levels fall through the thresholds: 72 gives primary, 35 gives yellow and 19.9 gives the
        // error color; NaN fails both comparisons and also gets the error color.
        int color = battery >= 50 ? R.color.colorPrimary : battery >= 20 ? R.color.colorYellow : R.color.colorError;
        view.setColorFilter(ContextCompat.getColor(view.getContext(), color));
    }

    public static void setBatteryText(TextView view, double battery) {
        // The cast drops the fraction, so 87.9 shows as 87%.
        view.setText((int) battery + "%");
    }

    /** The device's picture, as the map's markers load it. */
    public static void setDeviceIcon(ImageView view, String icon) {
        Glide.with(view).load("https://www.tracker.example/userImages/" + icon + "_lrg.jpg").into(view);
    }

    /** The time of the last update, with how long ago it was when the server says. */
    public static void setTimeText(TextView view, String displayTime, String minutesAgo) {
        String time = displayTime == null ? "" : displayTime;
        // For example, "10:05" and "3 min" show "10:05 (3 min)", while a null or empty minutesAgo
        // shows the time alone.
        view.setText(minutesAgo == null || minutesAgo.isEmpty() ? time : time + " (" + minutesAgo + ")");
    }

    public static void setVisible(View view, boolean visible) {
        // GONE frees the view's space in the layout; setEnabledIcon uses INVISIBLE instead, which
        // keeps the row's spacing when the icon hides.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The row's action icon, shown only while the flag is set. */
    public static void setEnabledIcon(ImageView view, boolean enabled) {
        view.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    /** A zone's start or end time: the server's 24-hour "HH:mm:ss" shown as the form's "hh:mm aa". */
    public static void setText(TextView view, String time) {
        try {
            // Locale.US fixes the AM/PM text whatever the device language, so "14:30:00" shows
            // "02:30 PM".
            view.setText(new SimpleDateFormat("hh:mm aa", Locale.US).format(new SimpleDateFormat("HH:mm:ss", Locale.US).parse(time)));
        } catch (ParseException | NullPointerException e) {
            // A value that does not parse, such as "14:30", or a null value is shown as given.
            view.setText(time);
        }
    }
}
