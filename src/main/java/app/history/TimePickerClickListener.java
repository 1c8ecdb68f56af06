/*
 * On click, reads the hour and minute from the owner's MaterialTimePicker and writes them into the
 * given text field as 12-hour US time with an AM/PM marker. The time is built as H:m text, parsed
 * as HH:mm and then formatted as hh:mm aa. Any exception, including ParseException, is rethrown
 * unchanged through sneakyThrow.
 */
package app.history;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class TimePickerClickListener implements View.OnClickListener {

    public final ZoneAddEditFragment owner;
    public final TextInputEditText textInputEditText;

    @Override
    public final void onClick(View view) {
        try {
            ZoneAddEditFragment zoneAddEditFragment = this.owner;
            TextInputEditText textInputEditText = this.textInputEditText;
            Intrinsics.checkNotNullParameter(zoneAddEditFragment, "this$0");
            Intrinsics.checkNotNullParameter(textInputEditText, "$textInputEditText");
            // timePickerDialog must already be set on the owner; if it is null, the next line
            // throws a NullPointerException.
            com.google.android.material.timepicker.MaterialTimePicker timeModel = zoneAddEditFragment.timePickerDialog;
            // % 24 keeps the hour in 0..23. The minute is not zero-padded, which the parser
            // accepts; for example, hour 14 and minute 5 give "14:5", which is parsed as 14:05 and
            // shown as "02:05 PM".
            String time = (timeModel.getHour() % 24) + ":" + timeModel.getMinute();

            Intrinsics.checkNotNullParameter(time, "time");
            SimpleDateFormat inputFormatter = new SimpleDateFormat("HH:mm", Locale.US);
            // Locale.US fixes the AM/PM text regardless of the device language.
            SimpleDateFormat outputFormatter = new SimpleDateFormat("hh:mm aa", Locale.US);
            Date date = inputFormatter.parse(time);
            Intrinsics.checkNotNull(date);
            String format = outputFormatter.format(date);
            Intrinsics.checkNotNullExpressionValue(format, "outputFormat.format(date!!)");
            textInputEditText.setText(format);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public TimePickerClickListener(ZoneAddEditFragment zoneAddEditFragment, TextInputEditText textInputEditText){
        this.owner = zoneAddEditFragment;
        this.textInputEditText = textInputEditText;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast rethrows the original Throwable; the return type only lets callers write
        // throw sneakyThrow(...).
        throw (T) thrown;
    }
}
