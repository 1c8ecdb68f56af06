/*
 * Receives the day chosen in a Material date picker and converts it to a local Date. It stores
 * that Date on the HistoryFragment, then refreshes the shown date text and reloads the history.
 */
package app.history;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.TimeZone;

public final class DatePickerSelectionListener implements com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener<Object> {
    public final HistoryFragment fragment;

    @Override
    public final void onPositiveButtonClick(Object obj) {
        HistoryFragment fragment = this.fragment;
        // The picker reports milliseconds since the epoch as a Long; any other type would fail
        // this cast.
        Long it = (Long) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Moves the picker's UTC midnight to local midnight, with the offset in force on that day
        int offset = TimeZone.getDefault().getOffset(it.longValue()) * -1;
        // For example, at UTC+2 the offset is -7,200,000 ms, so UTC midnight becomes 22:00 UTC of
        // the previous day, which is local midnight.
        fragment.selectedDate = new Date(it.longValue() + offset);
        fragment.updateDateText();
        fragment.loadHistory();
    }

    public DatePickerSelectionListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }
}
