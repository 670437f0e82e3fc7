/*
 * Declares one getter that hands callers the LinkRepo repository interface.
 */
package io.norvaza.core.di.depsproviders.mobile

import io.norvaza.core.datasource.repository.interfaces.LinkRepo

interface LinkRepoProvider {
    fun getLinkRepo(): LinkRepo
}
