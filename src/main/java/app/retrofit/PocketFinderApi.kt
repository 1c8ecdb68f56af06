/*
 * Declares the web service's calls as a Retrofit interface and builds one shared client for them
 * that keeps the login session alive. ApiHolder.getApi lazily builds that client with 60-second
 * timeouts, SessionCookieJar, SessionRetryInterceptor and an optional host-rewriting interceptor.
 * SessionCookieJar stores cookies only from LogIn responses and sends them with every other
 * request. When a call returns a 500 whose body says "Not logged in", SessionRetryInterceptor logs
 * in again through the same client and retries once. If it cannot log back in, it clears the saved
 * preferences, sets ApiHolder.api to null so the next getApi call builds a fresh client and cookie
 * jar, and opens LoginActivity.
 */
package app.retrofit

import android.content.Context
import android.content.Intent
import app.net.PasswordStore
import com.sylerix.pocketfinder.MyApp
import com.sylerix.pocketfinder.activity.LoginActivity
import app.request.AcknowledgeAlertsRequest
import app.model.AccountInformation
import app.soap.contact.AddContactEnvelope
import app.model.AlertList
import app.model.ArrayOfWatcherInfo
import app.model.ContactInfoList
import com.sylerix.pocketfinder.model.AddZoneRequest
import app.model.CreateZoneRuleResponse
import app.model.ArrayOfDeviceTrackingGroup
import app.model.DeviceList
import app.model.DeviceTrackingGroup
import app.model.ErrorInformation
import app.model.LimitedUser
import app.model.PagedHistoryGroup
import app.model.RuleInfo
import com.sylerix.pocketfinder.model.UpdateZoneRequest
import app.model.UpdateRuleResponse
import app.model.ZoneRuleGroupList
import app.map.MapDialogs
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import java.io.InputStream
import okhttp3.Cookie
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.CookieJar
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.simplexml.SimpleXmlConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit

/**
 * Relative paths resolve against the base URL, so "LogIn" becomes ".../webservice.asmx/LogIn". The
 * POST methods give an absolute endpoint that replaces the base URL, and the SimpleXml converter
 * reads and writes every body as XML.
 */
interface PocketFinderApi {

    @GET("LoggedIn")
    suspend fun checkLoggedIn(): Response<Boolean>

    /**
     * This blocking Call form exists for SessionRetryInterceptor, which runs on OkHttp's thread
     * and cannot suspend.
     */
    @GET("LoggedIn")
    fun isLoggedIn(): Call<Boolean>



    @GET("LogIn")
    suspend fun logIn(@Query("userName") userName: String, @Query("password") password: String): Response<Void>

    /**
     * The parameters are nullable because the interceptor passes SharedPreferences.getString and
     * PasswordStore.read results straight through; Retrofit leaves out a query parameter whose
     * value is null.
     */
    @GET("LogIn")
    fun logInCall(@Query("userName") userName: String?, @Query("password") password: String?): Call<Void>



    @GET("getAccountInformation")
    suspend fun getAccountInformation(): Response<AccountInformation>

    @GET("getContactList")
    suspend fun getContactList(): Response<ContactInfoList>

    /**
     * The SOAPAction header picks the operation on the shared endpoint, and the envelope object is
     * serialized as the whole request body.
     */
    @POST("https://www.geo-service.example/webservice.asmx")
    @Headers("Content-Type: text/xml;charset=UTF-8", "SOAPAction: http://dev.geo-service.example/ws/tracking/addContact")
    suspend fun addContact(@Body request: AddContactEnvelope): Response<Void>

    @GET("getDeviceInformationForIphone")
    suspend fun getDeviceInformation(): Response<ArrayOfDeviceTrackingGroup>

    @GET("getSingleDeviceInformationForIphone")
    suspend fun getSingleDeviceInformation(): Response<DeviceTrackingGroup>

    @POST("https://www.geo-service.example/webservice.asmx")
    @Headers("Content-Type: text/xml;charset=UTF-8", "SOAPAction: http://dev.geo-service.example/ws/tracking/addLimitedUser")
    suspend fun addLimitedUser(@Body user: AddLimitedUserRequest): Response<Void>

