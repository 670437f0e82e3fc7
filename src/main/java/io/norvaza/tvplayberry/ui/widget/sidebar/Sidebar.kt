/*
 * Builds a TV navigation sidebar from a fixed layout of ten buttons and keeps three pieces of
 * state in step: which button is selected (active), which one has D-pad focus, and whether the
 * panel is compact or widened. Focus entering the root view marks the panel non-compact, and D-pad
 * keys on the root either move focus along the button list, open the panel with a width and
 * clock-size animation, or collapse it at once. Clicks on the root or on a button map the view to
 * a Button value and pass it to the replaceable onClick callback. A TextClock shows the time with
 * an AM/PM suffix, and a lifecycle observer collapses the panel when the host activity stops.
 */
package io.norvaza.tvplayberry.ui.widget.sidebar

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextClock
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.norvaza.core.utils.DirectionUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.launch
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.ImageUtils
import io.norvaza.tvplayberry.ui.activity.base.AbsActivity
import java.util.TimeZone

class Sidebar(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), LifecycleObserver {
    companion object {
        /**
         * Shared by the width animator and the clock text-size animator, so the two run side by
         * side for the same length of time.
         */
        private const val ANIMATION_DURATION_MS = 200L
    }

    /**
     * Each value matches exactly one view id in the layout, and getButton and getElement convert
     * between the two in both directions.
     */
    enum class Button {
        SEARCH,
        MOVIES,
        TV_SHOWS,
        SPORTS_VOD,
        LIVE_TV,
        TV_GUIDE,
        MY_LIST,
        RECENT,
        LOG_OUT,
        SETTINGS
    }

    /**
     * List order is the D-pad order used by focusNext; hideButton removes entries, so hidden
     * buttons (except SETTINGS) are skipped when moving focus.
     */
    private val buttonList = mutableListOf<ISidebarElement>()
    private var selectedButton: ISidebarElement? = null
    private var focusedButton: ISidebarElement? = null
        set(value) {
            field = value
            buttonList.forEach {
                it.focused = it == value
            }
        }
    var isCompact = true
        /**
         * The divider is shown only while the panel is not compact.
         */
        private set(value) {
            field = value
            findViewById<View>(R.id.divider).visibility = if (value) View.GONE else View.VISIBLE
        }
    /**
     * If this is true when the root gains focus, the panel opens with an animation; any key event
     * on the root sets it back to false.
     */
    var isBackPressed = false
    /**
     * Set only when the open animation finishes without interruption; forceClose and
     * onActivityStop clear it, and while it is true animateOpen does nothing.
     */
    var isOpened = false
    /**
     * Clearing this while an animation runs makes both animators skip their remaining frames,
     * freezing width and text size, and stops isOpened from being set.
     */
    private var isAnimating = false
    var enabledButton: Button?
        get() = getButton(selectedButton)
        set(value) {
            selectedButton = getElement(value)
            buttonList.forEach { item ->
                item.active = item == selectedButton
            }
        }
    /**
     * By default a click just selects the clicked button; callers may replace this to add
     * navigation.
     */
    var onClick: (Button) -> Unit = {
        enabledButton = it
    }
    var onBackPressed: () -> Unit = {}

