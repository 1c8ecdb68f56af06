/*
 * Selects a device by id with one request, then fetches its tracking details with a second request
 * and passes them to the callback. If either fails, the connection-error string is reported, and
 * the second request is sent only after the first returns 200.
 */
package app.retrofit

import android.content.Context
import app.model.DeviceTrackingGroup
import com.sylerix.pocketfinder.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.getSingleDeviceDetailCoroutine(callback: ResultCallback<DeviceTrackingGroup>,context: Context, Id : Int) {

    val deviceIdHolder  = async {
        PocketFinderApi.ApiHolder.getApi().setDevice(deviceId = Id)
    }
    val deviceIdHolderCoroutine = deviceIdHolder.await()

    if(deviceIdHolderCoroutine.code() != 200){
        callback.onError(context.getString(R.string.error_connection))
        return
    }

    val deviceIdResponse = deviceIdHolder.await()

    if(!deviceIdResponse.isSuccessful){
        callback.onError(context.getString(R.string.error_connection))
        return
    }

    val deviceTrack  = async {
        PocketFinderApi.ApiHolder.getApi().getSingleDeviceInformation()
    }
    // Only isSuccessful is checked here, so any 2xx code continues to the body.
    val deviceTrackCoroutine = deviceTrack.await()

    if(!deviceTrackCoroutine.isSuccessful){
        callback.onError(context.getString(R.string.error_connection))
        return
    }

    val deviceTrackResponse = deviceTrack.await()
    // The cast throws if the body is null.
    val trackInfo = deviceTrackResponse.body() as DeviceTrackingGroup

    callback.onSuccess(trackInfo)
}
