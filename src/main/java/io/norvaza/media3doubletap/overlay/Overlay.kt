/*
 * Draws the gesture feedback shown over a media3 player: a double-tap seek animation with a
 * running seconds counter, and volume and brightness bars with icons. Gesture code calls the
 * PlayerDoubleTapListener, PlayerVolumeListener and PlayerBrightnessListener callbacks. Each
 * ...ProgressUp call asks the matching Perform listener whether to act and in which direction,
 * then seeks the Player, sets the music stream volume through AudioManager, or sets the Activity
 * window brightness. Brightness is kept as a 0..1 float: currentBrightness is the committed value
 * and brightnessLevel the live one, while volumeLevel holds the stream index taken when a volume
 * drag starts. setPlayer must be called and the playerView attribute must resolve in the parent on
 * attach, or all three progress callbacks return early.
 */
package io.norvaza.media3doubletap.overlay

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.media3.common.C
import androidx.media3.common.Player
import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import io.norvaza.media3doubletap.DoubleTapPlayerView
import io.norvaza.media3doubletap.PerformBrightnessListener
import io.norvaza.media3doubletap.PerformDoubleTapListener
import io.norvaza.media3doubletap.PerformVolumeListener
import io.norvaza.media3doubletap.PlayerBrightnessListener
import io.norvaza.media3doubletap.PlayerDoubleTapListener
import io.norvaza.media3doubletap.PlayerVolumeListener
import io.norvaza.media3doubletap.R
import io.norvaza.media3doubletap.databinding.OverlayBinding
import io.norvaza.media3doubletap.isRtl
import io.norvaza.media3doubletap.overlay.views.CircleClipTapView
import io.norvaza.media3doubletap.overlay.views.SecondsView
import kotlin.math.roundToInt

/**
 * Both constructors declare SettingNotFoundException because initializeAttributes reads the system
 * brightness with Settings.System.getInt without a default.
 */
