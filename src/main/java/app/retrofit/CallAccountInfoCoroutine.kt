/*
 * Fetches account information with one API request and hands it to the callback, or reports the
 * connection-error string for any non-200 response.
 */
package app.retrofit

import android.content.Context
import app.model.AccountInformation
import com.sylerix.pocketfinder.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.callAccountInfoCoroutine(callback: ResultCallback<AccountInformation>,context: Context) {

    val response  = async {
        PocketFinderApi.ApiHolder.getApi().getAccountInformation()
    }

    val res  = response.await()

    if(res.code() != 200){
        callback.onError(context.getString(R.string.error_connection))
        return
    }

    // Awaiting the completed Deferred again returns the same response without sending another
    // request.
    val accountInfoResponse  = response.await()

    if(!accountInfoResponse.isSuccessful){
        callback.onError(context.getString(R.string.error_connection))
        return
    }

    val accountInfoObj  = response.await()

    // A 200 response with no body throws here instead of reaching onSuccess.
    val accountInfo = accountInfoObj.body()!!
    callback.onSuccess(accountInfo)
}
