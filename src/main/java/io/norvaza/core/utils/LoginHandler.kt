/*
 * Contract for chained login steps that turn a request into a service result.
 */
package io.norvaza.core.utils

import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.ServiceInfo

interface LoginHandler {
    suspend fun handle(request: LoginRequest): StatefulData<ServiceInfo>
}
