/*
 * Shows the details screen for an item that is identifiable, favorable and carries main,
 * additional and trailer details, with the concrete parts supplied by subclasses. When views are
 * set up, it shows an offline layout if there is no connection; otherwise it wires the read-more,
 * play, play-from-beginning, trailer and my-list buttons. Each item emitted by the view model's
 * live data goes through onData, which stores it and fills the plot, banner, cast, extra details,
 * trailer visibility and buttons. Calling refresh asks the view model for the same item again
 * after a short delay. Views are looked up on every access, so each getter returns null once the
 * view is gone.
 */
package io.norvaza.tvplayberry.ui.fragment.details

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.bosphere.fadingedgelayout.FadingEdgeLayout
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.LifecycleBuffer
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.ToastUtils
import io.norvaza.core.utils.launchWithDelay
import io.norvaza.core.viewmodel.details.AbsDetailsViewModel
import io.norvaza.core.viewmodel.update.favorite.AbsUpdateFavoriteViewModel
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.interfaces.AdditionalDetailsHolder
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.data.interfaces.MainDetailsHolder
import io.norvaza.data.interfaces.TrailerHolder
import io.norvaza.data.interfaces.playable.PlayableVod
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.DrawableUtils
import io.norvaza.tvplayberry.objects.ImageUtils
import io.norvaza.tvplayberry.objects.YouTubeUtils
import io.norvaza.tvplayberry.ui.activity.MainActivity
import io.norvaza.tvplayberry.ui.activity.base.AbsActivity
import io.norvaza.tvplayberry.ui.dialog.FullDetailsDialog
import io.norvaza.tvplayberry.ui.fragment.base.AbsRefreshableFragment
import io.norvaza.tvplayberry.ui.fragment.settings.misc.FocusLinearLayout
import io.norvaza.tvplayberry.ui.viewholder.AdditionalDetailsViewHolder
import io.norvaza.tvplayberry.ui.widget.OptionItemView
import io.norvaza.tvplayberry.ui.widget.PlaybackInfoItemView
import io.norvaza.data.getRecentEpisode

