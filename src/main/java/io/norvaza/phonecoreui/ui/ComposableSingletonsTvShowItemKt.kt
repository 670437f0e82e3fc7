/*
 * Holds one shared composable lambda that draws the favorite icon for TV show items inside an
 * AnimatedVisibility scope. The top-level lambda renders the ic_favorite vector sized by
 * favorite_star_icon_size with Color.Unspecified, so the vector keeps its own colors, and a null
 * content description. The object wraps that lambda once through composableLambdaInstance, and
 * callers share the result.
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

object ComposableSingletonsTvShowItemKt {
    /**
     * The cast narrows the wrapped lambda to a Function3 of visibility scope, Composer and Int
     * change flags; erasure leaves it unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    internal val favoriteIcon: Function3<AnimatedVisibilityScope, Composer, Int, Unit> =
            composableLambdaInstance(
                    781700707,
                    false,
                    tvShowItemFavoriteIcon
            ) as Function3<AnimatedVisibilityScope, Composer, Int, Unit>
}

// Favorite icon content for TV show items
internal val tvShowItemFavoriteIcon: @Composable AnimatedVisibilityScope.() -> Unit = {
    Icon(
      imageVector = ImageVector.vectorResource(R.drawable.ic_favorite),
      contentDescription = null,
      modifier = Modifier.size(dimensionResource(R.dimen.favorite_star_icon_size)),
      tint = Color.Unspecified,
    )
}
