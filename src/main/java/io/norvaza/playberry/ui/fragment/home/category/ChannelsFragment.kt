/*
 * Concrete live TV category list: a vertical channel list paged through ChannelPageListAdapter,
 * opening channel details on click.
 */
package io.norvaza.playberry.ui.fragment.home.category

import androidx.paging.PositionalDataSource
import androidx.recyclerview.widget.LinearLayoutManager
import io.norvaza.data.entity.LiveTv
import io.norvaza.playberry.R
import io.norvaza.playberry.ui.adapter.ChannelPageListAdapter
import io.norvaza.playberry.ui.decorations.VerticalListItemDecoration
import io.norvaza.playberry.ui.ifNetworkConnected
import io.norvaza.playberry.utils.objects.NavigationUtils
import kotlinx.android.synthetic.main.fragment_channels.*

class ChannelsFragment : AbsCategoryLiveTvFragment() {

    companion object {
        fun create() = ChannelsFragment()
    }

    override fun initViews() {
        // The super call runs first, so its decoration stays and the one added below is applied on
        // top of it.
        super.initViews()
        with(recycler_view) {
            layoutManager = LinearLayoutManager(context)
            val padding = resources.getDimensionPixelSize(R.dimen.default_margin_small)
            addItemDecoration(VerticalListItemDecoration(padding))
        }
    }

    override fun createAdapter(dataSource: PositionalDataSource<LiveTv>): ChannelPageListAdapter {
        return ChannelPageListAdapter(dataSource)
    }

    // Navigation runs only inside ifNetworkConnected, which supplies its own argument as it.
    override fun onItemClick(item: LiveTv) =
        ifNetworkConnected { NavigationUtils.gotoChannelDetails(it, item) }
}
