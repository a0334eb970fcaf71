/*
 * Abstract base for a cloud account client: subclasses supply the context, host, API service,
 * device details and lifecycle hooks, and the base turns server responses into calls to those
 * hooks. Message-state flags drive a double-auth policy check, logout and a background sync. A
 * purchase map sets the pro flag, sync data is pushed either raw or encoded, and session cookies
 * are set before a URL is opened. Several calls dereference netController or syncClient with !!,
 * so those must be assigned first; the companion applicationContext is read throughout.
 */
package com.calvotro.ihour

import kotlin.Lazy
import kotlin.Unit
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.webkit.CookieManager
import com.calvotro.clover_cloud.cloudpage.CSStatusNotificationManager
import com.calvotro.clover_cloud.models.CSDeviceInfoModel
import com.calvotro.clover_cloud.models.CSRealmHolder
import com.calvotro.clover_cloud.models.message.CSMessageUserState
import com.calvotro.clover_cloud.models.user_entities.CSDoubleAuthEntity
import com.calvotro.clover_cloud.models.user_entities.CSUpdateUserEntity
import com.calvotro.clover_cloud.models.user_entities.CSUserEntity
import com.calvotro.clover_cloud.net_controller.CSSyncController
import com.calvotro.clover_cloud.net_controller.CSUserController
import com.google.gson.Gson
import io.realm.Realm
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Interceptor as RequestInterceptor
import retrofit2.Call as ApiCall
import retrofit2.Callback as RetrofitCallback
import retrofit2.Response as ApiResponse
import java.io.IOException

abstract class CloudAccountBase {
    var hasUserInfo: Boolean = false
    var useRawPayload: Boolean = false
    var syncPending: Boolean = false
    var syncTask: SyncTaskHolder? = null
    private var userInfoCallback: RetrofitCallback<String>? = null
    protected var gson: Gson? = null
    var realmHolder: CSRealmHolder? = null
    var dataStore: SignInCallback? = null
    var cacheStore: CacheStore? = null
    var coroutineScope: RequestInterceptor? = null
    var sessionStore: SessionStore? = null

    protected var statusNotificationManager: CSStatusNotificationManager? = null
    /**
     * Created on first use in handleMessageState and reused after that; it receives this account
     * as its owner.
     */
    private val deviceInfo: Lazy<CloudController> = lazy { CloudController(this) }
    protected var syncClient: SyncClient? = null
    var netController: SignInSession? = null
    var settingsStore: SettingsStore? = null

    abstract val appContext: Context
    abstract val hostUrl: String
    abstract val apiService: CloudSyncManager
    abstract val deviceParams: HashMap<String, String>
    abstract val realm: Realm
    abstract val deviceInfoModel: CSDeviceInfoModel
    abstract val appToken: String

    abstract fun onTokenUpdated(token: String)
    abstract fun initSettings(appContext: Context)
    abstract fun saveCredentials(username: String, password: String)
    abstract fun onUserUpdated(user: CSUserEntity)
    abstract fun onLogOut()
    abstract fun onSyncFinished()

