package app.history

/** Formats the app shows times in. */
object DateFormats {
    /** An alert's time in the alerts list, e.g. "12/14/2026 09:30 AM". */
    const val SUPPORT_ALERT_TIME_DATE_FORMAT = "MM/dd/yyyy hh:mm a"
}
