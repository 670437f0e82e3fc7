/*
 * Starts both view-model collection blocks as sibling child coroutines in the caller's scope, so
 * neither block waits for the other before it starts.
 */
package io.norvaza.phonefakeplayer.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.initViewModelsBlock(fragment: FakePlayerFragment) {
    launch { initViewModelsBlock1(fragment) }
    launch { initViewModelsBlock2(fragment) }
}
