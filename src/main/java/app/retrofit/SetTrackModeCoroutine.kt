/*
 * Sends the tracking-mode flag to the server in an async child of the calling scope and waits for
 * it; status 200 dismisses the shared map dialog if it is showing and passes true to the callback,
 * while any other status goes to ErrorReporter with the connection-error string.
 */
package app.retrofit

import app.net.ErrorReporter
import android.content.Context
import app.map.MapDialogs
import com.sylerix.pocketfinder.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Sets tracking mode setting of device.
 *
 * @param callback Function to be executed on successful call
 * @param params Parameters to send
 */
@JvmSynthetic
internal suspend fun CoroutineScope.setTrackMode(callback: ResultCallback<Boolean>,
                                                 context: Context,
                                                 params: Boolean) {

  val trackMode = this.async {
    PocketFinderApi.ApiHolder.getApi().setDeviceTrackMode(params)
  }
  if (trackMode.await().raw().code == 200)
  {
    // Awaiting the same Deferred again returns the already completed Response; the request is not
    // sent a second time.
    val trackModeTry = trackMode.await()
    if (trackModeTry.raw().isSuccessful)
    {
      if (MapDialogs.dialog?.isShowing == true)
      {
        MapDialogs.dialog?.dismiss()
      }

      callback.onSuccess(true)
    }
    else {
      ErrorReporter.reportError(context, R.string.error_connection, context.getString(R.string.error_connection), callback)
    }
  }
  else {
    ErrorReporter.reportError(context, R.string.error_connection, context.getString(R.string.error_connection), callback)
  }
}
