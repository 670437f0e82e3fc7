/*
 * Builds the page with the single save-login switch. initViews sets the start position, registers
 * focusListener on the content root's view tree, sets the title and binds the switch to
 * viewModel.saveLogin. onDestroyView removes the same listener instance before the base teardown.
 * onPageSelected and onPageUnselected give focus to the content root or take it away.
 */
package io.norvaza.tvplayberry.ui.fragment.settings.pages

import android.view.ViewTreeObserver
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.FocusLinearLayout
import io.norvaza.tvplayberry.ui.fragment.settings.misc.PageId
import io.norvaza.tvplayberry.ui.fragment.settings.pages.base.AbsSettingsPageFragment

class SaveLogInPageFragment : AbsSettingsPageFragment(R.layout.fragment_setting_save_login_page) {

    override val currentPageId: PageId = PageId.SAVE_LOGIN

    override fun onPageSelected() {
        super.onPageSelected()

        val contentRoot = view?.findViewById<FocusLinearLayout>(R.id.content_save_login)
        contentRoot?.requestFocus()
    }

    override fun onPageUnselected() {
        super.onPageUnselected()

        val contentRoot = view?.findViewById<FocusLinearLayout>(R.id.content_save_login)
        contentRoot?.clearFocus()
    }

    override fun onDestroyView() {
        view?.findViewById<FocusLinearLayout>(R.id.content_save_login)?.also { contentRoot ->
            contentRoot.viewTreeObserver?.also { observer ->
                observer.removeOnGlobalFocusChangeListener(focusListener)
            }
        }

        super.onDestroyView()
    }

    override fun initViews() {
        super.initViews()

        // Position 1 is the only value focusListener ever assigns, because the switch is the
        // page's only row.
        view?.findViewById<FocusLinearLayout>(R.id.content_save_login)?.lastSelectedPos = 1

        val contentRoot = view?.findViewById<FocusLinearLayout>(R.id.content_save_login)
        contentRoot?.viewTreeObserver?.addOnGlobalFocusChangeListener(focusListener)

        val title = view?.findViewById<MaterialTextView>(R.id.page_title)
        title?.text = getString(R.string.settings_app_login)

        val switch = view?.findViewById<SwitchMaterial>(R.id.save_login)
        switch?.also {
            it.onFocusColor(brandingColor, ComponentId.SAVE_LOGIN_SWITCH)

            // The stored value is applied before the change listener is attached, so this initial
            // set does not write back to viewModel.
            it.isChecked = viewModel.saveLogin

            // Each toggle immediately stores the new state in viewModel.saveLogin, so no separate
            // save step exists.
            it.setOnCheckedChangeListener { button, checked ->
                button.isChecked = checked
                viewModel.saveLogin = checked
            }
        }
    }

    // Remembers the position of the last focused item so focus returns to it
    private val focusListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, newFocus ->
        view?.findViewById<FocusLinearLayout>(R.id.content_save_login)?.also {
            val focusedViewId = newFocus?.id

            val newFocusedId = when (focusedViewId) {
                // Focus on the switch stores 1. Focus anywhere else keeps the current position, or
                // 1 if the root is missing.
                view?.findViewById<SwitchMaterial>(R.id.save_login)?.id -> 1

                else -> view?.findViewById<FocusLinearLayout>(R.id.content_save_login)?.lastSelectedPos ?: 1
            }

            it.lastSelectedPos = newFocusedId
        }
    }

}
