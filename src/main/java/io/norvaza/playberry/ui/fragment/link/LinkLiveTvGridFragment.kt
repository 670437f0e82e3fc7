/*
 * Shows the live TV channels of one category in a two-column grid of cards and plays a single
 * channel when one is tapped. create stores the category on a field, initViewModels feeds the
 * category's channel list to the lazily built adapter, and initViews sets up the grid and routes
 * clicks through a network check to the player.
 */
package io.norvaza.playberry.ui.fragment.link

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.data.entity.LiveTv
import io.norvaza.data.entity.LiveTvPlayObject
import io.norvaza.data.entity.category.LiveTvCategory
import io.norvaza.playberry.R
import io.norvaza.playberry.ui.activity.base.AbsActivity
import io.norvaza.playberry.ui.adapter.link.LinkLiveTvCardViewableGridAdapter
import io.norvaza.playberry.ui.decorations.VerticalGridItemDecoration
import io.norvaza.playberry.ui.fragment.base.AbsPlayberryFragment
import io.norvaza.playberry.ui.ifNetworkConnected
import io.norvaza.playberry.utils.objects.PlayerUtils

class LinkLiveTvGridFragment : AbsPlayberryFragment(R.layout.fragment_link_livetv_grid_coordinator) {

  companion object {
    /**
     * Used by both the layout manager and the item decoration, so the two agree on the column
     * count.
     */
    private const val GRID_SIZE = 2

    fun create(liveTvCategory: LiveTvCategory): LinkLiveTvGridFragment {
      val fragment = LinkLiveTvGridFragment()
      fragment.liveTvCategory = liveTvCategory

      return fragment
    }
  }

  private val liveTvGridAdapter by lazy {
    LinkLiveTvCardViewableGridAdapter(true)
  }

  private var liveTvCategory: LiveTvCategory? = null

  override fun initViewModels() {
    // Nothing is loaded if either the category or its channel list is null.
    liveTvCategory?.liveTvs?.let { liveTvGridAdapter.update(it) }
  }

  override fun initViews() {
    with(requireView().findViewById<RecyclerView>(R.id.recycler_view)) {
      layoutManager = GridLayoutManager(context, GRID_SIZE)
      adapter = liveTvGridAdapter

      // getDimensionPixelOffset truncates the dimension to whole pixels for the grid spacing.
      val margin = context.resources.getDimensionPixelOffset(R.dimen.default_margin)
      addItemDecoration(VerticalGridItemDecoration(margin, GRID_SIZE))
    }

    liveTvGridAdapter.onClickListener = { tv -> onItemClick(tv) }
  }

  private fun onItemClick(tv: LiveTv) {
    ifNetworkConnected {
      goToPlayer(tv)
    }
  }

  private fun goToPlayer(tv: LiveTv) {
    val playObject = LiveTvPlayObject.createSingleItemObject(tv)
    // The cast needs the host activity to be an AbsActivity, and it throws otherwise.
    PlayerUtils.playFromFakeScreen(activity as AbsActivity, playObject, false)
  }
}
