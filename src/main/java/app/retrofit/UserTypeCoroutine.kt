/*
 * Fetches the account's user type from the server and, on status 200, passes the integer body to
 * the callback; any other status hands the connection-error string and the callback to
 * ErrorReporter.
 */
package app.retrofit

import app.net.ErrorReporter
import android.content.Context
import com.sylerix.pocketfinder.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Retrieves type of user account.
 *
 * @param callback Function to be executed on successful call
 */
@JvmSynthetic
internal suspend fun CoroutineScope.userType(callback: ResultCallback<Int>,
                                             context: Context) {

  val userType = this.async {
      PocketFinderApi.ApiHolder.getApi().getUserType()
  }

  if (userType.await().raw().code == 200)
  {
    val userTypeTry = userType.await()
    if (userTypeTry.raw().isSuccessful)
    {
      val user = userType.await()
      // The !! throws if a 200 response carries no body, and the callback is then never called.
      callback.onSuccess(user.body()!!)
    }
    else {
      ErrorReporter.reportError(context, R.string.error_connection, context.getString(R.string.error_connection), callback)
    }
  }
  else {
    ErrorReporter.reportError(context, R.string.error_connection, context.getString(R.string.error_connection), callback)
  }
}
