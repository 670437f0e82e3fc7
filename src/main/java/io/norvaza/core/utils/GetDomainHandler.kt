/*
 * Checks that a remote domain can be reached before the login continues. The primary service URL
 * is tried first, then the fallback one. On success the same request is handed to the next
 * LoginHandler. An error becomes a RemoteDomainError. Any other state is passed through without
 * data.
 */
package io.norvaza.core.utils

import io.norvaza.core.datasource.repository.interfaces.UserRepo
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.statelivedata.state.isError
import io.norvaza.core.statelivedata.state.isSuccess
import io.norvaza.data.entity.ServiceInfo

class GetDomainHandler(private val userRepository: UserRepo, private val nextLoginHandler: LoginHandler) :
    LoginHandler {

    override suspend fun handle(request: LoginRequest): StatefulData<ServiceInfo> {
        val serviceUrl = request.serviceUrl
        val fallbackServiceUrl = request.fallbackServiceUrl

        val connectStatus = getRemoteDomain(serviceUrl, fallbackServiceUrl)

        val result: StatefulData<ServiceInfo>
        if (connectStatus.isSuccess()) {

            result = nextLoginHandler.handle(request)

        } else if (connectStatus.isError()) {
            result = StatefulData.error(DataErrorType.RemoteDomainError)
        } else {
            // Keeps the connect state and error but drops the domain string, because the result
            // type is ServiceInfo rather than String.
            result = StatefulData(connectStatus.state, null, connectStatus.error)
        }

        return result
    }

    // Tries the primary service URL first, then the fallback one on error
    private suspend fun getRemoteDomain(
        serviceUrl: String,
        fallbackServiceUrl: String
    ): StatefulData<String> {
        // Only an error from the primary URL triggers a retry. The fallback's result is returned
        // as it is, even if it also fails.
        var result = userRepository.getRemoteDomain(serviceUrl)

        if (result.isError()) {
            result = userRepository.getRemoteDomain(fallbackServiceUrl)
        }

        return result
    }
}
