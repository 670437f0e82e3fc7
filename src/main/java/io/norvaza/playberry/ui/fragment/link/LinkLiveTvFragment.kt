/*
 * Shows live TV categories as a vertical list of sections and plays a single channel when one is
 * tapped. create stores the categories on a field, initViewModels passes them to the lazy adapter,
 * and initViews sets up the RecyclerView and routes the adapter's clicks through a network check
 * to the player.
 */
package io.norvaza.playberry.ui.fragment.link

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.data.entity.LiveTv
import io.norvaza.data.entity.LiveTvPlayObject
import io.norvaza.data.entity.category.LiveTvCategory
import io.norvaza.playberry.R
import io.norvaza.playberry.ui.activity.base.AbsActivity
import io.norvaza.playberry.ui.adapter.link.LinkLiveTvSectionListAdapter
import io.norvaza.playberry.ui.decorations.VerticalListItemDecoration
import io.norvaza.playberry.ui.fragment.base.AbsPlayberryFragment
import io.norvaza.playberry.ui.ifNetworkConnected
import io.norvaza.playberry.utils.objects.PlayerUtils

class LinkLiveTvFragment : AbsPlayberryFragment(R.layout.fragment_link_livetv) {

  companion object {
    fun create(categories: List<LiveTvCategory>): LinkLiveTvFragment {
      val fragment = LinkLiveTvFragment()
      fragment.categories = categories

      return fragment
    }
  }

  /**
   * Lazy, so initViewModels and initViews reach the same adapter instance whichever of them runs
   * first.
   */
  private val liveTvSectionAdapter by lazy {
    LinkLiveTvSectionListAdapter()
  }

  private var categories: List<LiveTvCategory>? = null

  override fun initViewModels() {
    // If categories is null, as when the fragment is built without create, the adapter gets no
    // update.
    categories?.let { liveTvSectionAdapter.update(it) }
  }

  override fun initViews() {
    with(requireView().findViewById<RecyclerView>(R.id.recycler_view)) {
      layoutManager = LinearLayoutManager(context)
      adapter = liveTvSectionAdapter

      // getDimensionPixelSize rounds the dimension and keeps a non-zero size at least one pixel.
      val margin = context.resources.getDimensionPixelSize(R.dimen.default_margin_big)
      addItemDecoration(VerticalListItemDecoration(margin))
    }

    liveTvSectionAdapter.onItemClick = { tv -> onItemClick(tv) }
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
