/*
 * Exposes a SearchHistoryRepo for code that depends solely on this provider.
 */
package io.norvaza.core.di.depsproviders.general

import io.norvaza.core.datasource.repository.interfaces.SearchHistoryRepo

interface SearchHistoryRepoProvider {
    val searchHistoryRepo: SearchHistoryRepo
}
