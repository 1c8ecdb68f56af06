/*
 * Fetches the zone rules once and delivers them to the callback, or reports the connection-error
 * string for any non-200 response.
 */
package app.retrofit

import android.content.Context
import app.model.ZoneRuleGroupList
import com.sylerix.pocketfinder.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.getZoneListCoroutine(callback: ResultCallback<ZoneRuleGroupList>,context: Context){

    val responseOfDeviceInfo  = async {
        PocketFinderApi.ApiHolder.getApi().getZoneRule()
    }

    val res  = responseOfDeviceInfo.await()

    if(res.code() != 200){
        callback.onError(context.getString(R.string.error_connection))
        return
    }

    // The same completed response is reused, so awaiting does not repeat the request.
    val zoneRuleResponse  = responseOfDeviceInfo.await()

    if(!zoneRuleResponse.isSuccessful){
        callback.onError(context.getString(R.string.error_connection))
        return
    }

    val zoneRuleObj  = responseOfDeviceInfo.await()

    // Throws when a 200 response has no body, so onSuccess never gets null.
    val zoneRules = zoneRuleObj.body()!!
    callback.onSuccess(zoneRules)

}
