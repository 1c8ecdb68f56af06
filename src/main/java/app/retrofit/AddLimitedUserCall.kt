package app.retrofit

import android.content.Context
import com.sylerix.pocketfinder.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.callAddLimitedUserApi(callback: ResultCallback<Boolean>, context: Context, request: AddLimitedUserRequest) {
    // The request is sent once; repeated await() calls reuse the same response.
    val deferredPocketFinderApi = async {
        PocketFinderApi.ApiHolder.getApi().addLimitedUser(request)
    }
    // Success needs both status 200 and isSuccess. Any other outcome goes to onError.
    if (deferredPocketFinderApi.await().raw().code == 200 && deferredPocketFinderApi.await().raw().isSuccessful) {
        callback.onSuccess(true)
    }else{
        // The service's own HTTP 500 means the user id is already taken; the interceptor's 500 for a
        // failed call is a connection error.
        callback.onError(
            if (deferredPocketFinderApi.await().raw().code == 500 && deferredPocketFinderApi.await().raw().message != PocketFinderApi.SessionRetryInterceptor.FAILED_CALL_MESSAGE)
                context.getString(R.string.user_id_already_exist)
            else
                context.getString(R.string.error_connection)
        )
    }
}
