/*
 * Shows one live TV channel: its logo and name, the program airing now, a favorite star, a watch
 * button and a sticky-header list of the channel's programs. The held LiveTv comes from create or
 * the saved Bundle, and every setup method reads it. onStart asks DetailsLiveTvViewModel for fresh
 * data only when this fragment is at the top of the stack. onData copies the fetched programs into
 * the held LiveTv, then redraws the details and rebuilds the list. Favorite taps change the local
 * flag at once and record pending removals in a LifecycleBuffer.
 */
package io.norvaza.playberry.ui.fragment.home.category

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.brandongogetap.stickyheaders.StickyLayoutManager
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.between
import io.norvaza.core.utils.LifecycleBuffer
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.ToastUtils
import io.norvaza.core.viewmodel.details.DetailsLiveTvViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteLiveTvViewModel
import io.norvaza.data.entity.LiveTv
import io.norvaza.data.entity.LiveTvPlayObject
import io.norvaza.playberry.R
import io.norvaza.playberry.ui.activity.base.AbsActivity
import io.norvaza.playberry.ui.adapter.ProgramAdapter
import io.norvaza.playberry.ui.decorations.VerticalListItemDecoration
import io.norvaza.playberry.ui.dialog.ProgramInfoBottomSheetFragment
import io.norvaza.playberry.ui.fragment.base.AbsFragment
import io.norvaza.playberry.ui.ifNetworkConnected
import io.norvaza.playberry.ui.widget.ToolbarView
import io.norvaza.playberry.utils.objects.ImageUtils
import io.norvaza.playberry.utils.objects.PlayerUtils
import java.util.Calendar

class ChannelDetails : AbsFragment(R.layout.fragment_channel_details) {

    companion object {
        private const val LIVE_TV = "LIVE_TV"
        private const val TAG = "Program info"
        /**
         * The channel is stored in a field, not in arguments, so after recreation it comes back
         * only from the Bundle written in onSaveInstanceState.
         */
        fun create(liveTv: LiveTv) = ChannelDetails().apply { this.liveTv = liveTv }
    }

    private var liveTv: LiveTv? = null
    private val viewModel: DetailsLiveTvViewModel by viewModels { appViewModelFactory }
    /**
     * Scoped to the activity, unlike viewModel, so other fragments of the same activity that
     * request this type get the same instance.
     */
    private val favoriteViewModel: UpdateFavoriteLiveTvViewModel by activityViewModels { appViewModelFactory }

    override fun initViewModels() {
        // Each LiveTv delivered through handle goes to onData, which merges its programs and
        // redraws.
        viewModel.itemLiveData.handle(this) { onData(it) }
    }

    override fun initViews() {
        requireView().findViewById<ToolbarView>(R.id.toolbar).apply {
            backVisibility = true
            logoVisibility = false
            sectionVisibility = false
            spinnerVisibility = false
            firstButtonVisibility = false
            secondButtonVisibility = false
            findViewById<ImageView>(R.id.toolbar_back_button).setOnClickListener {
                activity?.onBackPressed()
            }
        }
        requireView().findViewById<ImageView>(R.id.icon_favorite).setOnClickListener {
            val channel = liveTv ?: return@setOnClickListener
            // The toggle only runs when ifNetworkConnected lets the block through; otherwise the
            // flag and icon stay unchanged.
            ifNetworkConnected { context ->
                favoriteViewModel.toggleFavorite(channel)
                // The local flag is flipped right after the request, so the icon and toast show
                // the new state without waiting for a reload.
                channel.isFavorite = !channel.isFavorite
                setupFavoriteIcon()
                ToastUtils.showFavoriteToast(context, channel)

                // An unfavorited channel is saved under the removal key as a one-element list, and
                // favoriting it again deletes that entry, so toggling twice leaves nothing
                // pending.
                val buffer = LifecycleBuffer.get(this)
                if (channel.isFavorite) buffer.remove("LIVE_TV_FAVORITE_REMOVE_ITEM")
                else buffer.save("LIVE_TV_FAVORITE_REMOVE_ITEM", listOf(channel))
            }
        }
        // The branding color, when set, tints both the compound drawable and the text of the live
        // label.
        BrandingUtils.color?.let {
            TextViewCompat.setCompoundDrawableTintList(
                requireView().findViewById<MaterialTextView>(R.id.live_text),
                ColorStateList.valueOf(it)
            )
            requireView().findViewById<MaterialTextView>(R.id.live_text).setTextColor(it)
        }
        requireView().findViewById<MaterialTextView>(R.id.watch).setOnClickListener {
            liveTv?.let { tv ->
                val channel = LiveTvPlayObject(listOf(tv), 0)
                val parent = activity as AbsActivity
                PlayerUtils.play(parent, channel)
            }
        }
    }

