package app.retrofit

import app.net.ErrorReporter
import android.content.Context
import app.map.MapDialogs
import com.sylerix.pocketfinder.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Sets power mode setting of device.
 *
 * @param callback Function to be executed on successful call
 * @param params Parameters to send
 */
@JvmSynthetic
internal suspend fun CoroutineScope.setPowerMode(callback: ResultCallback<Boolean>,
                                                 context: Context,
                                                 params: HashMap<String, Int>) {

  val powerMode = this.async {
    PocketFinderApi.ApiHolder.getApi().setDevicePowerMode(params)
  }
  // Only status 200 is treated as success; other codes, including other 2xx, go to reportError. An
  // exception from the call is rethrown by await.
  if (powerMode.await().raw().code == 200)
  {
    val powerModeTry = powerMode.await()
    if (powerModeTry.raw().isSuccessful)
    {
      // Any open map dialog is dismissed before the callback runs.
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
