/*
 * Declares the user session contract. Two mutable properties hold credentials and login state that
 * any holder of the repo can read or replace, and suspend methods cover login, user data, devices,
 * remote domains and logout.
 */
package io.norvaza.core.datasource.repository.interfaces

import io.norvaza.core.datasource.repository.UserRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.Credentials
import io.norvaza.data.entity.ServiceInfo
import io.norvaza.data.entity.user.DeviceInfo
import io.norvaza.data.entity.user.User
import io.norvaza.data.entity.user.UserDevice
import io.norvaza.data.request.DomainRequest

interface UserRepo {
    /**
     * Nullable, so code reading it must handle a null.
     */
    var credentials: Credentials?
    var loginState: UserRepository.LoginState

    /**
     * Returns a nullable String, so a caller must handle null from loadService.
     */
    fun loadService(): String?
    fun saveService(service: String)

    /**
     * Default arguments are evaluated on each call, so a call without deviceInfo gets a new
     * DeviceInfo(); isRedirect defaults to false.
     */
    suspend fun login(
        credentials: Credentials,
        deviceInfo: DeviceInfo = DeviceInfo(),
        isRedirect: Boolean = false
    ): StatefulData<ServiceInfo>

    suspend fun user(fetch: Boolean): StatefulData<User>

    suspend fun clearCache()

    /**
     * Callers that omit clearDatabase pass true.
     */
    suspend fun logout(clearDatabase: Boolean = true)

    suspend fun getUserDevices(): StatefulData<List<UserDevice>>

    suspend fun deleteUserDevice(device: UserDevice): StatefulData<Unit>

    suspend fun getRemoteDomain(url: String): StatefulData<String>

    suspend fun updateRemoteDomain(
        url: String,
        domainRequest: DomainRequest
    ): StatefulData<String>
}
