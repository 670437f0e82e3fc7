/*
 * Draws the feedback for DoubleTapSurfaceView gestures and applies them to a libVLC MediaPlayer
 * and the device. It implements all three controller interfaces, so the surface view can reach it
 * through its controller attribute. It finds that surface view through its own playerView
 * attribute once attached. Double taps seek the player by seekSeconds and animate a SecondsView
 * and a CircleClipTapView. Vertical drags set the window's screen brightness or the music stream
 * volume, shown by a progress bar with a level icon. The Perform* listeners pick the zone for each
 * event and get start and end notices.
 */
package io.norvaza.vlcdoubletap.overlay

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import io.norvaza.vlcdoubletap.DoubleTapSurfaceView
import io.norvaza.vlcdoubletap.R
import io.norvaza.vlcdoubletap.VLCDoubleTapListener
import io.norvaza.vlcdoubletap.databinding.VlcOverlayBinding
import io.norvaza.vlcdoubletap.overlay.views.CircleClipTapView
import io.norvaza.vlcdoubletap.overlay.views.SecondsView
import org.videolan.libvlc.MediaPlayer
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Needs an Activity context, which initializeAttributes and the brightness code cast to.
 */
class Overlay : ConstraintLayout, VLCDoubleTapListener, PlayerVolumeListener, PlayerBrightnessListener {

    companion object {
        /**
         * These zone codes must equal the private constants the Perform* interfaces return; a null
         * from them means no zone.
         */
        private const val DOUBLE_TAP_FORWARD = true
        private const val DOUBLE_TAP_REWIND = false

        private const val VOLUME_ZONE = true
        private const val BRIGHT_ZONE = false

        private const val NO_PLAYER_VIEW_REFERENCE = -1
        private const val DEFAULT_ANIMATION_DURATION = 650L
        private const val DEFAULT_SEEK_SECONDS = 15
        private const val ICON_ANIMATION_DEFAULT_DURATION = 750L
    }

    /**
     * Until setPlayer is called and playerView is found, the progress callbacks return early.
     */
    private var player: MediaPlayer? = null
    private var playerView: DoubleTapSurfaceView? = null
    private val attrs: AttributeSet?
    private val bindingDelegate: ViewBindingProperty<Overlay, VlcOverlayBinding>

    /**
     * Under the layout editor the binding is made at once; otherwise the lazy delegate binds on
     * first access.
     */
    private val binding: VlcOverlayBinding
        get() = bindingDelegate.getValue(this, this::binding)

    private var playerViewRef: Int = NO_PLAYER_VIEW_REFERENCE
    private var seekSeconds: Int = DEFAULT_SEEK_SECONDS
    private lateinit var rootLayout: ConstraintLayout
    private lateinit var secondsView: SecondsView
    private lateinit var circleClipTapView: CircleClipTapView

    private var performDoubleTapListener: PerformDoubleTapListener? = null

    private var performVolumeListener: PerformVolumeListener? = null

    private var performBrightnessListener: PerformBrightnessListener? = null

    //region Constructor
    @Throws(Settings.SettingNotFoundException::class)
    constructor(context: Context) : this(context, null) {
        // Only an overlay built in code starts invisible; one inflated from XML keeps its layout
        // visibility.
        visibility = INVISIBLE
    }

    @Throws(Settings.SettingNotFoundException::class)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.attrs = attrs
        // With attachToRoot true, the layout's children join this view and the returned root is
        // this overlay.
        val root = LayoutInflater.from(context).inflate(R.layout.vlc_overlay, this, true)

        bindingDelegate =
            if (isInEditMode) EagerViewBindingProperty(VlcOverlayBinding.bind(this))
            else LazyViewBindingProperty(emptyVbCallback(), VlcOverlayBinding::bind)
        rootLayout = root.findViewById(R.id.root_constraint_layout)
        secondsView = root.findViewById(R.id.vlc_seconds_view)
        circleClipTapView = root.findViewById(R.id.vlc_circle_clip_tap_view)
        // View binding camel-cases the ids, so these are the same bars as
        // binding.volumeProgressBar and binding.brightnessProgressBar.
        volumeChange = root.findViewById(R.id.volume_progressBar)
        brightnessChange = root.findViewById(R.id.brightness_progressBar)