class Overlay @Throws(Settings.SettingNotFoundException::class) constructor(
    context: Context,
    private val attrs: AttributeSet?
) : ConstraintLayout(context, attrs), PlayerDoubleTapListener, PlayerVolumeListener,
    PlayerBrightnessListener {

    // Inflated before bindingDelegate below, whose edit-mode binding looks up the layout's views.
    init {
        LayoutInflater.from(context).inflate(R.layout.overlay, this, true)
    }

    /**
     * In the layout editor the binding is built at once from the views inflated above; at runtime
     * LazyViewBindingProperty binds on first access, which happens in the init block below.
     */
    private val bindingDelegate: ViewBindingProperty<Overlay, OverlayBinding> = if (isInEditMode) {
        EagerViewBindingProperty(OverlayBinding.bind(this))
    } else {
        LazyViewBindingProperty(emptyVbCallback(), OverlayBinding::bind)
    }

    private val binding by bindingDelegate

    private var playerView: DoubleTapPlayerView? = null
    private var player: Player? = null
    /**
     * Resource id from the playerView attribute, resolved against the parent view in
     * onAttachedToWindow.
     */
    private var playerViewRef: Int = NO_PLAYER_VIEW_REFERENCE
    /**
     * Highest STREAM_MUSIC index; the volume bar uses ten times this as its max.
     */
    private var maxVolume = 0

    /**
     * volumeLevel is the stream index when a volume drag began; brightnessLevel is the live 0..1
     * value during a drag, and currentBrightness the committed value that each drag is offset
     * from.
     */
    private var volumeLevel = 0
    private var brightnessLevel = 0F
    private var currentBrightness = 0F

    private var performDoubleTapListener: PerformDoubleTapListener? = null
    private var performVolumeListener: PerformVolumeListener? = null
    private var performBrightnessListener: PerformBrightnessListener? = null
    /**
     * Seconds moved per tap in either direction, and also the amount added to the counter shown in
     * secondsView.
     */
    private var seekSeconds = 0
    private var onVideoReachedStartListener: (() -> Unit)? = null

    private var audioManager: AudioManager? = null

    private lateinit var rootLayout: ConstraintLayout
    private lateinit var secondsView: SecondsView
    private lateinit var circleClipTapView: CircleClipTapView
    private lateinit var volumeChange: ProgressBar
    private lateinit var brightnessChange: ProgressBar

    /**
     * The setter touches secondsView, so it can only be assigned once the init block has looked
     * that view up.
     */
    var textAppearance: Int = 0
        private set(value) {
            TextViewCompat.setTextAppearance(secondsView.textView, value)
            field = value
        }


    init {
        rootLayout = findViewById(R.id.root_constraint_layout)
        secondsView = findViewById(R.id.seconds_view)
        circleClipTapView = findViewById(R.id.circle_clip_tap_view)
        volumeChange = findViewById(R.id.volume_progressBar)
        brightnessChange = findViewById(R.id.brightness_progressBar)
        // The volume and brightness indicators start hidden; each ...ProgressUp call shows its
        // pair and the matching ...ChangingFinished call hides it again.
        binding.apply {
            volumeIcon.visibility = View.INVISIBLE
            volumeProgressBar.visibility = View.INVISIBLE
            brightnessIcon.visibility = View.INVISIBLE
            brightnessProgressBar.visibility = View.INVISIBLE
        }

        initializeAttributes()
        // Starts in the forward layout, so the first rewind tap is treated as a change of
        // direction in onDoubleTapProgressUp.
        secondsView.isForward = DOUBLE_TAP_FORWARD
        changeConstraints(DOUBLE_TAP_FORWARD)
        // When the circle animation ends, the counter is hidden and reset to zero, so the next tap
        // sequence counts from zero.
        circleClipTapView.setPerformAtEnd {
            performDoubleTapListener?.onAnimationEnd()
            secondsView.visibility = View.INVISIBLE
            secondsView.seconds = 0
            secondsView.stop()
        }
    }

    @Throws(Settings.SettingNotFoundException::class)
    constructor(context: Context) : this(context, null) {
        // Only this constructor hides the overlay; the two-argument one used by inflation leaves
        // visibility as the layout sets it.
        visibility = View.INVISIBLE
    }

    @Throws(Settings.SettingNotFoundException::class)
    private fun initializeAttributes() {
        // With attributes, each value falls back to a resource or constant default when unset;
        // without them only the run branch's defaults apply, and playerViewRef and icon keep their
        // initial values.
        attrs?.let {
            val typeArray =
                context.obtainStyledAttributes(it, R.styleable.Overlay, 0, 0)

            playerViewRef =
                typeArray.getResourceId(R.styleable.Overlay_playerView, NO_PLAYER_VIEW_REFERENCE)
            animationDuration =
                typeArray.getInt(
                    R.styleable.Overlay_animationDuration,
                    DEFAULT_ANIMATION_DURATION.toInt()
                ).toLong()
            seekSeconds = typeArray.getInt(R.styleable.Overlay_seekSeconds, DEFAULT_SEEK_SECONDS)
            iconAnimationDuration = typeArray.getInt(R.styleable.Overlay_iconAnimationDuration, ICON_ANIMATION_DEFAULT_DURATION.toInt()).toLong()
            arcSize = typeArray.getDimensionPixelSize(
                R.styleable.Overlay_arcSize,
                context.resources.getDimensionPixelSize(R.dimen.arc_size)
            ).toFloat()
            tapCircleColor = typeArray.getColor(
                R.styleable.Overlay_tapCircleColor,
                ContextCompat.getColor(context, R.color.tap_circle_color)
            )
            circleBackgroundColor = typeArray.getColor(
                R.styleable.Overlay_backgroundCircleColor,
                ContextCompat.getColor(context, R.color.background_circle_color)
            )

            textAppearance = typeArray.getResourceId(
                R.styleable.Overlay_textAppearance,
                R.style.SecondsTextAppearance
            )

            icon = typeArray.getResourceId(R.styleable.Overlay_yt_icon,
                R.drawable.ic_play_triangle
            )

            // Returns the TypedArray for reuse, so no reads may follow it.
            typeArray.recycle()
        } ?: run {
            arcSize = context.resources.getDimensionPixelSize(R.dimen.arc_size).toFloat()
            tapCircleColor = ContextCompat.getColor(context, R.color.tap_circle_color)
            circleBackgroundColor =
                ContextCompat.getColor(context, R.color.background_circle_color)
            animationDuration = DEFAULT_ANIMATION_DURATION
            iconAnimationDuration = ICON_ANIMATION_DEFAULT_DURATION
            seekSeconds = DEFAULT_SEEK_SECONDS
            textAppearance = R.style.SecondsTextAppearance
        }
        // The context must be an Activity here, for both constructors.
        audioManager = (context as Activity).getSystemService(Context.AUDIO_SERVICE) as AudioManager
        maxVolume = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 0
        // SCREEN_BRIGHTNESS is on a 0..255 scale, so dividing by 255 gives 0..1; for example, 153
        // becomes 0.6.
        currentBrightness=
            Settings.System.getInt(
                (context as Activity).contentResolver,
                Settings.System.SCREEN_BRIGHTNESS
            ).toFloat() / 255F
        brightnessLevel = currentBrightness
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Without the attribute, playerView stays null and every progress callback does nothing.
        if (playerViewRef != NO_PLAYER_VIEW_REFERENCE) {

            // used to help detect which view the overlay is controlling
            val parentView = this.parent as View
            playerView = parentView.findViewById<View>(playerViewRef) as DoubleTapPlayerView
        }
    }

    fun setPlayer(player: Player) {
        this.player = player
    }

    /**
     * With maxVolume 15 the max is 150; a stream index of 9 gives progress 90, which selects
     * volume_icon_down.
     */
    fun setVolume(){
        volumeChange.max = maxVolume*10
        volumeLevel= audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0
        // progress is kept on the same scale as the max: volume steps * 10
        volumeChange.progress =
            (audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0) * 10
        volumeIconChange(volumeChange.progress)

    }

    /**
     * A brightnessLevel of 0.65 gives progress 65 and the mid icon.
     */
    fun setBrightness(){
        brightnessChange.max = 100
        brightnessChange.progress = (brightnessLevel * 100).roundToInt()
        brightnessIconChange(brightnessChange.progress)
    }

    private fun brightnessIconChange(brightnessProgress: Int){
        binding.apply {
            // Bands on 0..100 are 70..100 for max, 40..69 for mid and 0..39 for min; values
            // outside 0..100 leave the icon unchanged.
            if(70<= brightnessProgress &&  brightnessProgress<101)
                brightnessIcon.background = context.getDrawable(R.drawable.brightness_max_icon)
            else if(40<= brightnessProgress && brightnessProgress<70)
                brightnessIcon.background = context.getDrawable(R.drawable.brightness_mid_icon)
            else if(0<=brightnessProgress && brightnessProgress<40)
                brightnessIcon.background = context.getDrawable(R.drawable.brightness_min_icon)
        }
    }

    private fun volumeIconChange(volumeProgress: Int){
        binding.apply {
            // Bands scale with maxVolume on the 0..maxVolume*10 progress scale; with maxVolume 15
            // they are 105..150 for max, 60..103.5 for down, 1..58.5 for mute and 0 for off.
            if(volumeProgress<=maxVolume*10 && maxVolume*7<= volumeProgress)
                volumeIcon.background = context.getDrawable(R.drawable.volume_icon_max)
            else if(volumeProgress<=maxVolume*6.9 && maxVolume*4<= volumeProgress)
                volumeIcon.background = context.getDrawable(R.drawable.volume_icon_down)
            else if(volumeProgress<=maxVolume*3.9 && (maxVolume*.1).toInt()<= volumeProgress)
                volumeIcon.background = context.getDrawable(R.drawable.volume_icon_mute)
            else if(volumeProgress==0)
                volumeIcon.background = context.getDrawable(R.drawable.volume_icon_off)
        }
    }

    /**
     * These four properties have no backing field and forward straight to circleClipTapView, so
     * they work only after that lateinit view is assigned.
     */
    private var tapCircleColor: Int
        get() = circleClipTapView.circleColor
        set(value) { circleClipTapView.circleColor = value }

    private var circleBackgroundColor: Int
        get() = circleClipTapView.circleBackgroundColor
        set(value) { circleClipTapView.circleBackgroundColor = value }

    private var animationDuration: Long
        get() = circleClipTapView.animationDuration
        set(value) { circleClipTapView.animationDuration = value }

    private var arcSize: Float
        get() = circleClipTapView.arcSize
        set(value) { circleClipTapView.arcSize = value }

    /**
     * The getter reads secondsView. This initializer runs after the init block and resets the
     * backing field, but that does not change what callers see.
     */
    var iconAnimationDuration: Long = ICON_ANIMATION_DEFAULT_DURATION
        get() = secondsView.cycleDuration
        private set(value) {
            secondsView.cycleDuration = value
            field = value
        }

    var icon: Int = 0
        get() = secondsView.icon
        private set(value) {
            // Stops any running seconds animation before the icon is swapped.
            secondsView.stop()
            secondsView.icon = value
            field = value
        }

    fun setPerformListener(listener: PerformDoubleTapListener) {
        this.performDoubleTapListener = listener
    }

    fun setPerformVolumeListener(listener: PerformVolumeListener){
        this.performVolumeListener=listener
    }

    fun setPerformBrightnessListener(listener: PerformBrightnessListener){
        this.performBrightnessListener=listener
    }

    fun setSeekSeconds(seconds: Int) {
        this.seekSeconds = seconds
    }

    fun setOnReachedStartListener(listener: () -> Unit) {
        this.onVideoReachedStartListener = listener
    }

    override fun onDoubleTapStarted(posX: Float, posY: Float) {}

    override fun onDoubleTapFinished() {}

    /**
     * Throws away any uncommitted drag value by starting again from currentBrightness.
     */
    override fun onBrightnessChangingStarted() {
        brightnessLevel=currentBrightness
        brightnessChange.progress = (brightnessLevel * 100).roundToInt()
        brightnessIconChange(brightnessChange.progress)
    }

    override fun onBrightnessChangingFinished() {
        binding.apply {
            brightnessProgressBar.visibility=View.INVISIBLE
            brightnessIcon.visibility = View.INVISIBLE
        }
        performBrightnessListener?.onChangeBrightnessEnd()
    }

    /**
     * Commits the live level so the next drag starts from it; until this is called, each drag
     * restarts from the older value.
     */
    override fun onBrightnessLevelSave() {
        currentBrightness=brightnessLevel
    }

    override fun onVolumeChangingStarted() {
        volumeLevel = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0
    }

    override fun onVolumeChangingFinished() {
        binding.apply {
            volumeIcon.visibility = View.INVISIBLE
            volumeProgressBar.visibility = View.INVISIBLE
        }
        performVolumeListener?.onChangeVolumeEnd()
    }

    override fun onBrightnessProgressUp(posX: Float, posY: Float) {
        // Nothing happens without a player and a resolved player view.
        val exoPlayer = player ?: return
        val playerView = playerView ?: return
        // A null answer means the gesture is not a brightness change; with no listener set it is
        // always null.
        val shouldChange = performBrightnessListener?.shouldChangeBrightness(
            exoPlayer,
            playerView,
            posX,
            isRtl(context)
        )
        // While the overlay is hidden this is the first movement of a gesture: a null answer ends
        // it, otherwise the double-tap views are hidden and the listener is told the change
        // starts. Later calls, with the overlay visible, skip this block.
        if (visibility != VISIBLE) {
            shouldChange?: return
            secondsView.visibility = View.INVISIBLE
            circleClipTapView.visibility = View.INVISIBLE
            performBrightnessListener?.onChangeBrightnessStart()
        }
        // Only BRIGHT_ZONE (false) acts here; VOLUME_ZONE (true) or null fall through without
        // effect.
        if (shouldChange == BRIGHT_ZONE) {
            binding.apply {
                brightnessIcon.visibility = View.VISIBLE
                brightnessProgressBar.visibility = View.VISIBLE
            }
            // posY is added to the committed level as it is, then clamped: 0.4 plus 0.25 gives
            // 0.65, shown as 65 with the mid icon, and 0.4 plus 0.8 gives 1.2, clamped to 1.0.
            brightnessLevel=currentBrightness+posY
            brightnessLevel = brightnessLevel.coerceIn(0f, 1f)
            val window = (context as? Activity)?.window
            val layoutParams = window?.attributes
            // The change applies to this Activity's window only, and takes effect once the
            // attributes are assigned back to the window.
            layoutParams?.screenBrightness = brightnessLevel
            (context as? Activity)?.window?.attributes = layoutParams
            brightnessIconChange((brightnessLevel*100).toInt())
            brightnessChange.progress=(brightnessLevel*100).toInt()
        }
    }

    override fun onVolumeChangingProgressUp(
        posX: Float,
        posY: Float
    ) {
        val exoPlayer = player ?: return
        val playerView = playerView ?: return
        val shouldChange = performVolumeListener?.shouldChangeVolume(
            exoPlayer,
            playerView,
            posX,
            isRtl(context)
        )
        if (visibility != VISIBLE) {
            shouldChange?: return
            secondsView.visibility = View.INVISIBLE
            circleClipTapView.visibility = View.INVISIBLE
            performVolumeListener?.onChangeVolumeStart()
        }
        // Only VOLUME_ZONE (true) acts; a brightness answer or null does nothing here.
        if (shouldChange == VOLUME_ZONE) {
            binding.apply {
                volumeIcon.visibility = View.VISIBLE
                volumeProgressBar.visibility = View.VISIBLE
            }
            // volumeLevel 6, maxVolume 15 and posY 0.2 give 9.0, which is clamped to 0..maxVolume;
            // flag 0 asks for no system volume UI.
            var volume = volumeLevel + maxVolume * posY
            volume = volume.coerceIn(0f, maxVolume.toFloat())

            audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, volume.toInt(), 0)
            // Progress uses the float before truncation, so 9.6 sets the stream to 9 but shows
            // progress 96.
            volumeChange.progress = (10*volume).toInt()
            volumeIconChange(volumeChange.progress)
        }
    }

    override fun onDoubleTapProgressUp(posX: Float, posY: Float) {
        val exoPlayer = player ?: return
        val playerView = playerView ?: return

        // A null answer means the tap is ignored.
        val shouldDoubleTap = performDoubleTapListener?.shouldDoubleTap(
            exoPlayer,
            playerView,
            posX
        )

        // On the first tap of a sequence, the listener is told the animation starts, and both
        // views are shown with the counter running.
        if (visibility != VISIBLE) {
            shouldDoubleTap ?: return
            performDoubleTapListener?.onAnimationStart()
            secondsView.visibility = View.VISIBLE
            circleClipTapView.visibility = View.VISIBLE
            secondsView.start()
        }

        // On a change of direction the counter moves to the opposite side and restarts from zero,
        // so it counts only taps in the current direction.
        if (shouldDoubleTap == DOUBLE_TAP_REWIND) {
            if (secondsView.isForward) {
                changeConstraints(DOUBLE_TAP_REWIND)
                secondsView.isForward = DOUBLE_TAP_REWIND

                secondsView.seconds = 0
            }
            // resetAnimation gets the position update as a block, which moves the circle to the
            // tap point.
            circleClipTapView.resetAnimation { circleClipTapView.updatePosition(posX, posY) }
            rewind()
        } else if (shouldDoubleTap == DOUBLE_TAP_FORWARD) {
            if (!secondsView.isForward) {
                changeConstraints(DOUBLE_TAP_FORWARD)
                secondsView.isForward = DOUBLE_TAP_FORWARD

                secondsView.seconds = 0
            }
            circleClipTapView.resetAnimation { circleClipTapView.updatePosition(posX, posY) }
            forward()
        }
    }

    /**
     * The counter rises by seekSeconds per tap; the target is clamped to the duration when known,
     * so at 100 s with 15 s per tap and a 110 s duration it seeks to 110 s.
     */
    private fun forward() {
        secondsView.seconds = secondsView.seconds + seekSeconds
        playerView?.keepInDoubleTapMode()
        player?.let { p ->
            var position = p.currentPosition + seekSeconds * 1000L
            if (p.duration != C.TIME_UNSET) position = position.coerceAtMost(p.duration)
            p.seekTo(position)
        }
    }

    /**
     * The counter also rises here, and isForward shows the direction; the target is clamped at
     * zero, so at 10 s with 15 s per tap it seeks to 0.
     */
    private fun rewind() {
        secondsView.seconds = secondsView.seconds + seekSeconds
        playerView?.keepInDoubleTapMode()
        player?.let { p -> p.seekTo((p.currentPosition - seekSeconds * 1000L).coerceAtLeast(0L)) }

        // The position is read after the seek, so landing at 0 calls onVideoReachedStartListener.
        if ((player?.currentPosition ?: 0L) <= 0L) {
            onVideoReachedStartListener?.invoke()
        }
    }

    /**
     * true (forward) pins secondsView to the parent's right edge and false to its left; the
     * opposite edge is cleared first so the two constraints do not pull against each other.
     */
    private fun changeConstraints(doubleTapMode: Boolean) {
        ConstraintSet().apply {
            this.clone(rootLayout)
            if (doubleTapMode) {
                this.clear(secondsView.id, ConstraintSet.LEFT)
                this.connect(
                    secondsView.id,
                    ConstraintSet.RIGHT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT
                )
            } else {
                this.clear(secondsView.id, ConstraintSet.RIGHT)
                this.connect(
                    secondsView.id,
                    ConstraintSet.LEFT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.LEFT
                )
            }
            secondsView.start()
            applyTo(rootLayout)
        }
    }

    companion object {
        private const val NO_PLAYER_VIEW_REFERENCE = -1
        private const val DEFAULT_ANIMATION_DURATION = 650L
        private const val ICON_ANIMATION_DEFAULT_DURATION = 750L
        private const val DEFAULT_SEEK_SECONDS = 15
        /**
         * Boolean answers from the Perform listeners, where true means forward or volume and false
         * means rewind or brightness; the forward and rewind values also choose the side in
         * changeConstraints.
         */
        private const val DOUBLE_TAP_FORWARD = true
        private const val DOUBLE_TAP_REWIND = false
        private const val VOLUME_ZONE = true
        private const val BRIGHT_ZONE = false
    }
}
