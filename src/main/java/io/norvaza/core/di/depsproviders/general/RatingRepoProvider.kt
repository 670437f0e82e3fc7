/*
 * Exposes a RatingRepo for code that depends solely on this provider.
 */
package io.norvaza.core.di.depsproviders.general

import io.norvaza.core.datasource.repository.interfaces.RatingRepo

interface RatingRepoProvider {
    val ratingRepo: RatingRepo
}
