/*
 * Shows one home-screen category as a titled horizontal row of movie cards that pages in its data.
 * The constructor inflates the section layout, and init sets up the inner list's horizontal layout
 * and item spacing once. Each update call builds a new paging adapter and tints the title for
 * trial access. It also wires the category click and hands the adapter and data flow to the
 * caller.
 */
package io.norvaza.playberry.ui.viewholder.section

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import by.kirich1409.viewbindingdelegate.viewBinding

import io.norvaza.core.enums.PagingCategory
import io.norvaza.core.utils.isUnavailable
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.movie.Movie
import io.norvaza.phonecoreui.decorations.HorizontalListItemDecoration
import io.norvaza.playberry.R
import io.norvaza.playberry.databinding.HomeSectionItemLayoutBinding
import io.norvaza.playberry.ui.adapter.card.MovieCardPagingDataAdapter

import kotlinx.coroutines.flow.Flow

/**
 * The view is inflated with attachToRoot false because the RecyclerView attaches item views
 * itself. profileAge, isTrialAccount and both ids stay fixed for the holder's lifetime and go into
 * every adapter it builds.
 */
class MovieSectionViewHolder(
    private val profileAge: Int?,
    private val isTrialAccount: Boolean,
    inflater: LayoutInflater,
    parent: ViewGroup,
    private val currentUserId: String? = null,
    private val currentProfileBackendId: String? = null,
) : RecyclerView.ViewHolder(
    inflater.inflate(
        R.layout.home_section_item_layout,
        parent,
        false,
    )
) {
    private val viewBinding by viewBinding(HomeSectionItemLayoutBinding::bind)

    /**
     * Layout manager and spacing decoration are set here, not in update, so rebinding never stacks
     * one more decoration per bind.
     */
    init {
        viewBinding.recyclerView.apply {
            layoutManager =
                LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)

            addItemDecoration(
                HorizontalListItemDecoration(
                    spaceHorizontal = resources.getDimension(R.dimen.padding_normal).toInt()
                )
            )
        }
    }

    fun update(
        category: PagingCategory<Movie>,
        onClick: (Movie, Boolean) -> Unit,
        onLongClick: (Movie) -> Unit,
        onCategoryClick: (Category) -> Unit,
        onCategoryLoaded: (MovieCardPagingDataAdapter, Flow<PagingData<Movie>>) -> Unit
    ) {
        // A fresh adapter is built on every call and replaces the previous one on the inner list.
        // trialAccessType is null unless isTrialAccount is true, so a non-trial account always
        // passes null.
        val movieCardAdapter = MovieCardPagingDataAdapter(
            onClick = onClick,
            onLongClick = onLongClick,
            profileAge = profileAge,
            trialAccessType = category.category.trialAccessType.takeIf { isTrialAccount },
            category = category.category,
            currentUserId = currentUserId, currentProfileBackendId = currentProfileBackendId
        )

        viewBinding.apply {
            // Yellow is chosen only when the account is a trial and the category is unavailable;
            // every other case, including all non-trial accounts, gets white.
            val tintColor = ContextCompat.getColorStateList(
                itemView.context,
                if (isTrialAccount && category.category.isUnavailable) R.color.trial_account_yellow
                else R.color.white
            )
            title.run {
                text = category.category.title
                setTextColor(tintColor)
            }
            titleIcon.imageTintList = tintColor
            clickableCategory.setOnClickListener {
                onCategoryClick(category.category)
            }
            recyclerView.adapter = movieCardAdapter
        }

        // The holder never submits paging data itself; the caller receives the new adapter with
        // the category's flow and does the collecting.
        onCategoryLoaded(movieCardAdapter, category.dataFlow)
    }
}
