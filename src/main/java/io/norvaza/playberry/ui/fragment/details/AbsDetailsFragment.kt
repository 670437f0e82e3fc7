/*
 * Base fragment for a details screen of one item of type T. The view model's itemLiveData drives
 * onData, which fills the banner, title, detail rows, description and trailer, favorite and share
 * buttons. Setting the description text starts a posted measurement that clips text longer than
 * five lines to a computed height, showing an arrow and a gradient, while taps on the details area
 * expand or collapse it through a ChangeBounds transition. A download receiver is registered in
 * onResume and unregistered in onPause. Saved state keeps only the item id and the collapse flag,
 * and a restored id is reloaded through the view model without a forced fetch.
 */
package io.norvaza.playberry.ui.fragment.details

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.google.android.material.textview.MaterialTextView

import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.LifecycleBuffer
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.ToastUtils
import io.norvaza.core.utils.orZero
import io.norvaza.core.viewmodel.details.AbsDetailsViewModel
import io.norvaza.core.viewmodel.update.favorite.AbsUpdateFavoriteViewModel
import io.norvaza.data.entity.Movie
import io.norvaza.data.interfaces.AdditionalDetailsHolder
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.data.interfaces.MainDetailsHolder
import io.norvaza.data.interfaces.TrailerHolder
import io.norvaza.playberry.R
import io.norvaza.playberry.background.DownloadBroadcastReceiver
import io.norvaza.playberry.ui.activity.MainActivity
import io.norvaza.playberry.ui.fragment.base.AbsRefreshableFragment
import io.norvaza.playberry.ui.ifNetworkConnected
import io.norvaza.playberry.ui.viewholder.AdditionalDetailsViewHolder
import io.norvaza.playberry.ui.viewholder.MainDetailsRowViewHolder
import io.norvaza.playberry.ui.widget.MyListItem
import io.norvaza.playberry.utils.objects.ImageUtils
import io.norvaza.playberry.utils.objects.YouTubeUtils

import java.io.Serializable

import timber.log.Timber

/**
 * Subclasses supply the view models, the buffer key, the fetch flag and the download filter; T
 * must satisfy all five interfaces so one object can feed every section of the screen.
 */
