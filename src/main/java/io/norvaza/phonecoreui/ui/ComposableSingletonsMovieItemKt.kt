package io.norvaza.phonecoreui.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.jvm.functions.Function3

object ComposableSingletonsMovieItemKt {
    /**
     * Built once, on first access of this object, so every caller shares the same wrapped favorite
     * icon.
     */
    @Suppress("UNCHECKED_CAST")
    internal val favoriteIcon: Function3<AnimatedVisibilityScope, Composer, Int, Unit> =
            composableLambdaInstance(
                    2070144101,
                    false,
                    movieItemFavoriteIcon
            ) as Function3<AnimatedVisibilityScope, Composer, Int, Unit>
}
