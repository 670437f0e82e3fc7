/*
 * Submits each emitted page of live TV paging data to the fragment's adapter. submitData suspends,
 * so this must run in a coroutine.
 */
package io.norvaza.playberry.ui.fragment.home.favorite

import androidx.paging.PagingData
import io.norvaza.data.entity.livetv.LiveTv

class LiveTvPagingSubmitter(private val fragment: AllFavoriteFragment) {
    suspend operator fun invoke(data: PagingData<LiveTv>) {
        fragment.liveTvAdapter.submitData(data)
    }
}