abstract class AbsDetailsFragment<T> constructor(contentLayoutId: Int) :
    AbsRefreshableFragment(contentLayoutId) where T : Identifiable, T : Favorable, T : MainDetailsHolder, T : AdditionalDetailsHolder, T : TrailerHolder {

    protected abstract val favoriteViewModel: AbsUpdateFavoriteViewModel<T>
    protected abstract val viewModel: AbsDetailsViewModel<T>
    protected abstract val bufferKey: String
    /**
     * Passed to viewModel.update in initViewModels, and only when data is already set at that
     * point.
     */
    protected abstract val shouldFetch: Boolean

    /**
     * The receiver calls onDownloadReceiverCallback only when this returns true and the item is
     * also an Identifiable Movie.
     */
    protected abstract fun filterDownload(item: Serializable): Boolean

    protected abstract fun onDownloadReceiverCallback(item: Identifiable)

    /**
     * Created on first access in onResume, so the same instance is registered and later
     * unregistered in onPause.
     */
    private val downloadReceiver by lazy(LazyThreadSafetyMode.NONE) {
        // Items that pass the filter but are not Movie instances are dropped by the safe cast.
        DownloadBroadcastReceiver { item ->
            if (filterDownload(item)
                            && item is Identifiable) {
                (item as? Movie)?.let(::onDownloadReceiverCallback)
            }
        }
    }

    /**
     * Set by the text watcher when the laid-out description has more than
     * COLLAPSED_DESCRIPTION_LINES lines; taps on details are ignored while it is false.
     */
    internal var shouldCollapse = false

    /**
     * Null until onData first runs; refresh and toggleFavorite do nothing while it is null.
     */
    protected var data: T? = null
    /**
     * When true, the next refresh skips reloading and only clears the flag.
     */
    protected var isShareAction = false

    // Collapsed description height in dp, derived from the laid-out line height
    internal val descriptionHeightDP by lazy(LazyThreadSafetyMode.NONE) {
        // Example: a 300 px view with 10 lines gives 30 px per line, times 5 is 150 px; at density
        // 2 that is 75 dp, plus 5 gives 80 dp. The division is integer, and the lazy value is kept
        // for any later text.
        description?.layout?.let {
            description?.let { description ->
                val lines = it.lineCount
                (description.height / lines * COLLAPSED_DESCRIPTION_LINES).toFloat() /
                        resources.displayMetrics.density + 5f
            }
        } ?: DEFAULT_COLLAPSED_DETAILS_SIZE
    }

    /**
     * True means the description is clipped; it is saved across recreation and flipped at the end
     * of animateDetails.
     */
    internal var descriptionIsCollapsed = true

    override fun initViewModels() {
        viewModel.itemLiveData.handle(this, ::onData)
        // Loads the item only if a subclass set data before this runs; otherwise the screen waits
        // for onData.
        data?.let { viewModel.update(it, shouldFetch) }
    }

    override fun initViews() {
        backButton?.setOnClickListener {
            activity?.onBackPressed()
        }

        // The scroll listener and the tap handler are attached in a runnable posted to the scroll
        // view rather than immediately.
        detailsScrollView?.post {
            detailsScrollView?.viewTreeObserver?.addOnScrollChangedListener { setGradientVisibility() }

            details?.setOnClickListener {
                if (shouldCollapse) {
                    val animation = ChangeBounds()
                    animation.interpolator = AccelerateDecelerateInterpolator()
                    animation.duration = ANIMATION_DURATION
                    detailsScrollView?.also {
                        // The transition must start before animateDetails changes the layout
                        // params, so ChangeBounds animates the height change instead of jumping.
                        TransitionManager.beginDelayedTransition(it, animation)
                    }
                    description?.let(::animateDetails)
                }
            }
        }

        BrandingUtils.color?.let {
            progress?.progressColor = it
            // An alpha of 77 out of 255 gives a track of roughly 30 percent opacity in the brand
            // color.
            progress?.progressBackgroundColor = ColorUtils.setAlphaComponent(it, 77)
        }

        Timber.d("descriptionHeight initViews")

        // The watcher is installed here so that text set later by onData triggers the collapse
        // measurement.
        initDescription()
        checkOnlineOffline()
    }

    override fun onResume() {
        super.onResume()
        downloadReceiver.register(requireContext())
    }

    override fun onPause() {
        super.onPause()
        downloadReceiver.unregister(requireContext())
    }

    /**
     * Reloads with the activity's shouldFetchDetails flag and then clears it, so later refreshes
     * do not force a fetch until the activity sets it again; nothing is reloaded when the flag is
     * null.
     */
    override fun refresh() {
        if (!isShareAction) {
            data?.let {
                (activity as MainActivity).shouldFetchDetails?.also { needToFetch ->
                    viewModel.update(it, needToFetch)
                }
            }
            (activity as? MainActivity)?.shouldFetchDetails = false

            checkOnlineOffline()
        }

        isShareAction = false
    }

    /**
     * Only the id is stored, not the item, so restoring depends on the view model reloading by id.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(DATA_ID, data?.id)
        outState.putBoolean(DESCRIPTION_STATE, descriptionIsCollapsed)
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            descriptionIsCollapsed =
                savedInstanceState.getBoolean(DESCRIPTION_STATE)
        }

        // Reloads by id with fetching off; the collapse flag is read first, so the watcher sizes
        // the description in its saved state.
        savedInstanceState?.getString(DATA_ID)?.let { viewModel.update(it, false) }
    }

    /**
     * Open so subclasses can fill extra fields; it also keeps the item for refresh, favoriting and
     * saved state.
     */
    protected open fun onData(item: T) {
        data = item

        detailsScrollView?.visibility = View.VISIBLE

        view?.run {
            val bannerImage = view?.findViewById<ImageView>(R.id.banner_image)
            // The banner is looked up again inside the posted runnable, so nothing loads if the
            // view is gone by then.
            bannerImage?.post {
                view?.findViewById<ImageView>(R.id.banner_image)?.let { ImageUtils.load(requireContext(), item.bannerUrl, it) }
            }
            view?.findViewById<TextView>(R.id.title)?.text = item.title

            detailsRow?.let {
                MainDetailsRowViewHolder(it).update(item)
            }

            // Setting the text fires the watcher from initDescription, which measures and sizes
            // the view.
            description?.text = item.description

            detailsAdditional?.let {
                (AdditionalDetailsViewHolder(it)).update(item)
            }

            // Both the trailer and the favorite actions run only while the network is connected,
            // via ifNetworkConnected.
            trailerButton?.setOnClickListener { ifNetworkConnected { YouTubeUtils.tryShow(it, item) } }

            myListButton?.setOnClickListener { ifNetworkConnected { toggleFavorite() } }

            trailerButton?.visibility =
                if (YouTubeUtils.canShow(requireContext(), item)) View.VISIBLE else View.GONE

            myListButton?.changeState(item.isFavorite)

            shareButton?.visibility = View.VISIBLE
        }
    }

    private fun initDescription() {
        description?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(content: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty text is skipped, so the description keeps its previous size and
                // visibility.
                if (content.toString().isNotEmpty())
                    // Posted so the layout reflects the new text before its line count is read.
                    description?.post {
                        val lines = description?.layout?.lineCount.orZero()
                        shouldCollapse = lines > COLLAPSED_DESCRIPTION_LINES
                        val params = description?.layoutParams
                        val height =
                            if (shouldCollapse && descriptionIsCollapsed)
                                TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    descriptionHeightDP,
                                    resources.displayMetrics
                                ).toInt()
                            else ViewGroup.LayoutParams.WRAP_CONTENT
                        params?.height = height
                        description?.layoutParams = params
                        arrow?.isVisible = shouldCollapse
                        gradientDetails?.isVisible = shouldCollapse

                        if (!shouldCollapse) {
                            // The top margin is changed on the existing params object in place,
                            // without assigning the params back.
                            detailsAdditional?.layoutParams?.let {
                                (it as? LinearLayout.LayoutParams)?.topMargin =
                                    TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        8.toFloat(),
                                        resources.displayMetrics
                                    ).toInt()
                            }
                        } else {
                            // A restored expanded state gets the end pose of animateDetails: the
                            // gradient is hidden and the arrow is turned by 180 degrees.
                            if (!descriptionIsCollapsed) {
                                gradientDetails?.alpha = 0f
                                arrow?.rotation = 180f
                            }
                            arrow?.animate()?.run {
                                alpha(1f)
                                duration = ANIMATION_DURATION
                            }
                        }

                        description?.visibility = View.VISIBLE
                        // Fades the description in once it has been sized.
                        description?.animate()?.run {
                            alpha(1f)
                            duration = ANIMATION_DURATION
                        }
                        setGradientVisibility()
                    }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * Fades the bottom gradient out at the end of the scroll and back in elsewhere. Example: child
     * bottom 2000, height 800, scrollY 1200 gives 2000 <= 2000, so it is at the bottom. needChange
     * stops each scroll event from restarting the same fade.
     */
    internal fun setGradientVisibility() {
        detailsScrollView?.run {
            val child = getChildAt(0)
            val isBottom = child.bottom <= height + scrollY
            val needChange =
                if (isBottom) View.VISIBLE == gradientBottom?.visibility
                else View.GONE == gradientBottom?.visibility
            if (!isBottom) gradientBottom?.visibility = View.VISIBLE
            if (needChange)
                gradientBottom?.animate()?.run {
                    alpha(if (isBottom) 0f else 1f)
                    duration = GRADIENT_ANIMATION_DURATION
                    setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator?) {
                            // The view becomes GONE only after the fade-out ends, so it disappears
                            // smoothly.
                            if (isBottom) gradientBottom?.visibility = View.GONE
                        }
                    })
                }
        }
    }

    /**
     * Branches on the state before the toggle. Collapsed goes to WRAP_CONTENT, fades the gradient
     * out and turns the arrow to 180; expanded goes back to the computed height, fades the
     * gradient in and turns the arrow to 0. The flag is flipped last so every branch reads the old
     * state.
     */
    internal fun animateDetails(view: View) {
        val params = view.layoutParams
        val height =
            when (descriptionIsCollapsed) {
                true -> ViewGroup.LayoutParams.WRAP_CONTENT
                else -> TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    descriptionHeightDP,
                    resources.displayMetrics
                ).toInt()
            }
        params.height = height
        view.layoutParams = params
        // On collapsing, scrolls to the top so the view is not left scrolled past the now shorter
        // content.
        if (!descriptionIsCollapsed) detailsScrollView?.run {
            getChildAt(0).let {
                smoothScrollTo(
                    0,
                    it.top
                )
            }
        }
        gradientDetails?.animate()?.run {
            alpha(if (descriptionIsCollapsed) 0f else 1f)
            duration = ANIMATION_DURATION
            interpolator = AccelerateDecelerateInterpolator()
        }
        arrow?.animate()?.run {
            rotation(if (descriptionIsCollapsed) 180f else 0f)
            duration = ANIMATION_DURATION
            interpolator = AccelerateDecelerateInterpolator()
        }
        descriptionIsCollapsed = !descriptionIsCollapsed
    }

    /**
     * The view model gets the item before its local flag is flipped; the button, the toast and the
     * buffer then use the new value. An item that is no longer a favorite is saved under
     * bufferKey, while a new favorite is removed from it.
     */
    internal fun toggleFavorite() {
        data?.let {
            val item = it as Favorable

            favoriteViewModel.toggleFavorite(it)
            item.isFavorite = !item.isFavorite

            myListButton?.changeState(item.isFavorite)
            ToastUtils.showFavoriteToast(
                requireContext(),
                item
            )

            LifecycleBuffer.get(this).apply {
                if (item.isFavorite) remove(bufferKey) else save(bufferKey, it)
            }
        }
    }

    private val contentLayout get() = view?.findViewById<View>(R.id.online_layout)
    private val offlineLayout get() = view?.findViewById<View>(R.id.offline_layout)

    /**
     * Shows either the content or the offline layout based on connectivity at call time; it is
     * called from initViews and refresh.
     */
    private fun checkOnlineOffline() {
        val isConnected = NetworkUtils.isConnected(requireContext())
        offlineLayout?.isVisible = !isConnected
        contentLayout?.isVisible = isConnected
    }

    /**
     * Each getter runs findViewById on every access and returns null when the fragment has no
     * view, which is why callers use safe calls.
     */
    private val backButton get() = view?.findViewById<View>(R.id.back_button)
    internal val detailsScrollView get() = view?.findViewById<NestedScrollView>(R.id.details_scroll_view)
    internal val details get() = view?.findViewById<ViewGroup>(R.id.details)
    private val detailsRow get() = view?.findViewById<View>(R.id.main_details_row)
    internal val description get() = view?.findViewById<MaterialTextView>(R.id.description)
    private val progress get() = view?.findViewById<RoundCornerProgressBar>(R.id.progress)
    internal val detailsAdditional get() = view?.findViewById<View>(R.id.details_additional)
    internal val arrow get() = view?.findViewById<View>(R.id.arrow)
    internal val gradientDetails get() = view?.findViewById<View>(R.id.gradient_details)
    private val myListButton get() = view?.findViewById<MyListItem>(R.id.my_list_button)
    private val trailerButton get() = view?.findViewById<View>(R.id.trailer_button)
    private val shareButton get() = view?.findViewById<View>(R.id.share_button)
    internal val gradientBottom get() = view?.findViewById<View>(R.id.gradient_bottom)

    companion object {
        // Bundle keys, animation durations in milliseconds, the collapse threshold in lines, and
        // the fallback collapsed height in dp.
        private const val DATA_ID = "DATA_ID"
        private const val DESCRIPTION_STATE = "DESCRIPTION_STATE"
        private const val ANIMATION_DURATION = 300L
        private const val GRADIENT_ANIMATION_DURATION = 100L
        private const val COLLAPSED_DESCRIPTION_LINES = 5
        private const val DEFAULT_COLLAPSED_DETAILS_SIZE = 110f
    }
}
