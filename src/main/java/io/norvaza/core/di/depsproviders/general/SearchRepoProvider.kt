/*
 * Exposes a SearchRepo for code that depends solely on this provider.
 */
package io.norvaza.core.di.depsproviders.general

import io.norvaza.core.datasource.repository.interfaces.SearchRepo

interface SearchRepoProvider {
    val searchRepo: SearchRepo
}
