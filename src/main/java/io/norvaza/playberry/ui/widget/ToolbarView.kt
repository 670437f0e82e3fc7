/*
 * ToolbarView is a vertical LinearLayout that inflates toolbar_layout into itself and then works
 * as a facade over the inflated children. Callers show or hide each part through boolean
 * properties, attach click callbacks through setter methods, and set text or images on individual
 * children. The child getters resolve their views only after init has inflated the layout. The
 * trial button is the one control wired internally: it forwards clicks to the hosting context. Its
 * padding and end margin are retuned whenever the section text is set.
 */
package io.norvaza.playberry.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes

import com.google.android.material.textview.MaterialTextView

import io.norvaza.core.enums.AppCategory
import io.norvaza.core.interfaces.TrialButtonListener
import io.norvaza.core.utils.getDimension
import io.norvaza.core.utils.onSafeClickListener
import io.norvaza.core.utils.setNewMarginEnd
import io.norvaza.phonecoreui.model.DropdownItem
import io.norvaza.phonecoreui.utils.ImageUtils
import io.norvaza.phonecoreui.widgets.Spinner
import io.norvaza.playberry.R

import java.util.Locale

class ToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.TopBarStyle
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Each getter calls findViewById on every access instead of caching the view, so it depends on
     * the inflate in init having already run.
     */
    val toolbarSpinner: Spinner get() = findViewById(R.id.toolbar_spinner)
    val logo: ImageView get() = findViewById(R.id.logo)
    val startToolbarText: MaterialTextView get() = findViewById(R.id.start_toolbar_text)
    private val toolbarEndText: MaterialTextView get() = findViewById(R.id.toolbar_end_text)
    val sectionButton: MaterialTextView get() = findViewById(R.id.section_button)
    val castButton: ImageView get() = findViewById(R.id.cast_button)
    val mainButton: ImageView get() = findViewById(R.id.main_button)
    val toolbarBackButton: ImageView get() = findViewById(R.id.toolbar_back_button)
    private val toolbarTrialButton: TextView get() = findViewById(R.id.toolbar_trial_button)
    private val profileButton: ImageView get() = findViewById(R.id.profile_button)

    /**
     * Each visibility getter reports true only for VISIBLE, so a view left INVISIBLE reads as
     * false, and each setter writes GONE rather than INVISIBLE when given false.
     */
    var logoVisibility: Boolean
        get() = logo.visibility == View.VISIBLE
        set(value) {
            logo.visibility = if (value) View.VISIBLE else View.GONE
        }

    var profileVisibility: Boolean
        get() = profileButton.visibility == View.VISIBLE
        set(value) {
            profileButton.visibility =
                if (value) View.VISIBLE else View.GONE
        }

    var backVisibility: Boolean
        get() = toolbarBackButton.visibility == View.VISIBLE
        set(value) {
            // Hiding the back button makes it INVISIBLE while the logo is showing, so it keeps its
            // space, and GONE otherwise. Because this reads the logo's current state, set
            // logoVisibility before backVisibility when changing both.
            toolbarBackButton.visibility = if (value) View.VISIBLE else if (logoVisibility) View.INVISIBLE else View.GONE
        }

    var startTextVisibility: Boolean
        get() = startToolbarText.visibility == View.VISIBLE
        set(value) {
            startToolbarText.visibility = if (value) View.VISIBLE else View.GONE
        }

    var sectionVisibility: Boolean
        get() = sectionButton.visibility == View.VISIBLE
        set(value) {
            sectionButton.visibility = if (value) View.VISIBLE else View.GONE
        }

    var firstButtonVisibility: Boolean
        get() = castButton.visibility == View.VISIBLE
        set(value) {
            castButton.visibility = if (value) View.VISIBLE else View.GONE
        }

    var secondButtonVisibility: Boolean
        get() = mainButton.visibility == View.VISIBLE
        set(value) {
            mainButton.visibility = if (value) View.VISIBLE else View.GONE
        }

    var endTextVisibility: Boolean
        get() = toolbarEndText.visibility == View.VISIBLE
        set(value) {
            toolbarEndText.visibility = if (value) View.VISIBLE else View.GONE
        }

    var spinnerVisibility: Boolean
        get() = toolbarSpinner.visibility == View.VISIBLE
        set(value) {
            toolbarSpinner.visibility = if (value) View.VISIBLE else View.GONE
        }

    var trialButtonVisibility: Boolean
        get() = toolbarTrialButton.visibility == View.VISIBLE
        set(value) {
            toolbarTrialButton.visibility = if (value) View.VISIBLE else View.GONE
        }

    init {
        // The orientation is set before inflating so the inflated children stack vertically inside
        // this layout.
        orientation = VERTICAL
        // Passing this as the root attaches the inflated views as children, which is what lets
        // every findViewById getter above resolve.
        View.inflate(context, R.layout.toolbar_layout, this)
        // The safe cast makes the click a no-op when the context does not implement
        // TrialButtonListener.
        toolbarTrialButton.setOnClickListener {
            (context as? TrialButtonListener)?.onTrialButtonClick()
        }
    }

    fun setSectionButtonText(appCategory: AppCategory) {
        // Live TV in a French locale gets a tighter trial button
        if (appCategory == AppCategory.LIVE_TV && Locale.getDefault().language.startsWith("fr")) {
            // The French Live TV case differs from the default only in horizontal padding
            // (padding_small vs padding_bigger) and end margin (default_margin_ultra_small vs
            // default_margin). The vertical padding and the section text are the same in both
            // branches. For example, LIVE_TV under an "fr" locale takes this branch, while LIVE_TV
            // under "en", or any other category under "fr", takes the else branch.
            val textPaddingHor = context.resources.getDimensionPixelSize(R.dimen.padding_small)
            val textPaddingVer = context.resources.getDimensionPixelSize(R.dimen.padding_smallest)
            toolbarTrialButton.setPadding(textPaddingHor, textPaddingVer, textPaddingHor, textPaddingVer)

            toolbarTrialButton.setNewMarginEnd(context.resources.getDimensionPixelSize(R.dimen.default_margin_ultra_small))
            sectionButton.setText(appCategory.shortTitleResId)
        } else {
            val textPaddingHor = context.resources.getDimensionPixelSize(R.dimen.padding_bigger)
            val textPaddingVer = context.resources.getDimensionPixelSize(R.dimen.padding_smallest)
            toolbarTrialButton.setPadding(textPaddingHor, textPaddingVer, textPaddingHor, textPaddingVer)

            toolbarTrialButton.setNewMarginEnd(context.resources.getDimensionPixelSize(R.dimen.default_margin))
            sectionButton.setText(appCategory.shortTitleResId)
        }
    }

    /**
     * A view holds a single click listener, so each of these setters replaces whatever callback
     * was registered before.
     */
    fun setSectionButtonClickListener(onButtonClick: () -> Unit) {
        sectionButton.setOnClickListener {
            onButtonClick.invoke()
        }
    }

    /**
     * This sets the spinner's title and both callbacks in one step, replacing any callbacks that
     * were previously assigned.
     */
    fun setSpinnerClickListener(title: String, onItemClick: (DropdownItem) -> Unit, onTouchEvent: () -> Unit) {
        toolbarSpinner.apply {
            text = title
            onItemClickAction = onItemClick
            onTouchEventAction = onTouchEvent
        }
    }

    fun setBackButtonClickListener(onButtonClick: () -> Unit) {
        toolbarBackButton.setOnClickListener {
            onButtonClick.invoke()
        }
    }

    fun setFirstButtonClickListener(onButtonClick: () -> Unit) {
        castButton.setOnClickListener {
            onButtonClick.invoke()
        }
    }

    /**
     * This registers the click through the core onSafeClickListener helper rather than
     * setOnClickListener, on the same cast button used by setFirstButtonClickListener.
     */
    fun setFirstButtonOnSafeClickListener(onButtonClick: () -> Unit) {
        castButton.onSafeClickListener { onButtonClick.invoke() }
    }

    fun setSecondButtonClickListener(onButtonClick: () -> Unit) {
        mainButton.setOnClickListener {
            onButtonClick.invoke()
        }
    }

    fun setProfileButtonClickListener(onButtonClick: () -> Unit) {
        profileButton.setOnClickListener {
            onButtonClick.invoke()
        }
    }

    /**
     * One overload takes a string resource id, the other a literal string; both write to the same
     * start text view.
     */
    fun setStartText(@StringRes resId: Int) {
        startToolbarText.setText(resId)
    }

    fun setStartText(text: String) {
        startToolbarText.text = text
    }

    /**
     * The avatar is loaded through ImageUtils.loadWithTransparent into the profile button, with
     * the tv_guide_item_height dimension passed as defaultWidth.
     */
    fun setProfileButtonImage(avatarUrl: String) {
        ImageUtils.loadWithTransparent(
            context = context,
            url = avatarUrl,
            view = profileButton,
            defaultWidth = getDimension(R.dimen.tv_guide_item_height),
        )
    }
}
