/*
 * Pages TV shows into cards. The PagingAdapter base asks for pages through load, which reads them
 * from the given PositionalDataSource. Each bind marks a card available or not by its position and
 * the trial access type. The click lambdas read onItemClick and onItemLongClick at click time, so
 * reassigning them also affects cards already bound.
 */
package io.norvaza.playberry.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PositionalDataSource

import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.core.utils.TrialUserHelper
import io.norvaza.core.utils.compareIdentifiable
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.playberry.ui.adapter.base.IPhonePagingAdapter
import io.norvaza.playberry.ui.viewholder.TvShowCardViewHolder

class TvShowCardViewablePagingAdapter(
    positionalDataSource: PositionalDataSource<TvShow>,
    private val setAdjustWidth: Boolean = false,
    private val profileAge: Int? = null,
    private val trialAccessType: Int?,
    private val onItemTouch: (plusX: Float, plusY: Float) -> Unit = { _, _ -> },
    limit: Int = 20
) : PagingAdapter<TvShow, TvShowCardViewHolder>(
    limit,
    ::compareIdentifiable
), IPhonePagingAdapter<TvShow> {

    // The constructor parameter is not a property, so load reads this copy.
    private val positionalDataSource = positionalDataSource

    // The flag says whether the clicked card was marked unavailable for its position.
    override var onItemClick: (TvShow, isUnavailableContent: Boolean) -> Unit = { _, _ -> }

    override var onItemLongClick: (TvShow) -> Unit = {}

    // Maps the base adapter's request onto LoadRangeParams, with offset as start position and
    // limit as load size; results reach callback only through onResult.
    override fun load(limit: Int, offset: Int, callback: (List<TvShow>) -> Unit) {
        positionalDataSource.loadRange(
            PositionalDataSource.LoadRangeParams(
                offset,
                limit
            ), object : PositionalDataSource.LoadRangeCallback<TvShow>() {
                override fun onResult(data: List<TvShow>) {
                    callback.invoke(data)
                }
            })

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TvShowCardViewHolder =
        TvShowCardViewHolder(LayoutInflater.from(parent.context), parent, profileAge)


    override fun onBindViewHolder(holder: TvShowCardViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val isUnavailableContent = TrialUserHelper.isContentUnavailableForPosition(trialAccessType, position)
        holder.updateContentAccess(isUnavailableContent)
        holder.setOnTouchListener(onItemTouch)
        // Click listeners are set only when dataList holds an item at this position.
        dataList.getOrNull(position)?.let {
            holder.setOnClickListener {
                onItemClick.invoke(it, isUnavailableContent)
            }
            holder.setOnLongClickListener {
                onItemLongClick.invoke(it)
            }
        }
        // Width is adjusted only when the adapter was built with setAdjustWidth true.
        if (setAdjustWidth) {
            holder.setAdjustWidth()
        }

    }

}
