/*
 * Only logs the result: success at info level, errors as warnings, and a lost connection not at
 * all.
 */
package contacts

import android.util.Log
import app.retrofit.ResultCallback

/** Receives the account's user type fetched on the main screen's first load. */
class UserTypeCallback : ResultCallback<Int> {
    override fun onSuccess(data: Int) {
        Log.i("UserType", data.toString())
    }

    override fun onNoInternet() {
    }

    override fun onError(message: String) {
        Log.w("UserType", message)
    }
}
