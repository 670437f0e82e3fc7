/*
 * Exposes a FavoriteRepo for code that depends solely on this provider.
 */
package io.norvaza.core.di.depsproviders.general

import io.norvaza.core.datasource.repository.interfaces.FavoriteRepo

interface FavoriteRepoProvider {
    val favoriteRepo: FavoriteRepo
}
