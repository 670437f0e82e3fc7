/*
 * Keeps the login session for the web service. It looks up and updates the service domain, logs
 * in, loads the current user, and lists or deletes user devices, and every network call runs on
 * dispatcherIO. Each call is wrapped in ServerLoader, SwitchLoader or ServerUpdater around an API
 * helper. The save callbacks write the results through this class's property setters into shared
 * preferences, and the service setter also changes WebServiceModule.host. Later user and device
 * calls send authorizationToken, so login must succeed first for them to carry the stored token.
 * Logout clears preferences and can also clear the database.
 */
package io.norvaza.core.datasource.repository

import io.norvaza.core.datasource.db.dao.UserDao
import io.norvaza.core.datasource.db.helper.AppDatabaseHelper
import io.norvaza.core.datasource.db.helper.LoadSingleUserDaoHelper
import io.norvaza.core.datasource.db.helper.item.SaveSingleItemDaoHelper
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.core.datasource.loaders.smart.ServerLoader
import io.norvaza.core.datasource.loaders.smart.ServerUpdater
import io.norvaza.core.datasource.loaders.smart.SwitchLoader
import io.norvaza.core.datasource.loaders.toStatefulData
import io.norvaza.core.datasource.mapper.DomainMapper
import io.norvaza.core.datasource.mapper.LoginMapper
import io.norvaza.core.datasource.mapper.user.UserDevicesMapper
import io.norvaza.core.datasource.mapper.user.UserMapper
import io.norvaza.core.datasource.repository.interfaces.UserRepo
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.DomainApi
import io.norvaza.core.datasource.ws.api.UserApi
import io.norvaza.core.datasource.ws.helper.DeleteUserDeviceApiHelper
import io.norvaza.core.datasource.ws.helper.DomainApiHelper
import io.norvaza.core.datasource.ws.helper.LoginApiHelper
import io.norvaza.core.datasource.ws.helper.UserApiHelper
import io.norvaza.core.datasource.ws.helper.UserDevicesApiHelper
import io.norvaza.core.datasource.ws.helper.UserNotificationTokenHelper
import io.norvaza.core.di.module.WebServiceModule
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.CacheUtils
import io.norvaza.data.entity.BrandingInfo
import io.norvaza.data.entity.Credentials
import io.norvaza.data.entity.ServiceInfo
import io.norvaza.data.entity.user.DeviceInfo
import io.norvaza.data.entity.user.User
import io.norvaza.data.entity.user.UserDevice
import io.norvaza.data.request.DomainRequest

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * redirectUserApi is used instead of userApi only when login is called with isRedirect set to
 * true.
 */