    @POST("https://www.geo-service.example/webservice.asmx")
    @Headers("Content-Type: text/xml;charset=UTF-8", "SOAPAction: http://dev.geo-service.example/ws/tracking/acknowledgeAlerts")
    suspend fun acknowledgeAlerts(@Body request: AcknowledgeAlertsRequest): Response<Void>


    @POST("https://www.geo-service.example/webservice.asmx")
    @Headers("Content-Type: text/xml;charset=UTF-8", "SOAPAction: http://dev.geo-service.example/ws/tracking/updateLimitedUser")
    suspend fun updateLimitedUser(@Body user: EditLimitedUserRequest): Response<Void>


    @GET("DeleteRule")
    suspend fun deleteRule(@Query("ruleId") ruleId: String): Response<Void>

    @POST("https://www.geo-service.example/webservice.asmx")
    @Headers("Content-Type: text/xml;charset=UTF-8", "SOAPAction: http://dev.geo-service.example/ws/tracking/updateRuleForIphone")
    suspend fun updateRule(@Body request: UpdateZoneRequest): Response<UpdateRuleResponse>

    /**
     * A null limitedUserId drops the query parameter altogether rather than sending an empty
     * value.
     */
    @GET("getLimitedUserInformation")
    suspend fun getLimitedUserInformation(@Query("limitedUserId") limitedUserId: Int?): Response<LimitedUser>

    @GET("GetDevices")
    suspend fun getDevices(): Response<DeviceList>

    @GET("GetTapAlertSettings")
    suspend fun getTapAlertSettings(): Response<RuleInfo>

    @GET("changePassword")
    suspend fun changePassword(@Query("oldPassword") oldPassword: String, @Query("newPassword") newPassword: String): Response<ErrorInformation>

    @GET("getLimitedUsers")
    suspend fun getLimitedUsers(): Response<ArrayOfWatcherInfo>

    /**
     * Each map entry becomes its own query parameter, so the map's keys must match the server's
     * parameter names.
     */
    @GET("updateAccountInformation")
    suspend fun updateAccountInformation(@QueryMap info: Map<String, String>): Response<Void>

    @GET("UserType")
    suspend fun getUserType(): Response<Int>

    @GET("GetZoneRule")
    suspend fun getZoneRule(): Response<ZoneRuleGroupList>

    @GET("updateDeviceNickname")
    suspend fun updateDeviceNickname(@Query("nickname") nickname: String): Response<Void>

    @GET("SetDevice")
    suspend fun setDevice(@Query("deviceID") deviceId: Int?): Response<Void>

    @GET("deleteLimitedUser")
    suspend fun deleteLimitedUser(@Query("limitedUserId") limitedUserId: Int?): Response<Void>

    @GET("deleteContact")
    suspend fun deleteContact(@Query("contactId") contactId: Int?): Response<Void>

    @GET("DisplayAlerts")
    suspend fun getDisplayAlerts(): Response<AlertList>

    @POST("https://www.geo-service.example/webservice.asmx")
    @Headers("Content-Type: text/xml;charset=UTF-8", "SOAPAction: http://dev.geo-service.example/ws/tracking/createZoneRuleForIphone")
    suspend fun createZoneRule(@Body request: AddZoneRequest): Response<CreateZoneRuleResponse>

    /**
     * The caller builds the part, including its name and media type; Retrofit only wraps it in a
     * multipart body.
     */
    @Multipart
    @POST("uploadIphoneIcon")
    suspend fun uploadIphoneIcon(@Part file: MultipartBody.Part): Response<Void>

    @GET("lostPassword")
    suspend fun lostPassword(@Query("userName") userName: String): Response<String>

    @GET("GetPagedHistoryDateRange")
    suspend fun getPagedHistoryDateRange(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ): Response<PagedHistoryGroup>

    @GET("GetPagedHistoryDateRangeUTC")
    suspend fun getPagedHistoryDateRangeUTC(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ): Response<PagedHistoryGroup>


