/*
 * Exposes a UserRepo for code that depends solely on this provider.
 */
package io.norvaza.core.di.depsproviders.general

import io.norvaza.core.datasource.repository.interfaces.UserRepo

interface UserRepoProvider {
    val userRepo: UserRepo
}