@Singleton
class UserRepository @Inject constructor(
    private val domainApi: DomainApi,
    private val userApi: UserApi,
    @Named("REDIRECT_API") private val redirectUserApi: UserApi,
    private val userDao: UserDao,
    private val appDatabaseHelper: AppDatabaseHelper,
    private val cacheUtils: CacheUtils,
    sharedPreferenceUtil: SharedPreferenceUtil
) : AbsRepository(sharedPreferenceUtil), UserRepo {
    init {
        // initService is inherited and runs once at construction; with @Singleton scope that is
        // once per injection graph.
        initService()
    }

    companion object {
        private const val SAVE_LOGIN_ID = "SAVE_LOGIN_ID"
        private const val M3U = "M3U"
        private const val EPG = "EPG"
        private const val CREDENTIALS_ID = "CREDENTIALS_ID"
        private const val LOGIN_STATE_ID = "LOGIN_STATE_ID"
        private const val BRANDING_ID = "BRANDING_ID"
        private const val RESELLER_ID = "RESELLER_ID"
        /**
         * Host assigned to WebServiceModule.host whenever the service is set to null or empty.
         */
        private const val EMPTY_HOST = "EMPTY_HOST"
        /**
         * Used when SAVE_LOGIN_ID has never been stored, so a clear keeps the login fields unless
         * the user turned saving off.
         */
        private const val DEFAULT_SAVE_LOGIN = true
    }


    /*
    ***************************************
        UserRepo
    ***************************************
     */

    fun saveCredentials(credentials: Credentials) {
        // The credentials setter ignores null, so this always writes to CREDENTIALS_ID.
        this.credentials = credentials
    }

    override fun saveService(service: String) {
        this.service = service
    }

    override fun loadService(): String? {
        return service
    }

    /**
     * ServerLoader maps the response with DomainMapper and hands the result to the save callback,
     * which goes through saveService and so also switches WebServiceModule.host.
     */
    override suspend fun getRemoteDomain(url: String): StatefulData<String> =
            withContext(dispatcherIO) {
                return@withContext ServerLoader(
                        DomainMapper,
                        DomainApiHelper(domainApi, url),
                        object : SaveDaoHelper<String> {
                            override suspend fun save(data: String) {
                                saveService(data)
                            }
                        }
                ).load()
            }

    override suspend fun updateRemoteDomain(url: String, domainRequest: DomainRequest): StatefulData<String> =
            withContext(dispatcherIO) {
                // The response is reduced to its domain field while state and error are kept. The
                // domain is saved only when the state is SUCCESS and the domain is not null, so a
                // failed update leaves the old service and host in place.
                return@withContext domainApi.updateDomain(url, domainRequest).toStatefulData().let {
                    val domain = it.data?.domain
                    val newData = StatefulData(it.state, domain, it.error)
                    if (newData.state == State.SUCCESS) {
                        newData.data?.let { domain -> saveService(domain) }
                    }
                    return@let newData
                }
            }

    /**
     * The save callback is the only place the private token, tokenType, brandingInfo and reseller
     * setters are called.
     */
    override suspend fun login(credentials: Credentials, deviceInfo: DeviceInfo, isRedirect: Boolean): StatefulData<ServiceInfo> =
            withContext(dispatcherIO) {
                return@withContext ServerLoader(
                        LoginMapper,
                        LoginApiHelper(if (isRedirect) redirectUserApi else userApi, credentials, deviceInfo),
                        object : SaveDaoHelper<ServiceInfo> {
                            override suspend fun save(data: ServiceInfo) {
                                this@UserRepository.saveCredentials(credentials)
                                // A null token or tokenType is stored as an empty string, not
                                // removed.
                                token = data.token
                                tokenType = data.tokenType
                                brandingInfo = data.brandingInfo
                                reseller = data.reseller
                            }
                        }
                ).load()
            }


    /**
     * fetch is handed to SwitchLoader together with the API helper and the DAO save and load
     * helpers. After a SUCCESS with a non-null user, the user id (as a string), allowDownload and
     * accountType are copied into the inherited session properties.
     */
    override suspend fun user(fetch: Boolean): StatefulData<User> =
            withContext(dispatcherIO) {
                return@withContext SwitchLoader(
                        UserMapper,
                        UserApiHelper(userApi, authorizationToken),
                        SaveSingleItemDaoHelper(userDao),
                        LoadSingleUserDaoHelper(userDao), fetch
                ).load().also { data ->
                    if (data.state == State.SUCCESS) {
                        data.data?.let { user ->
                            currentUserId = user.id.toString()
                            allowDownload = user.allowDownload
                            accountType = user.accountType
                        }
                    }
                }
            }

    /**
     * Sends the notification token with the current authorization token; nothing is stored
     * locally.
     */
    suspend fun userNotificationToken(notificationToken: String): StatefulData<Unit> =
            withContext(dispatcherIO) {
                return@withContext ServerUpdater<Unit>(
                        UserNotificationTokenHelper(userApi, authorizationToken, notificationToken)
                ).update(Unit)
            }

    override suspend fun getUserDevices(): StatefulData<List<UserDevice>> =
            withContext(dispatcherIO) {
                return@withContext ServerLoader(
                        UserDevicesMapper,
                        UserDevicesApiHelper(userApi, authorizationToken)
                ).load()
            }


    /**
     * Only device.id is sent; the caller must refresh getUserDevices to see the change.
     */
    override suspend fun deleteUserDevice(device: UserDevice): StatefulData<Unit> =
            withContext(dispatcherIO) {
                return@withContext ServerUpdater<Unit>(
                        DeleteUserDeviceApiHelper(userApi, authorizationToken, device.id)
                ).update(Unit)
            }

    override suspend fun clearCache() {
        withContext(dispatcherIO) {
            // launch starts the cache clearing as a child coroutine, so logout runs alongside it
            // rather than after it. withContext returns only once both have finished.
            launch { cacheUtils.clearCache() }
            logout()
        }
    }

    override suspend fun logout(clearDatabase: Boolean) {
        // Preferences are always cleared first; database clearing depends on the flag.
        clearSharedPreferenceExceptLoginFields()
        if (clearDatabase) {
            appDatabaseHelper.clearDatabase()
        }
    }

    private fun clearSharedPreferenceExceptLoginFields() {
        // Keeps playlist, EPG and credentials when saving the login is enabled
        if (sharedPreferenceUtil.loadBoolean(SAVE_LOGIN_ID, DEFAULT_SAVE_LOGIN)) {
            val m3u = sharedPreferenceUtil.loadObject(M3U, String::class.java)
            val epg = sharedPreferenceUtil.loadObject(EPG, String::class.java)
            val credentials = sharedPreferenceUtil.loadObject(CREDENTIALS_ID, Credentials::class.java)
            // clear removes every key, including token, service, loginState and branding. Only the
            // three values read above are written back.
            sharedPreferenceUtil.clear()
            // A missing M3U or EPG comes back as an empty string, while credentials are
            // re-inserted only if they existed.
            sharedPreferenceUtil.insertObject(M3U, m3u.orEmpty())
            sharedPreferenceUtil.insertObject(EPG, epg.orEmpty())
            credentials?.let { sharedPreferenceUtil.insertObject(CREDENTIALS_ID, credentials) }
        } else {
            // Saving the login is off, so the credentials are removed too.
            sharedPreferenceUtil.clear()
        }
    }

    /*
     ***************************************
    UserLoginSharedPreference
     ***************************************
     */

    var brandingInfo: BrandingInfo?
        get() = sharedPreferenceUtil.loadObject(BRANDING_ID, BrandingInfo::class.java)
        /**
         * Setting null is ignored, so the previous branding stays stored.
         */
        private set(value) {
            if (value != null) {
                sharedPreferenceUtil.insertObject(BRANDING_ID, value)
            }
        }

    var reseller: String?
        get() = sharedPreferenceUtil.loadObject(RESELLER_ID, String::class.java)
        private set(value) {
            // Null is stored as an empty string, so the getter then returns "" rather than null.
            sharedPreferenceUtil.insertObject(RESELLER_ID, value.orEmpty())
        }

    override var credentials: Credentials?
        get() = sharedPreferenceUtil.loadObject(CREDENTIALS_ID, Credentials::class.java)
        set(value) {
            // Null writes are ignored; credentials disappear only when preferences are cleared
            // without saving the login.
            if (value != null) {
                sharedPreferenceUtil.insertObject(CREDENTIALS_ID, value)
            }
        }

    override var loginState: LoginState
        get() = sharedPreferenceUtil.loadObject(LOGIN_STATE_ID, LoginState::class.java) ?: LoginState.LOGGED_OUT
        set(value) {
            sharedPreferenceUtil.insertObject(LOGIN_STATE_ID, value)
        }

    override var service: String?
        get() = super.service
        private set(value) {
            // The host changes at once, before the value is persisted. For example, "" sets the
            // host to EMPTY_HOST and stores "" under SERVICE_ID.
            WebServiceModule.host = if (value.isNullOrEmpty()) EMPTY_HOST else value
            sharedPreferenceUtil.insertObject("SERVICE_ID", value.orEmpty())
        }

    override var token: String?
        get() = super.token
        private set(value) {
            // Written under TOKEN_ID; reading is left to the inherited getter.
            sharedPreferenceUtil.insertObject("TOKEN_ID", value.orEmpty())
        }

    override var tokenType: String?
        get() = super.tokenType
        private set(value) {
            sharedPreferenceUtil.insertObject("TOKEN_TYPE", value.orEmpty())
        }

    /**
     * Stored whole through insertObject under LOGIN_STATE_ID.
     */
    enum class LoginState {
        LOGGED_OUT,
        LOGGED_SERVICE,
        LOGGED_LINK
    }
}