        // The drag indicators stay hidden until the first drag step shows them.
        binding.volumeIcon.visibility = INVISIBLE
        binding.volumeProgressBar.visibility = INVISIBLE
        binding.brightnessIcon.visibility = INVISIBLE
        binding.brightnessProgressBar.visibility = INVISIBLE

        // Property initializers declared below, such as isRtl = false, run before this body, so
        // this value stays.
        isRtl = context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

        // Must follow the findViewById calls, since the attribute setters write into secondsView
        // and circleClipTapView.
        initializeAttributes()

        secondsView.isForward = true
        // Pins secondsView to the end edge for forward and starts its animation.
        changeConstraints(true)

        // When the circle animation ends, the seconds counter is hidden and zeroed, so later taps
        // start a new total.
        circleClipTapView.setPerformAtEnd {
            performDoubleTapListener?.onAnimationEnd()
            secondsView.visibility = INVISIBLE
            secondsView.seconds = 0
            secondsView.stop()
        }
    }
    //endregion

    private var maxVolume: Int = 0

    /**
     * Brightness (0..1) saved at the end of the last drag; each drag adds to it.
     */
    private var currentBrightness: Float = 0f

    private var audioManager: AudioManager? = null

    /**
     * brightnessLevel is the live level during a drag; volumeLevel is the stream volume read at
     * drag start, in system steps.
     */
    private var brightnessLevel = 0f
    private var volumeLevel = 0

    private var isRtl = false

    private lateinit var volumeChange: ProgressBar
    private lateinit var brightnessChange: ProgressBar

    private var onVideoReachedStartListener: (() -> Unit)? = null

    var textAppearance: Int = 0
        private set(value) {
            TextViewCompat.setTextAppearance(secondsView.textView, value)
            field = value
        }

    private var tapCircleColor: Int
        get() = circleClipTapView.circleColor
        set(@ColorInt value) {
            circleClipTapView.circleColor = value
        }

    private var circleBackgroundColor: Int
        get() = circleClipTapView.circleBackgroundColor
        set(@ColorInt value) {
            circleClipTapView.circleBackgroundColor = value
        }

    private var animationDuration: Long
        get() = circleClipTapView.animationDuration
        set(value) {
            circleClipTapView.animationDuration = value
        }

    private var arcSize: Float
        get() = circleClipTapView.arcSize
        set(value) {
            circleClipTapView.arcSize = value
        }

    /**
     * The getter reads secondsView, so the backing field only mirrors what was set.
     */
    var iconAnimationDuration: Long = ICON_ANIMATION_DEFAULT_DURATION
        get() = secondsView.cycleDuration
        private set(value) {
            secondsView.cycleDuration = value
            field = value
        }

    @get:DrawableRes
    var icon: Int = 0
        get() = secondsView.icon
        /**
         * Stops the running animation before swapping the drawable.
         */
        private set(@DrawableRes value) {
            secondsView.stop()
            secondsView.icon = value
            field = value
        }

    @Throws(Settings.SettingNotFoundException::class)
    private fun initializeAttributes() {
        if (attrs != null) {
            val typeArray =
                context.obtainStyledAttributes(attrs, R.styleable.Overlay, 0, 0)
            playerViewRef =
                typeArray.getResourceId(R.styleable.Overlay_playerView, NO_PLAYER_VIEW_REFERENCE)

            animationDuration = typeArray.getInt(
                R.styleable.Overlay_animationDuration,
                DEFAULT_ANIMATION_DURATION.toInt(),
            ).toLong()

            seekSeconds = typeArray.getInt(
                R.styleable.Overlay_seekSeconds,
                DEFAULT_SEEK_SECONDS,
            )

            iconAnimationDuration = typeArray.getInt(
                R.styleable.Overlay_iconAnimationDuration,
                ICON_ANIMATION_DEFAULT_DURATION.toInt(),
            ).toLong()

            arcSize = typeArray.getDimensionPixelSize(
                R.styleable.Overlay_arcSize,
                context.resources.getDimensionPixelSize(R.dimen.arc_size),
            ).toFloat()

            tapCircleColor = typeArray.getColor(
                R.styleable.Overlay_tapCircleColor,
                ContextCompat.getColor(context, R.color.tap_circle_color),
            )

            circleBackgroundColor = typeArray.getColor(
                R.styleable.Overlay_backgroundCircleColor,
                ContextCompat.getColor(context, R.color.background_circle_color),
            )

            textAppearance = typeArray.getResourceId(
                R.styleable.Overlay_textAppearance,
                R.style.SecondsTextAppearance,
            )

            icon = typeArray.getResourceId(
                R.styleable.Overlay_yt_icon,
                R.drawable.ic_play_triangle,
            )
            typeArray.recycle()
        } else {
            arcSize = context.resources.getDimensionPixelSize(R.dimen.arc_size).toFloat()
            tapCircleColor = ContextCompat.getColor(context, R.color.tap_circle_color)
            circleBackgroundColor =
                ContextCompat.getColor(context, R.color.background_circle_color)
            animationDuration = DEFAULT_ANIMATION_DURATION
            iconAnimationDuration = ICON_ANIMATION_DEFAULT_DURATION
            seekSeconds = DEFAULT_SEEK_SECONDS
            textAppearance = R.style.SecondsTextAppearance
        }

        audioManager = (context as Activity).getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Volume steps of STREAM_MUSIC, for example 15; 0 when there is no audio manager.
        maxVolume = when (audioManager != null) {
            true -> audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            else -> 0
        }

        // System brightness is stored as 0..255, the window expects 0..1
        currentBrightness = Settings.System.getInt(
            (context as Activity).contentResolver,
            Settings.System.SCREEN_BRIGHTNESS,
        ) / 255.0f
        // A stored 128 gives about 0.502, and the live level starts equal to it.
        brightnessLevel = currentBrightness
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (playerViewRef != NO_PLAYER_VIEW_REFERENCE) {
            // The referenced id must name a DoubleTapSurfaceView in the parent's subtree; the
            // non-null cast throws otherwise.
            playerView = (parent as View).findViewById<View>(playerViewRef) as DoubleTapSurfaceView
        }
    }


    fun setPlayer(player: MediaPlayer) {
        this.player = player
    }


    fun setVolume() {

        // Ten bar units per volume step: with maxVolume 15 the bar runs to 150, and volume 9 shows
        // as 90.
        volumeChange.max = maxVolume * (10)
        volumeLevel = when (audioManager != null) {
            true -> audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
            else -> 0
        }

        volumeChange.progress =
            when (audioManager != null) {
                true -> audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
                else -> 0
            } * 10

        volumeIconChange(volumeChange.progress)
    }

    fun setBrightness() {
        brightnessChange.max = 100
        // Percent of full brightness; for example, 0.5 shows as 50.
        brightnessChange.progress = (brightnessLevel * 100).roundToInt()

        brightnessIconChange(brightnessChange.progress)
    }

    private fun brightnessIconChange(brightnessProgress: Int) {
        // Progress outside 0..100 leaves the icon unchanged.
        when (brightnessProgress) {
            in 70..100 -> binding.brightnessIcon.background =
                context.getDrawable(R.drawable.brightness_max_icon)
            in 40..69 -> binding.brightnessIcon.background =
                context.getDrawable(R.drawable.brightness_mid_icon)
            in 0..39 -> binding.brightnessIcon.background =
                context.getDrawable(R.drawable.brightness_min_icon)
        }
    }

    private fun volumeIconChange(volumeProgress: Int) {
        // With maxVolume 15 the bar runs 0..150: 105 and up shows the max icon, 60..103 the lower
        // one, 1..58 the mute icon, and 0 the off icon.
        when (volumeProgress) {
            in ((maxVolume * 7)..(maxVolume * 10)) -> binding.volumeIcon.background =
                context.getDrawable(R.drawable.volume_icon_max)
            in ((maxVolume * 4)..(maxVolume * 6.9).toInt()) -> binding.volumeIcon.background =
                context.getDrawable(R.drawable.volume_icon_down)
            in (((maxVolume * 0.1).toInt())..(maxVolume * 3.9).toInt()) -> binding.volumeIcon.background =
                context.getDrawable(R.drawable.volume_icon_mute)
            in 0..0 -> binding.volumeIcon.background =
                context.getDrawable(R.drawable.volume_icon_off)

        }
    }


    fun setPerformListener(listener: PerformDoubleTapListener) {
        performDoubleTapListener = listener
    }

    fun setPerformVolumeListener(listener: PerformVolumeListener) {
        performVolumeListener = listener
    }

    fun setPerformBrightnessListener(listener: PerformBrightnessListener) {
        performBrightnessListener = listener
    }

    fun setSeekSeconds(seconds: Int) {
        seekSeconds = seconds
    }

    fun setOnReachedStartListener(listener: () -> Unit) {
        onVideoReachedStartListener = listener
    }


    /**
     * Clones the current constraints, moves secondsView to the end edge (true) or the start edge
     * (false), starts its animation and applies the set.
     */
    private fun changeConstraints(doubleTapMode: Boolean) {
        val constraints = ConstraintSet()
        constraints.clone(rootLayout)
        if (doubleTapMode) {
            constraints.clear(secondsView.id, ConstraintSet.START)
            constraints.connect(
                secondsView.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
            )

        } else {
            constraints.clear(secondsView.id, ConstraintSet.END)
            constraints.connect(
                secondsView.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
            )
        }
        secondsView.start()

        constraints.applyTo(rootLayout)
    }

    private fun forward() {
        // Seeks only while the player exists, is not released and is playing; a paused player is
        // left alone.
        if (this.player == null || player!!.isReleased ||
            this.player != null && !this.player!!.isPlaying) return

        // Each tap adds seekSeconds to the shown total and re-arms the double-tap timeout; for
        // example, time 60000 ms with 15 s moves to 75000.
        secondsView.seconds += seekSeconds
        playerView?.keepInDoubleTapMode()
        this.player?.setTime(player?.time?.plus(seekSeconds * 1000) ?: 0L)
    }

    private fun rewind() {
        if (this.player == null || player!!.isReleased ||
            this.player != null && !this.player!!.isPlaying) return

        secondsView.seconds += seekSeconds
        playerView?.keepInDoubleTapMode()
        // Subtracts at most the current time, so the position never goes below zero: at 8000 ms
        // with 15 s it subtracts 8000 and lands on 0, which fires the reached-start listener.
        this.player?.setTime(
            this.player?.time?.minus(min((seekSeconds * 1000).toLong(), player?.time ?: 0L)) ?: 0L
        )
        if ((this.player?.time ?: 0L) <= 0) onVideoReachedStartListener?.invoke()
    }

    /**
     * Nothing happens here, because the second tap's up already reaches onDoubleTapProgressUp,
     * which does the first seek.
     */
    override fun onDoubleTapStarted(posX: Float, posY: Float) {}

    override fun onDoubleTapProgressUp(posX: Float, posY: Float) {

        // Called for each tap's up in double-tap mode; performDoubleTapListener picks the zone,
        // and with no listener or no zone nothing happens.
        if (player == null || playerView == null) return

        val tapRight = performDoubleTapListener?.shouldDoubleTap(player!!, playerView!!, posX)

        // Only while the overlay itself is not VISIBLE does a tap in a zone trigger
        // onAnimationStart and show the counter and circle.
        if (visibility != VISIBLE) {
            when (tapRight) {
                null -> return
                else -> {
                    performDoubleTapListener?.onAnimationStart()
                    secondsView.visibility = VISIBLE
                    circleClipTapView.visibility = VISIBLE
                    secondsView.start()
                }
            }
        }

        if (tapRight == DOUBLE_TAP_REWIND) {
            // Switching direction moves the counter to the other edge and restarts the total at
            // zero.
            if (secondsView.isForward) {
                changeConstraints(false)
                secondsView.isForward = false
                secondsView.seconds = 0
            }
            // The circle animation restarts from the new tap point.
            circleClipTapView.resetAnimation {
                circleClipTapView.updatePosition(posX, posY)
            }
            rewind()

        } else if (tapRight == DOUBLE_TAP_FORWARD) {
            if (!secondsView.isForward) {
                changeConstraints(true)
                secondsView.isForward = true
                secondsView.seconds = 0
            }
            circleClipTapView.resetAnimation {
                circleClipTapView.updatePosition(posX, posY)
            }
            forward()
        }
    }

    /**
     * Runs on touch-down on the brightness side and resyncs the bar with the saved level.
     */
    override fun onBrightnessChangingStarted() {
        brightnessLevel = currentBrightness
        brightnessChange.progress = (brightnessLevel * 100).roundToInt()

        brightnessIconChange(brightnessChange.progress)
    }

    override fun onBrightnessChangingFinished() {
        // Runs from the gesture listener's delayed finish, about 1 s after the mode is cancelled,
        // unless a new drag removed it.
        binding.brightnessProgressBar.visibility = INVISIBLE
        binding.brightnessIcon.visibility = INVISIBLE
        performBrightnessListener?.onChangeBrightnessEnd()
    }

    override fun onBrightnessLevelSave() {
        // Runs when brightness mode is cancelled, before that delay, so the next drag adds to
        // where this one ended.
        currentBrightness = brightnessLevel
    }

    override fun onVolumeChangingStarted() {
        // Rereads the stream volume at each touch-down, so changes made by other means since the
        // last drag become the new base.
        volumeLevel = when (audioManager != null) {
            true -> audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
            else -> 0
        }
    }

    override fun onVolumeChangingFinished() {
        binding.volumeIcon.visibility = INVISIBLE
        binding.volumeProgressBar.visibility = INVISIBLE
        performVolumeListener?.onChangeVolumeEnd()
    }


    /**
     * The counter and circle are hidden by the performAtEnd callback set in the constructor
     * instead.
     */
    override fun onDoubleTapFinished() {
    }

    override fun onBrightnessProgressUp(posX: Float, posY: Float) {

        // posY is twice the upward drag fraction: a saved 0.4 plus a drag of a tenth of the screen
        // height (posY 0.2) gives 0.6, which is then clamped to 0..1.
        if (player == null || playerView == null) return

        val shouldBright: Boolean? =
            performBrightnessListener?.shouldChangeBrightness(player!!, playerView!!, posX, isRtl)

        if (visibility != VISIBLE) {
            when (shouldBright) {
                null -> return
                else -> {
                    secondsView.visibility = INVISIBLE
                    circleClipTapView.visibility = INVISIBLE
                    performBrightnessListener?.onChangeBrightnessStart()
                }
            }
        }

        // A null result matches neither zone code, so nothing changes.
        if (shouldBright == BRIGHT_ZONE) {
            val brightDifference = posY
            binding.brightnessIcon.visibility = VISIBLE
            binding.brightnessProgressBar.visibility = VISIBLE

            brightnessLevel = brightDifference + (currentBrightness)
            brightnessLevel = brightnessLevel.coerceIn(0f, 1f)

            // The attributes must be assigned back for the window to apply the new
            // screenBrightness. That value overrides the system level for this window only and
            // leaves the stored setting as it is.
            val layoutParams: WindowManager.LayoutParams = (context as Activity).window.attributes
            layoutParams.screenBrightness = brightnessLevel
            (context as Activity).window.attributes = layoutParams


            brightnessIconChange((brightnessLevel * 100).toInt())

            brightnessChange.progress = (brightnessLevel * 100).toInt()

        }
    }


    override fun onVolumeChangingProgressUp(posX: Float, posY: Float) {

        // For example, with maxVolume 15, a starting volume of 6 and a drag of a quarter of the
        // screen height (posY 0.5): 6 + 7.5 = 13.5, clamped to 0..15, set as 13 with the bar at
        // 135.
        if (player == null || playerView == null) return

        val shouldVolume: Boolean? =
            performVolumeListener?.shouldChangeVolume(player!!, playerView!!, posX, isRtl)

        if (visibility != VISIBLE) {
            when (shouldVolume) {
                null -> return
                else -> {
                    secondsView.visibility = INVISIBLE
                    circleClipTapView.visibility = INVISIBLE
                    performVolumeListener?.onChangeVolumeStart()
                }
            }
        }
        if (shouldVolume == VOLUME_ZONE) {

            binding.volumeIcon.visibility = VISIBLE
            binding.volumeProgressBar.visibility = VISIBLE

            val newVolume = (volumeLevel + posY * maxVolume).coerceIn(
                0f,
                maxVolume.toFloat(),
            )

            // Flags 0 sets the volume without showing the system volume panel.
            audioManager?.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                newVolume.toInt(),
                0,
            )

            volumeChange.progress = (newVolume * 10).toInt()

            volumeIconChange(volumeChange.progress)

        }
    }
}
