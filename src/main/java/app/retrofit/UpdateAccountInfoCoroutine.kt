/*
 * Sends the account-info map to the server in an async child of the caller's scope and awaits the
 * response; status 200 passes true to the callback, and any other status hands the
 * connection-error string and the callback to ErrorReporter.
 */
package app.retrofit

import app.net.ErrorReporter
import android.content.Context
import com.sylerix.pocketfinder.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Updates account info
 *
 * @param callback Function to be executed on successful call
 * @param params Parameters to send
 */
@JvmSynthetic
internal suspend fun CoroutineScope.updateAccountInfo(callback: ResultCallback<Boolean>,
                                                      context: Context,
                                                      params: Map<String, String>) {

  val updatedAccountInfo = this.async {
    PocketFinderApi.ApiHolder.getApi().updateAccountInformation(params)
  }
  // An exception thrown by the call is rethrown by await here and reaches neither branch.
  if (updatedAccountInfo.await().raw().code == 200)
  {
    val updatedAccountTry = updatedAccountInfo.await()
    if (updatedAccountTry.raw().isSuccessful)
    {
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
