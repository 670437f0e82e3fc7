/*
 * Acts as one step in a chain of LoginHandler steps. It reloads the user and sends that user's
 * domain request to the service URL, or to the fallback URL if that attempt fails. The login
 * request moves on to the next handler only when the returned value differs from the service the
 * repository loads. A failed user load returns the repository's error, and a failed domain update
 * returns RemoteDomainError. Other states pass through with no data.
 */
package io.norvaza.core.utils

import io.norvaza.core.datasource.repository.interfaces.UserRepo
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.statelivedata.state.isError
import io.norvaza.core.statelivedata.state.isSuccess
import io.norvaza.data.entity.ServiceInfo
import io.norvaza.data.request.DomainRequest

class UpdateDomainHandler(private val userRepository: UserRepo, private val nextLoginHandler: LoginHandler) :
  LoginHandler {

  override suspend fun handle(request: LoginRequest): StatefulData<ServiceInfo> {
    val data = userRepository.user(true)
    return if (data.isSuccess() && data.data != null) {
      val serviceUrl = request.serviceUrl
      val fallbackServiceUrl = request.fallbackServiceUrl
      val domainRequest = data.data?.toDomainRequest()
      val updatedDomainResult = updateRemoteDomain(serviceUrl, fallbackServiceUrl, domainRequest!!)
      handleDomainResult(updatedDomainResult, request)
    } else if (data.isError() && data.error != null) {
      StatefulData.error(data.error)
    } else {
      // This branch covers a state that is neither success with data nor error with an error: the
      // state is kept and any data is dropped.
      StatefulData(data.state, data = null, error = data.error)
    }
  }

  private suspend fun updateRemoteDomain(
    serviceUrl: String,
    fallbackServiceUrl: String,
    domainRequest: DomainRequest,
  ): StatefulData<String> {
    val baseRemoteAdapterResult = userRepository.updateRemoteDomain(serviceUrl, domainRequest)

    // Only an error result triggers the fallback URL. The fallback result is returned as it is,
    // whether it succeeds or fails.
    return if (baseRemoteAdapterResult.isError()) {
      userRepository.updateRemoteDomain(fallbackServiceUrl, domainRequest)
    } else {
      baseRemoteAdapterResult
    }
  }

  private suspend fun handleDomainResult(
    statefulData: StatefulData<String>,
    request: LoginRequest,
  ): StatefulData<ServiceInfo> {
    return if (statefulData.isSuccess() && statefulData.data != null) {
      val serviceInfo = userRepository.loadService()

      // A value equal to loadService() ends the chain with UserWasLoggedError, so nextLoginHandler
      // runs only for a different value.
      if (serviceInfo == statefulData.data) {
        StatefulData.error(DataErrorType.UserWasLoggedError)
      } else {
        nextLoginHandler.handle(request)
      }
    } else if (statefulData.isError()) {
      StatefulData.error(DataErrorType.RemoteDomainError)
    } else {
      StatefulData(state = statefulData.state, data = null, error = statefulData.error)
    }
  }
}