    /**
     * Built once and cached in userInfoCallback, so every request shares one instance. A non-null
     * body is parsed with gson into CSUpdateUserEntity. Only a successful result reaches
     * onUserUpdated and is saved through NetworkUtils. A null body, a null gson or a failed call
     * leaves state unchanged.
     */
    val updateCallback: RetrofitCallback<String>
        get() {
            if (userInfoCallback == null) {
                userInfoCallback = object : RetrofitCallback<String> {
                    override fun onResponse(
                        call: ApiCall<String>,
                        response: ApiResponse<String>
                    ) {
                        var updateUser: CSUpdateUserEntity? = null
                        val body = response.body()
                        if (body != null) {
                            try {
                                updateUser = gson?.fromJson(body, CSUpdateUserEntity::class.java)
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }

                        if (updateUser != null && updateUser.isSuccess) {
                            onUserUpdated(updateUser.user)
                            NetworkUtils.saveUserEntity(applicationContext, updateUser.user)
                        }
                    }

                    override fun onFailure(call: ApiCall<String>, t: Throwable) {

                    }
                }
            }

            return userInfoCallback!!
        }

    val privacyReportUrl: String
        get() {
            // Prefers the companion context, and a host saved in BackupPrefs overrides hostUrl.
            // Only the scheme and host are kept, so any port or path in that host is dropped
            // before /m/users/privacy/reports is appended.
            val context = applicationContext ?: appContext
            if (!BackupPrefs.initialized) {
                BackupPrefs.init(context)
            }
            val hostStr = BackupPrefs.hostUrl ?: hostUrl
            val hostUri = Uri.parse(hostStr)
            return "${hostUri.scheme}://${hostUri.host}/m/users/privacy/reports"
        }

    interface MessageStateListener {
        fun onMessageState(messageState: CSMessageUserState)
    }

    class SessionCookieListener(
        private val url: String,
        private val owner: CloudAccountBase,
        private val activity: Activity
    ) : CSUserController.OnSessionResponseListener {
        /**
         * Clears existing session cookies, stores the returned session cookie for the URL's host,
         * then passes the URL to owner.openUrlWithCookie.
         */
        override fun onSessionLoad(sessionPath: String, api: String) {
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeSessionCookie()
            cookieManager.setCookie(Uri.parse(url).host, sessionPath)
            owner.openUrlWithCookie(activity, url)
        }
    }

    abstract fun openUrlWithCookie(activity: Activity, url: String)

    companion object {
        @SuppressLint("StaticFieldLeak")
        var applicationContext: Context? = null
        var queuedCallbacks: ArrayList<*>? = null
        var queuedRequests: ArrayList<*>? = null
    }

    /**
     * Returns true only when the map holds a positive value for ihor_pro, for example 1. A missing
     * key or 0 clears the pro flag and returns false, and a null map changes nothing. In both
     * non-null cases initSettings runs again when the companion context is set, so settings follow
     * the new status.
     */
    fun applyProStatus(map: Map<String, Int>?): Boolean {
        if (map != null) {
            val purchaseStatus = map["ihor_pro"]
            if (purchaseStatus != null && purchaseStatus > 0) {
                ProPrefs.setPro(applicationContext, true)

                if (applicationContext != null) {
                    initSettings(applicationContext!!)
                }

                return true
            }

            ProPrefs.setPro(applicationContext, false)

            if (applicationContext != null) {
                initSettings(applicationContext!!)
            }
        }

        return false
    }

    /**
     * The three flags are checked independently, so one state can trigger a policy check, a logout
     * and a sync together. The policy check needs a stored user, and a null username is sent as an
     * empty string. Logout clears the pro flag before onLogOut runs. Success queues SyncTask(0) on
     * the shared executor.
     */
    open fun handleMessageState(state: CSMessageUserState) {
        if (state.isNeedCheckDoubleAuthPolicy) {
            val userEntity = NetworkUtils.getUserEntity(applicationContext)
            if (userEntity != null) {
                val username = userEntity.username ?: ""
                CSUserController.getUserAuthPolicy(
                    netController!!,
                    deviceInfo.value,
                    username,
                    deviceInfoModel
                )
            }
        }

        if (state.isNeedLogOut) {
            ProPrefs.setPro(applicationContext, false)
            onLogOut()
        }

        if (state.isSuccess) {
            val cloudSyncTask = SyncTask(0)
            ExecutorHolder.SHARED_EXECUTOR.execute(cloudSyncTask)
        }
    }

    /**
     * The value from NetworkUtils.toDateTimeValue feeds both the encoding and the request, so the
     * same value travels with the body. In raw mode the body is the data as JSON text, with null
     * sent as an empty string, plus raw=1. Otherwise the body is AppUtils.encodeData's bytes and
     * encrypted is sent as true. With DateUtils2.debugEnabled, PushSyncPayload runs before the
     * request.
     */
    fun pushSyncData(data: String?, task: ArrayList<*>?) {
        val params = HashMap<String, String>()
        val currentUnixSeconds = NetworkUtils.toDateTimeValue(System.currentTimeMillis())
        var requestBody = if (useRawPayload) {
            params["raw"] = "1"
            (data ?: "").toRequestBody("application/json".toMediaTypeOrNull())
        } else {
            val encodedData = AppUtils.encodeData(currentUnixSeconds, data, "cloud_sync")
            encodedData.toRequestBody("application/json".toMediaTypeOrNull(), 0, encodedData.size)
        }
        val encrypted = !useRawPayload

        val pushSyncPayload = PushSyncPayload(data, this)
        if (DateUtils2.debugEnabled) {
            pushSyncPayload.invoke()
        }

        CSSyncController.pushSyncData(
            syncClient!!,
            PushSyncResultCallback(this, task),
            requestBody,
            currentUnixSeconds.toString(),
            encrypted,
            params
        )
    }

    /**
     * The user agent string goes into the session request, and SessionCookieListener later sets
     * the cookie and opens api.
     */
    fun loginWithCookie(context: Activity, api: String) {
        val doubleAuthUrl = UserAgentHelper.getUserAgent(context)
        CSUserController.requestSessionCookie(
            netController!!,
            SessionCookieListener(api, this, context),
            doubleAuthUrl,
            deviceParams
        )
    }

    /**
     * block receives the CSDoubleAuthEntity, or null, through DoubleAuthCallback.
     */
    fun checkDoubleAuth(
        username: String,
        passWord: String,
        block: (CSDoubleAuthEntity?) -> Unit
    ) {
        CSUserController.doubleCheckUserAuth(
            netController!!,
            DoubleAuthCallback(this, block),
            username,
            passWord,
            deviceInfoModel
        )
    }
}
