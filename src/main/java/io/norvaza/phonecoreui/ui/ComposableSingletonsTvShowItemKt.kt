package io.norvaza.phonecoreui.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.jvm.functions.Function3

object ComposableSingletonsTvShowItemKt {
    /**
     * Wraps the TV show icon once, on first access. Its number differs from the movie wrapper's.
     */
    @Suppress("UNCHECKED_CAST")
    internal val favoriteIcon: Function3<AnimatedVisibilityScope, Composer, Int, Unit> =
            composableLambdaInstance(
                    781700707,
                    false,
                    tvShowItemFavoriteIcon
            ) as Function3<AnimatedVisibilityScope, Composer, Int, Unit>
}
