/*
 * Builds a settings page with a title and a scrollable radio group that has one button per item in
 * the subclass's list, and checks the stored choice. initViews fills the list from createDataList
 * and gives each button its list index as view id. It then installs the subclass's
 * checkedChangeListener and checks the index from findSelectedItem, so button ids and list
 * positions must stay in step. A global focus listener is registered on the container in initViews
 * and removed in onDestroyView.
 */
package io.norvaza.tvplayberry.ui.fragment.settings.pages.base

import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RadioGroup
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textview.MaterialTextView
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.FocusLinearLayout
import io.norvaza.tvplayberry.ui.widget.FocusableMaterialRadioButton

abstract class AbsRadioGroupSettingsPageFragment<T>(
    private val pageTitleId: Int
) : AbsSettingsPageFragment(R.layout.fragment_setting_radio_group_page) {

    /**
     * Filled once in initViews. Index i holds the item whose button has id i, and data exposes it
     * read-only to subclasses.
     */
    private val dataList = mutableListOf<T>()

    protected val data: List<T> get() = dataList

    // Remembers position 1 while focus is on the radio group, otherwise keeps the last position
    private val focusListener =
        ViewTreeObserver.OnGlobalFocusChangeListener { oldFocus, newFocus ->
            view?.findViewById<FocusLinearLayout>(R.id.container_radio)
                ?.let { container ->
                    val isFocusInside = newFocus?.id == requireView().findViewById<RadioGroup>(R.id.radio_group).id
                    container.lastSelectedPos = if (isFocusInside)
                        1
                    else
                        requireView().findViewById<FocusLinearLayout>(R.id.container_radio).lastSelectedPos
                }
        }

    /**
     * Removes the listener from the same container's observer it was added to in initViews.
     * Without this it stays registered after the view is destroyed.
     */
    override fun onDestroyView() {
        requireView().findViewById<FocusLinearLayout>(R.id.container_radio)
            ?.viewTreeObserver
            ?.removeOnGlobalFocusChangeListener(focusListener)
        super.onDestroyView()
    }

    override fun initViews() {
        super.initViews()

        requireView().findViewById<FocusLinearLayout>(R.id.container_radio).lastSelectedPos = 1
        requireView().findViewById<FocusLinearLayout>(R.id.container_radio).viewTreeObserver.addOnGlobalFocusChangeListener(
            focusListener
        )
        requireView().findViewById<MaterialTextView>(R.id.page_title).text =
            getString(pageTitleId)

        // When the scroll view itself gains focus, it hands focus to the radio group, so focus
        // moves into the buttons instead of stopping on the scroller.
        requireView().findViewById<ScrollView>(R.id.radio_group_scroll)
            .setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    requireView().findViewById<RadioGroup>(R.id.radio_group)?.requestFocus()
                }
            }

        dataList.addAll(createDataList())

        // Each button takes its list position as id. For example, three items give ids 0, 1 and 2.
        for ((position, item) in dataList.withIndex()) {
            requireView().findViewById<RadioGroup>(R.id.radio_group)
                .addView(createRadioButton(position, item))
        }
        // The listener is attached before check(), so the initial selection is reported to it as
        // well.
        requireView().findViewById<RadioGroup>(R.id.radio_group).setOnCheckedChangeListener(
            checkedChangeListener
        )
        // If findSelectedItem returns -1 (INCORRECT_INDEX), button id 0 is checked instead. Any
        // other value is used directly as a button id.
        requireView().findViewById<RadioGroup>(R.id.radio_group)
            .check(findSelectedItem(dataList).takeIf { it != INCORRECT_INDEX } ?: DEFAULT_INDEX)
    }

    override fun onPageSelected() {
        requireView().findViewById<FocusLinearLayout>(R.id.container_radio)?.requestFocus()
    }

    override fun onPageUnselected() {
        requireView().findViewById<FocusLinearLayout>(R.id.container_radio)?.clearFocus()
    }

    protected abstract fun createDataList(): Collection<T>

    /**
     * The id is set to index, and the check() call in initViews relies on that. Only the start
     * padding is replaced. Below API 23 the older setTextAppearance overload that takes a Context
     * is used.
     */
    protected open fun createRadioButton(index: Int, data: T): MaterialRadioButton {
        return FocusableMaterialRadioButton(requireContext()).also {
            with(it) {
                id = index
                width = resources.getDimensionPixelSize(R.dimen.setting_item_width)
                height = resources.getDimensionPixelSize(R.dimen.setting_item_height)
                setPadding(
                    resources.getDimensionPixelSize(R.dimen.picker_column_horizontal_padding),
                    paddingTop,
                    paddingRight,
                    paddingBottom
                )
                textDirection = View.TEXT_DIRECTION_LOCALE
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    setTextAppearance(context, R.style.TextAppearance_MyTheme_Button)
                } else {
                    setTextAppearance(R.style.TextAppearance_MyTheme_Button)
                }
                buttonColorList = (
                    intArrayOf(
                        brandingColor,
                        ContextCompat.getColor(context, R.color.gray_disabled)
                    )
                )
            }
        }
    }

    /**
     * Text, background and check mark use branding when focused, and white_tv text with
     * gray_disabled tint otherwise. This replaces the button's focus listener, so focus changes go
     * to onPageFocusChanged with componentId.
     */
    protected fun MaterialRadioButton.onFocusColor(
        branding: Int = brandingColor,
        componentId: ComponentId? = null
    ) {
        setTextColor(
            getColorStatesList(
                focusedStateColor = branding,
                nonFocusedStateColor = ContextCompat.getColor(requireContext(), R.color.white_tv),
            )
        )
        background = getStateListDrawable(branding)
        buttonTintList = getColorStatesList(
            focusedStateColor = branding,
            nonFocusedStateColor = ContextCompat.getColor(requireContext(), R.color.gray_disabled),
        )
        setOnFocusChangeListener { _, hasFocus ->
            onPageFocusChanged(hasFocus, componentId)
        }
    }

    protected abstract val checkedChangeListener: RadioGroup.OnCheckedChangeListener

    /**
     * Returns the position in items of the current choice, or -1 when none matches.
     */
    protected abstract fun findSelectedItem(items: List<T>): Int

    companion object {
        private const val DEFAULT_INDEX = 0

        private const val INCORRECT_INDEX = -1
    }
}
