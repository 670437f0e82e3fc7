/*
 * Holds one shared composable lambda that draws the favorite icon for movie items inside an
 * AnimatedVisibility scope. The top-level lambda draws the ic_favorite vector at the
 * favorite_star_icon_size dimension, keeping the drawable's own colors with no tint and no content
 * description, and the object wraps it once with composableLambdaInstance so every caller reuses
 * that single instance.
 */
package io.norvaza.phonecoreui.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.vectorResource
import io.norvaza.phonecoreui.R
import kotlin.jvm.functions.Function3

object ComposableSingletonsMovieItemKt {
    /**
     * The cast exposes the wrapped lambda as a three-argument function of the visibility scope,
     * the Composer and the Int change flags; generic erasure makes it unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    internal val favoriteIcon: Function3<AnimatedVisibilityScope, Composer, Int, Unit> =
            composableLambdaInstance(
                    2070144101,
                    false,
                    movieItemFavoriteIcon
            ) as Function3<AnimatedVisibilityScope, Composer, Int, Unit>
}

// Favorite icon content for movie items
internal val movieItemFavoriteIcon: @Composable AnimatedVisibilityScope.() -> Unit = {
    Icon(
      imageVector = ImageVector.vectorResource(R.drawable.ic_favorite),
      contentDescription = null,
      modifier = Modifier.size(dimensionResource(R.dimen.favorite_star_icon_size)),
      tint = Color.Unspecified,
    )
}