    @GET("GetSpeedLimit")
    suspend fun getSpeedLimit(): Response<RuleInfo>

    @GET("saveTapAlertSetting")
    suspend fun saveTapAlertSettings(@QueryMap params: HashMap<String, String>): Response<Void>


    @GET("GetBatteryThreshold")
    suspend fun getBatteryThreshold(): Response<RuleInfo>

    @GET("SetDeviceTrackMode")
    suspend fun setDeviceTrackMode(@Query("trackModeOn") trackModeOn: Boolean): Response<Void>

    @GET("SetDevicePowerMode")
    suspend fun setDevicePowerMode(@QueryMap info: HashMap<String, Int>): Response<Void>

    @GET("saveSpeed")
    suspend fun saveSpeed(@QueryMap info: HashMap<String, String>): Response<Void>

    @GET("saveBatteryThreshold")
    suspend fun saveBatteryThreshold(@QueryMap info: HashMap<String, String>): Response<Void>

    @POST("https://www.geo-service.example/webservice.asmx")
    @Headers("Content-Type: text/xml;charset=UTF-8", "SOAPAction: http://dev.geo-service.example/ws/tracking/updateContact")
    suspend fun updateContact(@Body request: tracking.soap.ContactRequest): Response<Void>

    /**
     * ApiHolder caches one PocketFinderApi in api, a public field so that SessionRetryInterceptor
     * can set it to null and force a rebuild.
     */
    object ApiHolder {
        @JvmField
        var api: PocketFinderApi? = null

        /**
         * The setting pocketfinder.service.url (a system property, e.g. http://127.0.0.1:8080/)
         * points every call, the SOAP POSTs' absolute URL included, at another server.
         */
        private fun serviceInterceptor(): Interceptor? = System.getProperty("pocketfinder.service.url")?.toHttpUrl()?.let { service ->
            Interceptor { chain ->
                val url = chain.request().url.newBuilder().scheme(service.scheme).host(service.host).port(service.port).build()
                chain.proceed(chain.request().newBuilder().url(url).build())
            }
        }

        // Builds the client only when api is null: on the first call, and again after a failed
        // re-login has reset it, which also discards the old cookie jar.
        fun getApi(): PocketFinderApi {
            if (api == null) {
                val httpClient = OkHttpClient.Builder()
                httpClient.writeTimeout(60, TimeUnit.SECONDS)
                httpClient.readTimeout(60, TimeUnit.SECONDS)
                httpClient.cookieJar(SessionCookieJar())
                // OkHttp runs application interceptors in the order they are added, so the retry
                // interceptor wraps the rewrite and its retried request is redirected too.
                httpClient.addInterceptor(SessionRetryInterceptor())
                serviceInterceptor()?.let {
                    httpClient.addInterceptor(it)
                    // Device pictures then come from that server too.
                    Glide.get(MyApp.getContext()).registry.replace(GlideUrl::class.java, InputStream::class.java,
                        OkHttpUrlLoader.Factory(OkHttpClient.Builder().addInterceptor(it).build()))
                }
                // The trailing slash is needed so that Retrofit appends relative paths after
                // "webservice.asmx" instead of replacing that segment.
                api = Retrofit.Builder()
                    .baseUrl("https://www.geo-service.example/webservice.asmx/")
                    .client(httpClient.build())
                    .addConverterFactory(SimpleXmlConverterFactory.create())
                    .build()
                    .create(PocketFinderApi::class.java)
            }
            return api!!
        }
    }

    // On a "Not logged in" error, logs in again with the stored credentials and retries the request once.
    class SessionRetryInterceptor : Interceptor {
        /**
         * The companion object holds the message put on responses that the interceptor builds
         * itself when a call throws.
         */
        companion object {
            /** The message of the 500 response this interceptor makes of a call that failed. */
            const val FAILED_CALL_MESSAGE = "HTTP Timeout Exception"
        }