    init {
        // The observer is registered only when the context is an AbsActivity, so onActivityStop
        // runs only in that case.
        inflate(context, R.layout.side_bar_layout, this)
        (context as? AbsActivity)?.lifecycle?.addObserver(this)
        // The order here sets the up/down focus order.
        buttonList.addAll(listOf<SidebarButton>(
            findViewById(R.id.search_button),
            findViewById(R.id.movies_button),
            findViewById(R.id.tv_shows_button),
            findViewById(R.id.sports_vod_button),
            findViewById(R.id.live_tv_button),
            findViewById(R.id.tv_guide_button),
            findViewById(R.id.my_list_button),
            findViewById(R.id.recent_button),
            findViewById(R.id.log_out_button),
            findViewById(R.id.settings_button)
        ))
        // Gaining focus widens the state and starts focus on the selected button; losing focus
        // marks compact and clears every focus flag.
        findViewById<ConstraintLayout>(R.id.root).setOnFocusChangeListener { _, hasFocus ->
            isCompact = !hasFocus
            if (isBackPressed) {
                animateOpen()
            }
            focusedButton = if (hasFocus){
                selectedButton
            } else {
                null
            }
        }
        // isBackPressed is reset before anything else, so only a focus change that comes before
        // any key on the root can trigger the opening animation.
        findViewById<ConstraintLayout>(R.id.root).setOnKeyListener { _, keyCode, event ->
            isBackPressed = false
            // Focus moves on key down, while the other actions wait for key up, so each press acts
            // once.
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        focusNext(-1)
                    }
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        focusNext(1)
                    }
                }
            }
            if (event.action == KeyEvent.ACTION_UP) {
                when (keyCode) {
                    DirectionUtils.getDPadDirection(context, KeyEvent.KEYCODE_DPAD_RIGHT) -> {
                        // Compact is set before forceClose because forceClose only shrinks the
                        // panel when isCompact is true at the time its block runs; clearing
                        // isAnimating freezes an open animation still in progress.
                        isCompact = true
                        isAnimating = false
                        forceClose()
                        clearFocus()
                    }
                    DirectionUtils.getDPadDirection(context, KeyEvent.KEYCODE_DPAD_LEFT) -> {
                        animateOpen()
                    }
                    // Pressing select during the open animation only stops it; otherwise the panel
                    // collapses whichever button is focused.
                    KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                        isCompact = true
                        if (isAnimating) {
                            isAnimating = false
                        } else if (getButton(selectedButton)?.name == getButton(focusedButton)?.name) {
                            forceClose()
                        } else if (getButton(selectedButton)?.name != getButton(focusedButton)?.name) {
                            forceClose()
                        }
                    }
                    KeyEvent.KEYCODE_BACK -> {
                        onBackPressed()
                    }
                }
            }
            // Arrow and back keys are consumed here. Enter and centre return false, so the view's
            // default key handling can go on to click the root, whose listener reports the focused
            // button.
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP,
                KeyEvent.KEYCODE_DPAD_DOWN,
                DirectionUtils.getDPadDirection(context, KeyEvent.KEYCODE_DPAD_RIGHT),
                DirectionUtils.getDPadDirection(context, KeyEvent.KEYCODE_DPAD_LEFT),
                KeyEvent.KEYCODE_BACK -> true
                else -> false
            }
        }
        // Reports the button that holds focus inside the sidebar, not the one that is selected.
        findViewById<ConstraintLayout>(R.id.root).setOnClickListener {
            getButton(focusedButton)?.let {
                onClick(it)
            }
        }
        // Direct clicks on a button view, such as touch, report that button whatever its focus
        // state.
        buttonList.forEach { element ->
            (element as? View)?.setOnClickListener {
                getButton(element)?.let {
                    onClick(it)
                }
            }
        }
        setupClock()
    }

    private fun setupClock() {
        // Captured by the watcher so that it ignores the one change caused by its own text update;
        // without it, setting the text would call onTextChanged again without end.
        var isTextChangeProgrammatically = false
        findViewById<TextClock>(R.id.current_time).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (isTextChangeProgrammatically) {
                    isTextChangeProgrammatically = false
                    return
                }
                // Each clock tick runs this twice: once to add the AM/PM suffix, then once more
                // where the flag is seen and cleared.
                isTextChangeProgrammatically = true
                findViewById<TextClock>(R.id.current_time).text = "$s ${TimeUtils.getAmPmString(context)}"
            }
        })
    }

    fun updateTimeZone() {
        // Must be called when the system time zone changes, because the clock keeps the zone id
        // given here.
        findViewById<TextClock>(R.id.current_time).timeZone = TimeZone.getDefault().id
    }

    private fun forceClose() {
        // isCompact is read when the launched block runs, so a state change made in between
        // decides whether the panel shrinks.
        launch {
            if (isCompact) {
                val params = findViewById<LinearLayout>(R.id.button_group_layout).layoutParams
                params.width = resources.getDimensionPixelSize(R.dimen.side_bar_width)
                findViewById<LinearLayout>(R.id.button_group_layout).layoutParams = params
                findViewById<TextClock>(R.id.current_time).textSize = context.resources.getDimensionPixelSize(R.dimen.current_time_text_small).toFloat()
                resizeButtons()
                isOpened = false
            }
        }
    }

    private fun resizeButtons() {
        buttonList.forEach {
            it.compact = isCompact
        }
    }

    fun loadLogo(logo: String?) {
        ImageUtils.loadIntoLogo(context, logo, findViewById(R.id.reseller_logo))
    }

    private fun animateOpen() {
        // A second open request while open or mid-animation is ignored.
        if (isOpened || isAnimating) {
            return
        }
        val newMenuWidth = resources.getDimensionPixelSize(R.dimen.side_bar_open_width)
        // Runs while isCompact is already false from the focus listener, so buttons widen before
        // the panel grows.
        resizeButtons()
        isAnimating = true
        // Starts from the current measured width, so an interrupted open can resume; for example,
        // from 80 px to 240 px the width at the halfway time is 160 px.
        ValueAnimator.ofInt(findViewById<LinearLayout>(R.id.button_group_layout).measuredWidth, newMenuWidth).apply {
            addUpdateListener {
                if (!isAnimating) {
                    return@addUpdateListener
                }
                val params = findViewById<LinearLayout>(R.id.button_group_layout).layoutParams
                params.width = it.animatedValue as Int
                findViewById<LinearLayout>(R.id.button_group_layout).layoutParams = params
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // An interrupted animation leaves isOpened false, so a later left press can
                    // open the panel again.
                    if (isAnimating) {
                        isOpened = true
                    }
                    isAnimating = false
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            duration = ANIMATION_DURATION_MS
            start()
        }
        animateTextClock()
    }

    private fun animateTextClock() {
        // Frames are skipped once isAnimating is cleared, so a collapse during opening stops the
        // clock from growing further.
        ValueAnimator.ofInt(context.resources.getDimensionPixelSize(R.dimen.current_time_text_small), context.resources.getDimensionPixelSize(R.dimen.current_time_text_big)).apply {
            addUpdateListener {
                if (!isAnimating) {
                    return@addUpdateListener
                }
                val updatedAnimationValue = it.animatedValue as Int
                findViewById<TextClock>(R.id.current_time).textSize = updatedAnimationValue.toFloat()
            }
            duration = ANIMATION_DURATION_MS
            start()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Sets the big size exactly at the end, but only if the panel did not collapse
                    // while the clock was animating.
                    if (!isCompact) {
                        findViewById<TextClock>(R.id.current_time).textSize = context.resources.getDimension(R.dimen.current_time_text_big)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
        }
    }

    /**
     * SETTINGS becomes invisible but keeps its layout space and its place in the focus list; any
     * other button is removed from the layout and from the list.
     */
    fun hideButton(button: Button) {
        (getElement(button) as? View)?.visibility = if (button == Button.SETTINGS) View.INVISIBLE else View.GONE
        if (button != Button.SETTINGS) {
            getElement(button)?.let {
                buttonList.remove(it)
            }
        }
    }

    private fun focusNext(increment: Int) {
        // indexOf gives -1 for a null or removed focus, so moving down lands on the first button
        // and moving up does nothing; past either end nothing changes, with no wrap-around.
        buttonList.getOrNull(buttonList.indexOf(focusedButton) + increment)?.let {
            focusedButton = it
        }
    }

    internal fun getButton(element: ISidebarElement?): Button? {
        // Looks up each view on every call and compares the element with it; anything that does
        // not match gives null.
        return when (element) {
            findViewById<SidebarButton>(R.id.search_button) -> Button.SEARCH
            findViewById<SidebarButton>(R.id.movies_button) -> Button.MOVIES
            findViewById<SidebarButton>(R.id.tv_shows_button) -> Button.TV_SHOWS
            findViewById<SidebarButton>(R.id.sports_vod_button) -> Button.SPORTS_VOD
            findViewById<SidebarButton>(R.id.live_tv_button) -> Button.LIVE_TV
            findViewById<SidebarButton>(R.id.tv_guide_button) -> Button.TV_GUIDE
            findViewById<SidebarButton>(R.id.my_list_button) -> Button.MY_LIST
            findViewById<SidebarButton>(R.id.recent_button) -> Button.RECENT
            findViewById<SidebarButton>(R.id.log_out_button) -> Button.LOG_OUT
            findViewById<SidebarButton>(R.id.settings_button) -> Button.SETTINGS
            else -> null
        }
    }

    private fun getElement(button: Button?): ISidebarElement? {
        // Does the reverse of getButton, and a null value gives null.
        return when (button) {
            Button.SEARCH -> findViewById<SidebarButton>(R.id.search_button)
            Button.MOVIES -> findViewById<SidebarButton>(R.id.movies_button)
            Button.TV_SHOWS -> findViewById<SidebarButton>(R.id.tv_shows_button)
            Button.SPORTS_VOD -> findViewById<SidebarButton>(R.id.sports_vod_button)
            Button.LIVE_TV -> findViewById<SidebarButton>(R.id.live_tv_button)
            Button.TV_GUIDE -> findViewById<SidebarButton>(R.id.tv_guide_button)
            Button.MY_LIST -> findViewById<SidebarButton>(R.id.my_list_button)
            Button.RECENT -> findViewById<SidebarButton>(R.id.recent_button)
            Button.LOG_OUT -> findViewById<SidebarButton>(R.id.log_out_button)
            Button.SETTINGS -> findViewById<SidebarButton>(R.id.settings_button)
            else -> null
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onActivityStop() {
        // Collapses at once without an animation and without touching isCompact or isAnimating, so
        // the panel comes back narrow with a small clock and compact buttons.
        isOpened = false
        val params = findViewById<LinearLayout>(R.id.button_group_layout).layoutParams
        params.width = resources.getDimensionPixelSize(R.dimen.side_bar_width)
        findViewById<LinearLayout>(R.id.button_group_layout).layoutParams = params
        findViewById<TextClock>(R.id.current_time).textSize = context.resources.getDimensionPixelSize(R.dimen.current_time_text_small).toFloat()
        buttonList.forEach {
            it.compact = true
        }
    }
}
