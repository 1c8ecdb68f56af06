package app.retrofit

import app.net.ErrorReporter
import android.content.Context
import app.map.MapDialogs
import com.sylerix.pocketfinder.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Saves tap alert settings on the server
 *
 * @param callback Function to be executed on successful call
 * @param params Parameters to send
 */
@JvmSynthetic
internal suspend fun CoroutineScope.saveTapAlert(callback: ResultCallback<Boolean>,
                                                 context: Context,
                                                 params: HashMap<String, String>) {
  val tapAlert = this.async {
    PocketFinderApi.ApiHolder.getApi().saveTapAlertSettings(params)
  }
  // Only status 200 counts as success; any other code, including other 2xx, reaches reportError. An
  // exception thrown by the call is rethrown by await and reaches neither branch.
  if (tapAlert.await().raw().code == 200)
  {
    val tapAlertTry = tapAlert.await()
    if (tapAlertTry.raw().isSuccessful)
    {
      // An open map dialog is closed before success is reported.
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
