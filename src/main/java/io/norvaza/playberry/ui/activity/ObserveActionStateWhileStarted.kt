/*
 * Pushes profile action states into updateProfileAge; collection stops when MainActivity drops
 * below STARTED and restarts on return.
 */
package io.norvaza.playberry.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.collectLatest

suspend fun MainActivity.observeActionStateWhileStarted() =
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        profileViewModel.actionStateFlow.collectLatest { updateProfileAge(it) }
    }