        /**
         * The login and LoggedIn calls made inside this method use the same client, so they pass
         * through this interceptor again before reaching the network.
         */
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            // responseText collects the Set-Cookie values of the new login response to use as the
            // retry's Cookie header.
            var responseText = ""
            try {
                val request = chain.request()

                val requestBuilder = request.newBuilder()

                var response = chain.proceed(requestBuilder.build())

                if (response.code == 500) {
                    // Buffers the whole body and reads a clone of the buffer, so the caller can
                    // still read the original response body afterwards.
                    val responseBodyString =
                        response.body!!.source()
                            .apply { request(Long.MAX_VALUE) }.buffer.clone()
                            .readString(Charset.forName("UTF-8"))
                    // Only this text triggers a new login; every other 500 is returned to the
                    // caller unchanged.
                    if (responseBodyString.contains("Not logged in")) {
                        val api = ApiHolder.getApi()
                        // Uses the saved user name (empty if none was stored) and the stored
                        // password; the LogIn response's cookies replace those held in
                        // SessionCookieJar.
                        val responseLogin =
                            api.logInCall(
                                MyApp.getContext()
                                    .getSharedPreferences("pocketFinder", Context.MODE_PRIVATE)
                                    .getString("userName", ""),
                                PasswordStore.read(MyApp.getContext())
                            ).execute()

                        // The new session counts as valid only if LoggedIn succeeds and its body
                        // parses to true.
                        val isLoggedIn = ApiHolder.getApi().isLoggedIn().execute()
                        if (isLoggedIn.raw().isSuccessful && isLoggedIn.body() == true) {
                            val headers = responseLogin.raw().headers
                            for (i in 0 until headers.size) {
                                // Only header names spelled exactly "set-cookie" are collected,
                                // and their values are joined with nothing between them.
                                if (headers.name(i) == "set-cookie") {
                                    val header = headers.value(i)
                                    responseText += header
                                }
                            }
                            val newRequestBuilder = request.newBuilder()
                            newRequestBuilder.addHeader("Cookie", responseText)
                            // The retry happens only once, and its response is returned whatever
                            // its status.
                            response = chain.proceed(newRequestBuilder.build())
                        } else {
                            // If the session cannot be restored, the user is signed out: the open
                            // map dialog is closed and all "pocketFinder" preferences, the user
                            // name included, are wiped. The 500 response still goes back to the
                            // caller.
                            MapDialogs.dialog?.let { if (it.isShowing) MapDialogs.dialog?.dismiss() }
                            MyApp.getContext().getSharedPreferences("pocketFinder", Context.MODE_PRIVATE)
                                .edit().clear().apply()
                            // With api set to null, the next getApi call builds a new client, so
                            // cookies from the failed session are not sent again.
                            ApiHolder.api = null
                            val intent = Intent(MyApp.getContext(), LoginActivity::class.java)
                            // NEW_TASK is required to start an activity from the application
                            // context, and the CLEAR flags remove the existing back stack.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            MyApp.getContext().applicationContext.startActivity(intent)
                        }
                    }
                }
                return response
            } catch (e: Exception) {
                // Because failures come back as a response instead of an exception, callers such
                // as deleteLimitedUserJob detect them through the status code, and the body holds
                // the exception's toString text.
                e.printStackTrace()
                // Any failure is reported to the caller as a 500 response
                return okhttp3.Response.Builder()
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .message(FAILED_CALL_MESSAGE)
                    .code(500)
                    .body(e.toString().toResponseBody(null))
                    .build()
            }
        }
    }

    // Keeps the session cookies from the login call and sends them with every other request.
    private class SessionCookieJar : CookieJar {
        /**
         * The field stays null until the first LogIn response has been saved.
         */
        private var cookies: MutableList<Cookie>? = null

        /**
         * Only URLs containing "LogIn" (case-sensitive) are saved, and each login replaces the
         * whole list; cookies set by any other response are ignored.
         */
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            if (url.toString().contains("LogIn")) {
                this.cookies = ArrayList(cookies)
            }
        }

        override fun loadForRequest(url: HttpUrl): List<Cookie> {
            // LogIn requests go out with no cookies, and every other request gets the full stored
            // list, whatever its host or path.
            return if (url.toString().contains("LogIn").not() && this.cookies != null) cookies!! else emptyList()
        }
    }
}
