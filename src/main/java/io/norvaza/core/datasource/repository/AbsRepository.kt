/*
 * Base class for repositories that keeps session state in shared preferences: service host, token,
 * profile, user, download flag and account type. Most getters read preferences on every access,
 * while the service value is read once per instance. getAuthorizationToken joins token type and
 * token, and first fills WebServiceModule.host from the stored service when the host is blank.
 */
package io.norvaza.core.datasource.repository

import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.di.module.WebServiceModule
import java.io.Serializable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Base repository with shared preference util.
 */
abstract class AbsRepository(
    protected val sharedPreferenceUtil: SharedPreferenceUtil,
    protected val dispatcherIO: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Lazy, so SERVICE_ID is read once per instance. Later writes to it are not seen through
     * service.
     */
    private val serviceValue by lazy {
        sharedPreferenceUtil.loadObject(key = SERVICE_ID, cls = String::class.java)
    }

    protected open val service: String? get() = serviceValue

    protected open val token: String? get() = sharedPreferenceUtil.loadObject(
        key = TOKEN_ID,
        cls = String::class.java
    )

    protected open val tokenType: String? get() = sharedPreferenceUtil.loadObject(
        key = TOKEN_TYPE_ID,
        cls = String::class.java
    )

    fun getAuthorizationToken(): String {
        if (WebServiceModule.host.isBlank()) {
            initService()
        }
        // A missing part is interpolated as the text null, so a stored type "Bearer" with no token
        // gives "Bearer null".
        return "$tokenType $token"
    }

    /** The forms in which the repositories call the members above and below. */
    val authorizationToken: String
        @JvmName("authorizationTokenValue") get() = getAuthorizationToken()

    @JvmName("dispatcherIOValue")
    protected fun getDispatcherIO() = dispatcherIO

    @JvmName("sharedPreferenceUtilValue")
    protected fun getSharedPreferenceUtil() = sharedPreferenceUtil

    @JvmName("activeProfileIdValue")
    fun getActiveProfileId() = activeProfileId

    /**
     * Reads always come from preferences, with 1 when no profile is stored.
     */
    var activeProfileId = DEFAULT_PROFILE
        get() = sharedPreferenceUtil.loadInt(key = PROFILE_ID, defaultInt = DEFAULT_PROFILE)
        protected set(value) {
            // An Int boxes to a Serializable Integer, so this cast succeeds.
            sharedPreferenceUtil.insertObject(key = PROFILE_ID, data = value as Serializable, sync = true)
            field = value
        }

    protected var profileBackendId: String? = null
        get() = sharedPreferenceUtil.loadObject(
            key = PROFILE_BACKEND_ID,
            cls = String::class.java
        )
        set(value) {
            // Null is written as an empty string.
            sharedPreferenceUtil.insertObject(
                key = PROFILE_BACKEND_ID,
                data = value ?: "",
                sync = true
            )
            field = value
        }

    protected var currentUserId: String?
        get() = sharedPreferenceUtil.loadObject(key = CURRENT_USER_ID, cls = String::class.java)
        set(value) {
            sharedPreferenceUtil.insertObject(key = CURRENT_USER_ID, data = value ?: "", sync = true)
        }

    var allowDownload: Boolean
        get() = sharedPreferenceUtil.loadBoolean(key = ALLOW_DOWNLOAD_ID, defaultBoolean = false)
        protected set(value) {
            sharedPreferenceUtil.insertObject(key = ALLOW_DOWNLOAD_ID, data = value as Serializable, sync = true)
        }

    var accountType: Int?
        get() = sharedPreferenceUtil.loadObject(
            key = USER_ACCOUNT_TYPE_ID,
            cls = Int::class.java
        )
        set(value) {
            // A non-null type is written without sync; null removes the key.
            value?.let {
                sharedPreferenceUtil.insertObject(key = USER_ACCOUNT_TYPE_ID, data = it as Serializable, sync = false)
            } ?: run {
                sharedPreferenceUtil.remove(key = USER_ACCOUNT_TYPE_ID)
            }
        }

    protected fun initService() {
        // A null or empty service sets the host to EMPTY_SERVICE, which is not blank.
        // getAuthorizationToken therefore runs initService at most once, until something blanks
        // the host again.
        WebServiceModule.host = when {
            service.isNullOrEmpty() -> EMPTY_SERVICE
            else -> service ?: EMPTY_SERVICE
        }
    }

    companion object {
        /**
         * Only these three keys are public; the other keys and the default profile stay private.
         */
        const val SERVICE_ID = "SERVICE_ID"
        const val TOKEN_ID = "TOKEN_ID"
        const val TOKEN_TYPE_ID = "TOKEN_TYPE"
        private const val PROFILE_ID = "PROFILE_ID"
        private const val PROFILE_BACKEND_ID = "PROFILE_BACKEND_ID"
        private const val CURRENT_USER_ID = "CURRENT_USER_ID"
        private const val EMPTY_SERVICE = "EMPTY_SERVICE"
        private const val ALLOW_DOWNLOAD_ID = "ALLOW_DOWNLOAD_ID"
        private const val USER_ACCOUNT_TYPE_ID = "USER_ACCOUNT_TYPE_ID"
        private const val DEFAULT_PROFILE = 1
    }
}
