/*
 * Sends the password change in a child coroutine and reports to the callback: a connection error
 * for any status but 200, otherwise the body's message, as success only when its error code is 0.
 */
package app.retrofit

import android.content.Context
import com.sylerix.pocketfinder.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.callChangePasswordApi(callback: ResultCallback<String>, context: Context, currentPassword: String, newPassword: String) {
    val deferredPocketFinderApi = async {
        PocketFinderApi.ApiHolder.getApi().changePassword(currentPassword,newPassword)
    }
    if (deferredPocketFinderApi.await().raw().code != 200) {
        callback.onError(context.getString(R.string.error_connection))
        return
    }
    // error code 0 means the password was changed
    if (deferredPocketFinderApi.await().body()?.getErrorCode() == 0) {
        callback.onSuccess(deferredPocketFinderApi.await().body()?.getErrorMessage().toString())
    }else{
        // A missing body also lands here, and toString() then passes the text "null".
        callback.onError(deferredPocketFinderApi.await().body()?.getErrorMessage().toString())
    }
}
