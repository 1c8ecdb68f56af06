/*
 * Uploads an icon as a multipart part. On an HTTP 200 reply it closes the shared map dialog if
 * that dialog is showing, then reports true to the callback. Any other status goes to
 * ErrorReporter.
 */
package app.retrofit

import android.content.Context
import app.map.MapDialogs
import app.net.ErrorReporter
import com.sylerix.pocketfinder.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import okhttp3.MultipartBody

/**
 * This class is used to provide the structure that makes running coroutines
 * with the Retrofit library and Coroutines integration
 */
class UploadIconCoroutine(private val callback: ResultCallback<Boolean>, private val context: Context, private val iconPart: MultipartBody.Part) {
    suspend fun CoroutineScope.invoke() {
        val one = async {
            val api  = PocketFinderApi.ApiHolder.getApi()
            api.uploadIphoneIcon(iconPart)
        }
        val notificationResult = one.await()
        if (notificationResult.raw().code == 200) {
            val result = one.await()
            if (result.raw().isSuccessful) {
                // MapDialogs.dialog is shared nullable state that may be absent or hidden. Safe
                // calls guard it, and it is dismissed only while it is visible.
                if (MapDialogs.dialog?.isShowing == true) {
                    MapDialogs.dialog?.dismiss()
                }
                // The response body is never read, so success rests only on the status code.
                callback.onSuccess(true)
            }
            else {

                ErrorReporter.reportError(context, R.string.error_connection, context.getString(R.string.error_connection), callback)

            }
        } else {
            ErrorReporter.reportError(context, R.string.error_connection, context.getString(R.string.error_connection), callback)

        }

    }

}
