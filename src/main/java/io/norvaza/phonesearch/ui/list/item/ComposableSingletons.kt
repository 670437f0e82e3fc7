/*
 * Defines two identical composable lambdas that draw the favorite star icon, one grouped under
 * SportEventItem and one under LiveTvItem. Each is typed as an AnimatedVisibilityScope extension,
 * so it can only run as the content of an AnimatedVisibility block.
 */
package io.norvaza.phonesearch.ui.list.item

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.vectorResource
import io.norvaza.phonesearch.R

internal object ComposableSingletons {
    object SportEventItem {
        /**
         * Kept as a val on an object, so the same lambda instance is reused on every
         * recomposition. Color.Unspecified leaves the vector's own colors untinted.
         */
        internal val favoriteIcon: @Composable AnimatedVisibilityScope.() -> Unit = {
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_favorite),
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(R.dimen.favorite_star_icon_size)),
                tint = Color.Unspecified
            )
        }
    }
    /**
     * A separate copy with the same body, so changing one item's icon does not change the other.
     */
    object LiveTvItem {
        internal val favoriteIcon: @Composable AnimatedVisibilityScope.() -> Unit = {
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_favorite),
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(R.dimen.favorite_star_icon_size)),
                tint = Color.Unspecified
            )
        }
    }
}
