/*
 * Logs in through the user repository, then hands the same request to the next handler in the
 * chain, but only if that login succeeded with data. If the next handler fails with
 * UserWasLoggedError, the first login's result is returned instead.
 */
package io.norvaza.core.utils

import io.norvaza.core.datasource.repository.interfaces.UserRepo
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.statelivedata.state.isSuccess
import io.norvaza.data.entity.ServiceInfo

class LoginByDomainHandler(
    private val userRepository: UserRepo,
    private val nextLoginHandler: LoginHandler?
) : LoginHandler {

    override suspend fun handle(request: LoginRequest): StatefulData<ServiceInfo> {
        val loginResult = userRepository.login(
            request.credentials,
            request.deviceInfo,
            request.isRedirect
        )

        // A failed login, missing data or the end of the chain returns the repository result
        // unchanged.
        if (nextLoginHandler == null || !loginResult.isSuccess() || loginResult.data == null) return loginResult

        //Логин прошёл успешно, передаём запрос следующему обработчику
        val registerResult = nextLoginHandler.handle(request = request)

        //При UserWasLoggedError остаётся результат первого логина
        if (registerResult.error is DataErrorType.UserWasLoggedError) return loginResult

        return registerResult
    }
}