abstract class AbsDetailsFragment<T>(
  @LayoutRes
  contentLayoutId: Int
) : AbsRefreshableFragment(contentLayoutId) where T : Identifiable, T : Favorable, T : MainDetailsHolder, T : AdditionalDetailsHolder, T : TrailerHolder {
  /**
   * Last item delivered to onData. Click handlers do nothing while it is null, and initViewModels
   * only requests an update if it is already set.
   */
  protected var data: T? = null
  /**
   * Set just before play is called: false from the play button and true from the
   * play-from-beginning button. Subclasses can read it inside play.
   */
  protected var playFromBeginning = false

  private var shouldSaveFocus = false
  private var descriptionIsCollapsed = true

  /**
   * Kept for the full details dialog. Both stay empty until onData runs, and the description is
   * empty when the item has none.
   */
  private var title = ""
  private var description = ""

  override fun initViewModels() {
    val viewModel = viewModel

    viewModel.itemLiveData.handle(this, Observer {
      onData(it)
    })

    // Passes the subclass's shouldFetch flag, whereas refresh always passes false.
    data?.let { data -> viewModel.update(data, shouldFetch) }
  }

  override fun initViews() {
    // Focus starts at position INITIAL_FOCUSABLE_INDEX of the button row.
    focusButtonLayout?.lastSelectedPos = INITIAL_FOCUSABLE_INDEX
    // Registered on this view's observer and removed in onDestroyView, so the listener does not
    // outlive the view.
    focusButtonLayout?.viewTreeObserver?.addOnGlobalFocusChangeListener(focusListener)

    // Returning early leaves the buttons without listeners or branding, and only the offline
    // layout is visible.
    if (!NetworkUtils.isConnected(requireContext())) {
      requireView().findViewById<View>(R.id.offline_layout).visibility = View.VISIBLE
      requireView().findViewById<FrameLayout>(R.id.content_layout).visibility = View.GONE
      return
    }

    playFromBeginning = false

    // Without a brand color, the buttons keep the backgrounds defined in the layout.
    BrandingUtils.color?.let { color ->
      playButton?.background = getOptionItemFrame(color)
      playFromBeginningButton?.background = getOptionItemFrame(color)
      trailerButton?.background = getOptionItemFrame(color)
      myListButton?.background = getOptionItemFrame(color)
    }

    readMore?.apply {
      setOnClickListener {
        FullDetailsDialog(requireContext(), title, description).show()
      }

      // When focused, the text uses the brand color, or the accent color if no brand is set. When
      // unfocused, it goes back to white.
      setOnFocusChangeListener { _, hasFocus ->
        setTextColor(
          if (hasFocus) BrandingUtils.color ?: ContextCompat.getColor(context, R.color.colorAccent)
          else ContextCompat.getColor(context, R.color.white_tv)
        )
      }
    }

    playButton?.apply {
      playFromBeginning = false

      setOnClickListener {
        data?.let { data ->
          playFromBeginning = false
          play(context, data)
        }
      }
    }

    playFromBeginningButton?.apply {
      setOnClickListener {
        data?.let { data ->
          playFromBeginning = true

          (data as? PlayableVod)?.progress = 0

          if (data is TvShow) {
            data.getRecentEpisode()?.progress = 0
          }

          play(context, data)
        }
      }
    }

    trailerButton?.apply {
      setOnClickListener {
        // Connectivity is checked again at click time because it can change after initViews.
        if (NetworkUtils.isConnected(requireContext())) {
          data?.let { data ->
            YouTubeUtils.tryShow(requireContext(), data)
          }
        } else {
          (activity as AbsActivity).errorDialog?.showDataErrorAlert(requireContext(), DataErrorType.ConnectionError)
        }
      }
    }
  }

  override fun onStart() {
    super.onStart()

    (activity as? MainActivity)?.apply {
      // Cleared while this fragment is started and set back to true in onStop.
      shouldFocusSpinner = false
    }
  }

  override fun onResume() {
    super.onResume()
    focusButtonLayout?.requestFocus()
  }

  override fun onStop() {
    super.onStop()

    (activity as? MainActivity)?.apply {
      shouldFocusSpinner = true
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    focusButtonLayout?.viewTreeObserver?.removeOnGlobalFocusChangeListener(focusListener)
  }

  override fun refresh() {
    // Runs only while the fragment is attached to an activity.
    if (activity != null && requireActivity().mainLooper != null) {
      launchWithDelay(REFRESH_DELAY) {
        data?.let { data -> viewModel.update(data, false) }
      }
    }
  }

  protected open fun onData(data: T) {
    this.data = data

    setupPlotText()

    // Posting defers the image load until the banner view has handled its pending layout work. The
    // view and context are looked up again because they may be gone by then.
    bannerImage?.post {
      bannerImage?.let { bannerImage ->
        context?.let { context ->
          ImageUtils.load(context, data.bannerUrl, bannerImage)
        }
      }
    }

    // The cast section appears only when the item has cast data.
    castLayout?.visibility = if (data.cast != null) View.VISIBLE else View.GONE

    detailsAdditional?.let { detailsAdditional ->
      AdditionalDetailsViewHolder(detailsAdditional).update(data)
    }

    title = data.title
    description = data.description ?: ""

    // The trailer button is shown only when a context exists and YouTubeUtils reports that the
    // item can be shown.
    trailerButton?.visibility =
      if (context?.let { YouTubeUtils.canShow(it, data) } == true) View.VISIBLE
      else View.GONE

    focusButtonLayout?.visibility = View.VISIBLE

    // Called after data is assigned, so the subclass sees the new item.
    updatePlayButton()

    updateMyListButton()
  }

  private fun setupPlotText() {
    plotText?.apply {
      // The text is set with a five-line limit so that lineCount can exceed three. For example, if
      // lineCount reports 4, then 4 > 3 shows read more, and the text is then cut to three lines.
      maxLines = MORE_THAN_THREE_LINES
      text = data?.description

      readMore?.visibility = if (lineCount > THREE_LINES) View.VISIBLE else View.GONE

      maxLines = THREE_LINES
    }
  }

  private fun updateMyListButton() {
    data?.let { data ->
      myListButton?.apply {
        update(data)

        // A tap toggles favorite state through the view model, flips the local flag, refreshes the
        // label and icon, and shows a toast. The item is then removed from the buffer if it is now
        // a favorite, or saved under bufferKey if it is not.
        setOnClickListener {
          if (NetworkUtils.isConnected(it.context)) {
            favoriteViewModel.toggleFavorite(data)
            data.isFavorite = !data.isFavorite
            update(data)
            ToastUtils.showFavoriteToast(context, data)

            val buffer = LifecycleBuffer[this@AbsDetailsFragment]
            if (data.isFavorite) buffer.remove(bufferKey) else buffer.save(bufferKey, data)
          } else (activity as AbsActivity).errorDialog?.showDataErrorAlert(requireContext(), DataErrorType.ConnectionError)
        }
      }
    }
  }

  /**
   * The label and icon follow the current favorite state: remove plus a filled star, or add plus
   * an outlined star.
   */
  private fun OptionItemView.update(item: T) {
    val text = if (item.isFavorite) R.string.button_remove_from_my_list else R.string.button_add_to_my_list
    val icon = if (item.isFavorite) R.drawable.ic_star else R.drawable.ic_star_border

    this.setText(getString(text))
    this.setIcon(icon)
  }

  /**
   * Builds a state drawable with the stroke-width dimension, the given focus color and a corner
   * radius of 10.
   */
  protected fun getOptionItemFrame(focusColor: Int): StateListDrawable = DrawableUtils.getOptionItemFrame(
    width = resources.getDimensionPixelSize(R.dimen.stroke_width),
    color = focusColor,
    cornerRadius = 10f
  )

/**
 * Each getter runs findViewById on every call and returns null when the fragment has no view.
 */
private val focusButtonLayout get() = view?.findViewById<FocusLinearLayout>(tv.playberry.android.R.id.focus_button_layout)
private val plotText get() = view?.findViewById<TextView>(tv.playberry.android.R.id.description_text)
private val detailsAdditional get() = view?.findViewById<View>(R.id.details_additional)
protected val detailsMain get() = view?.findViewById<View>(R.id.details_top)

private val readMore get() = view?.findViewById<TextView>(tv.playberry.android.R.id.read_more)
private val myListButton get() = view?.findViewById<OptionItemView>(tv.playberry.android.R.id.my_list_button)
private val bannerImage get() = view?.findViewById<ImageView>(tv.playberry.android.R.id.banner_image)
private val trailerButton get() = view?.findViewById<OptionItemView>(tv.playberry.android.R.id.trailer_button)

protected val felLayout: FadingEdgeLayout? get() = view?.findViewById(tv.playberry.android.R.id.fel_layout)
protected val playButton: PlaybackInfoItemView? get() = view?.findViewById(tv.playberry.android.R.id.play_button)
protected val playFromBeginningButton: OptionItemView? get() = view?.findViewById(tv.playberry.android.R.id.play_from_beginning_button)
private val castLayout: ViewGroup? get() = view?.findViewById(tv.playberry.android.R.id.cast_layout)

  /**
   * Provided by subclasses. favoriteViewModel handles my-list toggles, bufferKey names the buffer
   * entry, and shouldFetch is passed on the first update.
   */
  protected abstract val viewModel: AbsDetailsViewModel<T>
  protected abstract val favoriteViewModel: AbsUpdateFavoriteViewModel<T>
  protected abstract fun updatePlayButton()
  protected abstract val bufferKey: String
  protected abstract val shouldFetch: Boolean
  protected abstract val focusListener: ViewTreeObserver.OnGlobalFocusChangeListener

  /**
   * Receives the item as Identifiable, so implementations must cast to reach other details.
   */
  abstract fun play(context: Context, data: Identifiable)

  companion object {
    private const val INITIAL_FOCUSABLE_INDEX = 3
    private const val MORE_THAN_THREE_LINES = 5
    private const val THREE_LINES = 3

    // Milliseconds that refresh waits before requesting the update.
    private const val REFRESH_DELAY = 100L
  }
}