    private fun setupDetails() {
        val title = liveTv?.title
        requireView().findViewById<MaterialTextView>(R.id.start_toolbar_text).text = title
        // The size may be null without a context, and it is passed only for a remote image.
        val size = context?.resources?.getDimensionPixelSize(R.dimen.icon_huge)
        context?.let { context ->
            if (liveTv?.imageUrl != null) {
                ImageUtils.loadWithTransparent(
                    context,
                    liveTv?.imageUrl,
                    requireView().findViewById<ImageView>(R.id.channel_image),
                    size
                )
            } else {
                ImageUtils.loadWithTransparent(
                    context,
                    R.drawable.ic_channel_without_logo,
                    requireView().findViewById<ImageView>(R.id.channel_image)
                )
            }
        }
        setupFavoriteIcon()
        // First program that has not ended yet
        val now = liveTv?.programs?.firstOrNull { it?.stop?.before(Calendar.getInstance().time)?.not() ?: false }
        // A program with a null stop never matches, because the elvis yields false, so channels
        // whose programs all lack a stop time fall through to the now == null branch.
        now?.let {
            requireView().findViewById<MaterialTextView>(R.id.now_program_title).text = now.title
            val start = TimeUtils.getTimeString(now.start)
            val stop = TimeUtils.getTimeString(now.stop)
            // When both formatted times are null or empty, no_info is shown instead of an empty
            // time range.
            requireView().findViewById<MaterialTextView>(R.id.program_time).text =
                if (start.isNullOrEmpty() && stop.isNullOrEmpty()) context?.getString(R.string.no_info)
                else context?.getString(R.string.time, start, stop)
        }
        if (now == null) {
            // The live label and time stay visible only when there are no programs at all; if
            // programs exist but all have ended, both are hidden.
            val visibility = if (liveTv?.programs?.size ?: 0 == 0) View.VISIBLE else View.GONE
            requireView().findViewById<MaterialTextView>(R.id.live_text).visibility = visibility
            requireView().findViewById<MaterialTextView>(R.id.program_time).visibility = visibility
            requireView().findViewById<MaterialTextView>(R.id.now_program_title).text = title
            requireView().findViewById<MaterialTextView>(R.id.program_time).text =
                context?.getString(R.string.time_to_infinity, TimeUtils.getTimeString(Calendar.getInstance().time))
        }
    }

    private fun setupFavoriteIcon() {
        // A null liveTv counts as not favorite and gets the border star.
        @DrawableRes val id = if (liveTv?.isFavorite == true) R.drawable.ic_star else R.drawable.ic_star_border
        requireView().findViewById<ImageView>(R.id.icon_favorite)
            .setImageDrawable(ContextCompat.getDrawable(requireContext(), id))
    }

    private fun onData(data: LiveTv?) {
        // Only the programs are replaced; the title, image and favorite flag still come from the
        // LiveTv held before. If data or its programs is null, the list ends up empty.
        liveTv?.programs?.clear()
        data?.programs?.let { liveTv?.programs?.addAll(it) }
        setupDetails()

        // A new adapter is built on every delivery and replaces the previous one further below.
        val programAdapter = ProgramAdapter().apply {
            setOnClick { programs ->
                val channel = liveTv?.copy(programs = programs.programs)
                channel?.let {
                    ProgramInfoBottomSheetFragment.create(channel)?.let {
                        // A watch action is offered only when the current time falls between the
                        // copy's now start and stop; otherwise null is passed.
                        val onWatch: (() -> Unit)? = if (Calendar.getInstance().time.between(
                                channel.now?.start,
                                channel.now?.stop
                            )
                        ) {
                            {
                                // Here it is the bottom sheet, so the channel played is the
                                // sheet's own liveTv, and the sheet closes after playback starts.
                                it.liveTv?.let { channel ->
                                    PlayerUtils.play(
                                        it.activity as AbsActivity,
                                        LiveTvPlayObject(listOf(channel), 0)
                                    )
                                    it.dismiss()
                                }
                            }
                        } else null
                        it.setWatchCallback(onWatch)
                        it.show(childFragmentManager, TAG)
                    }
                }
            }
        }
        liveTv?.let { liveTv ->
            val programList = mutableListOf<LiveTv>()
            liveTv.programs?.forEach {
                // Each program becomes its own row, a LiveTv with the channel id, an empty title
                // and one program, so three programs give three rows.
                val list = LiveTv(
                    liveTv.id,
                    "",
                    programs = mutableListOf(it)
                )
                programList.add(list)
            }
            // With no programs, a single placeholder row shows the channel title and no_info,
            // starting now with a null stop.
            if (liveTv.programs.isNullOrEmpty()) programList.add(
                LiveTv(
                    liveTv.id,
                    "",
                    programs = mutableListOf(
                        LiveTv.Program(
                            liveTv.title,
                            context?.getString(R.string.no_info),
                            Calendar.getInstance().time,
                            null
                        )
                    )
                )
            )
            programAdapter.submitData(programList)
        }


        requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = StickyLayoutManager(context, programAdapter)
            val margin = resources.getDimension(R.dimen.default_margin).toInt()
            // The decoration is added only once, since onData can run many times on the same
            // RecyclerView.
            if (itemDecorationCount == 0) addItemDecoration(VerticalListItemDecoration(bottom = margin))
            adapter = programAdapter
            // Scroll state is restored only once the adapter has items, which matters because data
            // is submitted before the adapter is attached.
            adapter?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            // Scrolls to every row airing now; if several rows match, the last one decides the
            // final position.
            programAdapter.currentData.forEachIndexed { i, program ->
                if (Calendar.getInstance().time.between(program.now?.start, program.now?.stop)) {
                    scrollToPosition(i)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A channel already set through create wins, and the Bundle is read only when the field is
        // null.
        if (liveTv == null) liveTv = savedInstanceState?.get(LIVE_TV) as? LiveTv
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // The refresh is requested only at the top of the stack, so a fragment that is covered by
        // another does not reload.
        if (stackPosition == AbsFragment.StackPosition.TOP) liveTv?.id?.let { viewModel.update(it, false) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving the whole LiveTv, programs included, lets onViewCreated restore it after
        // recreation.
        outState.putSerializable(LIVE_TV, liveTv)
    }
}
