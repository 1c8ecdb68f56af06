/*
 * Requests the device list once and passes its devices to the callback, or reports the
 * connection-error string when the response code is not 200.
 */
package app.retrofit

import android.content.Context
import app.model.Device
import com.sylerix.pocketfinder.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.getDevicesCoroutine(callback : ResultCallback<ArrayList<Device>>, context: Context){
    val responseOfDeviceInfo  = async {
        PocketFinderApi.ApiHolder.getApi().getDevices()
    }

    val res  = responseOfDeviceInfo.await()

    if(res.code() != 200){
        callback.onError(context.getString(R.string.error_connection))
        return
    }

    // Awaiting again reuses the first response, so no second request is made.
    val devicesResp  = responseOfDeviceInfo.await()

    if(!devicesResp.isSuccessful){
        callback.onError(context.getString(R.string.error_connection))
        return
    }

    val devicesList  = responseOfDeviceInfo.await()

    val devices = devicesList.body()?.devices

    // Throws if the body or its devices list is null, so onSuccess only receives a non-null list.
    callback.onSuccess(devices!!)
}
