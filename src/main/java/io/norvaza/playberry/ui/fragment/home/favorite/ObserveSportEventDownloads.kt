/*
 * Yields a suspend lambda passing each downloads emission to sportEventDownloads.setAll.
 */
package io.norvaza.playberry.ui.fragment.home.favorite

import androidx.lifecycle.flowWithLifecycle
import io.norvaza.core.utils.setAll
import kotlinx.coroutines.flow.collectLatest

internal val AllFavoriteFragment.observeSportEventDownloads
    get() = suspend {
        sportViewModel.sportEventDownloadsFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .collectLatest {
                sportEventDownloads.setAll(it)
            }
    }
