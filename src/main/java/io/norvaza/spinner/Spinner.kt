/*
 * Wraps a platform Spinner inside an inflated FrameLayout, fills it with strings through
 * SpinnerAdapter and styles it with a focus-aware stroke background. XML attributes choose the
 * item and drop-down layouts. Setting data reapplies the brand color and reloads the adapter, and
 * focus changes are mirrored into the adapter. The constructor casts its context to
 * AppCompatActivity and observes that lifecycle, so the view can only be built inside such an
 * activity.
 */
package io.norvaza.spinner

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.norvaza.core.utils.BrandingUtils

class Spinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), LifecycleObserver {

    private var focusColor: Int? = null
    private var maxItems = DEFAULT_MAX_ITEMS
    /**
     * Starts from the dimension resource, and init replaces it when the Spinner_dropDownItemHeight
     * attribute is set.
     */
    private var dropDownItemHeight: Int = resources.getDimensionPixelSize(R.dimen.spinner_dropdown_item_height)

    var data: List<String> = emptyList()
        set(value) {
            field = value
            // With no brand color, the previous background and adapter color stay as they were.
            BrandingUtils.getColor()?.let {
                setDropDownItemBackground(it)
            }
            // Clearing before adding replaces the items instead of appending to them.
            adapter.clear()
            adapter.addAll(field)
            adapter.notifyDataSetChanged()
        }

    private val spinner: android.widget.Spinner
    private lateinit var adapter: SpinnerAdapter

    init {
        FrameLayout.inflate(context, R.layout.spinner_layout, this)

        val rootView = findViewById<FrameLayout>(R.id.root_view)
        // The layout must put the platform Spinner as the first child of root_view, or this cast
        // throws.
        spinner = rootView.getChildAt(0) as android.widget.Spinner

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.Spinner)
        val itemResource =
            typedArray.getResourceId(R.styleable.Spinner_itemResource, R.layout.default_spinner_item)
        val dropDownItemResource = typedArray.getResourceId(
            R.styleable.Spinner_dropDownItemResource,
            R.layout.default_spinner_dropdown_item
        )

        // The lambda reads selectedItem each time it runs, so the adapter always sees the current
        // position rather than the one at construction.
        adapter = SpinnerAdapter(context, itemResource) { selectedItem }
        adapter.setDropDownViewResource(dropDownItemResource)
        maxItems = typedArray.getInteger(R.styleable.Spinner_maxPopUpItems, DEFAULT_MAX_ITEMS)
        dropDownItemHeight =
            typedArray.getDimensionPixelSize(R.styleable.Spinner_dropDownItemHeight, dropDownItemHeight)

        // Recycled only after every attribute has been read, since a recycled TypedArray must not
        // be used again.
        typedArray.recycle()

        spinner.adapter = adapter

        spinner.onFocusChangeListener = object : OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                // The adapter gets the focus state so it can style items according to whether the
                // spinner is focused.
                adapter.isSpinnerFocused = hasFocus
            }
        }

        (context as AppCompatActivity).lifecycle.addObserver(this)
    }

    private fun setFocusColor(value: Int?) {
        // A null color gives a focused state with no stroke, only the fill.
        focusColor = value

        val focusedStrokeDrawable = getColoredStrokeDrawable(value)
        val nonFocusedStrokeDrawable = getColoredStrokeDrawable(
            ContextCompat.getColor(
                context,
                R.color.dark_gray
            )
        )

        val stateListDrawable = StateListDrawable()
        // The focused state has to come before the empty catch-all state, because
        // StateListDrawable uses the first state that matches.
        stateListDrawable.addState(intArrayOf(android.R.attr.state_focused), focusedStrokeDrawable)
        stateListDrawable.addState(intArrayOf(), nonFocusedStrokeDrawable)

        spinner.background = stateListDrawable
    }

    var selectedItem: Int
        get() = spinner.selectedItemPosition
        set(value) {
            spinner.setSelection(value)
        }

    var nextFocusDown: Int
        get() = spinner.nextFocusDownId
        set(value) {
            spinner.nextFocusDownId = value
        }

    // The drop-down takes the view's width and opens just below it
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        spinner.dropDownWidth = w
        // The extra 2 leaves a gap under the view. For example, a 48px-high view opens its popup
        // at offset 50.
        spinner.dropDownVerticalOffset = h + 2
    }

    @Deprecated("Don't use it and remove any use from your code")
    fun setSpinnerBackground(background: Drawable) {
        // no-op
    }

    /**
     * Despite its name, this attaches the listener to the inner spinner as a touch listener.
     */
    fun setOnClickListener(onTouchListener: OnTouchListener) = spinner.setOnTouchListener(onTouchListener)

    /**
     * Only selections are forwarded, without the row id. onNothingSelected is ignored.
     */
    fun setOnItemSelectedListener(itemSelectedListener: (view: View?, position: Int) -> Unit) = spinner
        .setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                itemSelectedListener(view, position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })

    /**
     * Key events go to the inner spinner, not to this wrapper.
     */
    override fun setOnKeyListener(l: OnKeyListener?) = spinner.setOnKeyListener(l)

    /**
     * The same color drives both the border of the closed spinner and the adapter's focus color.
     */
    fun setDropDownItemBackground(focusColor: Int, nonFocusBackground: Drawable? = null) {
        setFocusColor(focusColor)
        adapter.focusColor = focusColor
    }

    /**
     * Every call makes a new drawable with the corner_radius and the black_80 fill. A stroke is
     * added only for a non-null color.
     */
    private fun getColoredStrokeDrawable(strokeColor: Int?): Drawable {
        val cornerRadius = resources.getDimension(R.dimen.corner_radius)
        val strokeWidth = resources.getDimension(R.dimen.stroke_width)

        val gradientDrawable = GradientDrawable()
        gradientDrawable.cornerRadius = cornerRadius

        if (strokeColor != null) {
            gradientDrawable.setStroke(strokeWidth.toInt(), strokeColor)
        }
        gradientDrawable.setColor(ContextCompat.getColor(context, R.color.black_80))

        return gradientDrawable
    }

    companion object {
        private const val DEFAULT_MAX_ITEMS = 5
    }

    /**
     * When the host activity stops, this calls the platform spinner's non-public
     * onDetachedFromWindow through reflection. getDeclaredMethod throws NoSuchMethodException if
     * that method is not declared on android.widget.Spinner.
     */
    @Suppress("ktlint")
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onActivityStop() {
        val detachMethod = android.widget.Spinner::class.java.getDeclaredMethod("onDetachedFromWindow")
        detachMethod.isAccessible = true
        detachMethod.invoke(spinner)
    }
}
