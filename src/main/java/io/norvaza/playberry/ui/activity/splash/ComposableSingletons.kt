/*
 * Keeps one shared lambda that draws SplashScreen, ready for reuse.
 */
package io.norvaza.playberry.ui.activity.splash

import androidx.compose.runtime.Composable

internal object ComposableSingletons {
    val splashContent: @Composable () -> Unit = { SplashScreen() }
}
