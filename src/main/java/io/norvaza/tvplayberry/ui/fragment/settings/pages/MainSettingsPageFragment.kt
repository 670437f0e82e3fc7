/*
 * Builds the top-level settings page of a TV interface, where each entry is a text row with focus
 * colouring and, for the action rows, a click handler. A global focus listener records which row
 * holds focus as a position from 1 to 10 on the page's FocusLinearLayout, so the position is kept
 * when focus leaves the rows. It is registered in initViews and removed in onDestroyView.
 * blockFocus and enableFocus decide whether the rows can take focus, and onPageSelected and
 * onPageUnselected animate the page background between two colours. Clearing the cache and logging
 * out both open the login screen and finish the activity.
 */
package io.norvaza.tvplayberry.ui.fragment.settings.pages

import android.content.DialogInterface
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.utils.ToastUtils
import io.norvaza.core.viewmodel.LinkViewModel
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.Alert
import io.norvaza.tvplayberry.objects.NavigationUtils
import io.norvaza.tvplayberry.objects.showClearSearchHistoryDialog
import io.norvaza.tvplayberry.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.FocusLinearLayout
import io.norvaza.tvplayberry.ui.fragment.settings.misc.PageId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.currentPage
import io.norvaza.tvplayberry.ui.fragment.settings.pages.base.AbsSettingsPageFragment

class MainSettingsPageFragment : AbsSettingsPageFragment(R.layout.fragment_setting_main_page) {

    /**
     * This id is also the one passed to the navigation graph in initViewModels.
     */
    override val currentPageId: PageId = PageId.PROFILE_AND_SETTINGS

    override fun initViewModels() {
        super.initViewModels()

        // Registers the page with the navigation graph through currentPage, using an empty
        // callback; nothing is registered when navigationGraph is null.
        eventViewModel.navigationGraph?.let { graph ->
            graph.currentPage(currentPageId, this) {
            }
        }
    }

    override fun blockFocus() {
        super.blockFocus()
        // FOCUS_BLOCK_DESCENDANTS stops D-pad focus from reaching any row while the page is
        // inactive; the nullable lookup makes this a no-op if the layout is absent.
        requireView().findViewById<FocusLinearLayout?>(R.id.main_setting_page)?.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
    }

    override fun enableFocus() {
        super.enableFocus()
        // FOCUS_AFTER_DESCENDANTS lets the rows take focus again, and the layout itself only gets
        // focus when no row wants it.
        requireView().findViewById<FocusLinearLayout?>(R.id.main_setting_page)?.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
    }

    override fun onPageSelected() {
        context?.let { c ->
            val start = ContextCompat.getColor(c, R.color.settings_secondary)
            val end = ContextCompat.getColor(c, R.color.black)
            // Selecting the page fades its background from settings_secondary to black;
            // onPageUnselected runs the same fade in reverse.
            getColorAnimatorForTransition(start, end, requireView().findViewById<FocusLinearLayout>(R.id.main_setting_page)).start()
        }
    }

    override fun onPageUnselected() {
        super.onPageUnselected()
        context?.let { c ->
            val start = ContextCompat.getColor(c, R.color.black)
            val end = ContextCompat.getColor(c, R.color.settings_secondary)
            getColorAnimatorForTransition(start, end, requireView().findViewById<FocusLinearLayout>(R.id.main_setting_page)).start()
        }
    }

    override fun onDestroyView() {
        // The listener is removed before super.onDestroyView, while requireView still returns the
        // view, so a later focus change cannot reach a handler that reads the destroyed view.
        requireView().findViewById<FocusLinearLayout?>(R.id.main_setting_page)?.viewTreeObserver?.removeOnGlobalFocusChangeListener(focusListener)
        super.onDestroyView()
    }

    // Remembers the position of the last focused item of the page
    private val focusListener: ViewTreeObserver.OnGlobalFocusChangeListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, newFocus ->
        view?.findViewById<FocusLinearLayout?>(R.id.main_setting_page)?.lastSelectedPos = when (newFocus?.id) {
            // The focused view's id is matched against each row's id, so focus moving to
            // player_setting stores 6. If focus goes anywhere else, or newFocus is null, the else
            // branch writes back the current value, and the last row position stays unchanged.
            requireView().findViewById<MaterialTextView>(R.id.app_language_setting).id -> 1
            requireView().findViewById<MaterialTextView>(R.id.save_log_in_setting).id -> 2
            requireView().findViewById<MaterialTextView>(R.id.date_time_setting).id -> 3
            requireView().findViewById<MaterialTextView>(R.id.account_info_setting).id -> 4
            requireView().findViewById<MaterialTextView>(R.id.content_setting).id -> 5
            requireView().findViewById<MaterialTextView>(R.id.player_setting).id -> 6
            requireView().findViewById<MaterialTextView>(R.id.launch_speed_test).id -> 7
            requireView().findViewById<MaterialTextView>(R.id.clear_cache).id -> 8
            requireView().findViewById<MaterialTextView>(R.id.clear_category_search_history).id -> 9
            requireView().findViewById<MaterialTextView>(R.id.log_out_button).id -> 10
            else -> requireView().findViewById<FocusLinearLayout>(R.id.main_setting_page).lastSelectedPos
        }
    }


    override fun initViews() {
        super.initViews()

        // Starts the position at 1, the language row, so a value exists before the first focus
        // event arrives.
        requireView().findViewById<FocusLinearLayout>(R.id.main_setting_page).lastSelectedPos = 1
        requireView().findViewById<FocusLinearLayout>(R.id.main_setting_page).viewTreeObserver.addOnGlobalFocusChangeListener(focusListener)

        // Each ordinary row gets brandingColor and its own ComponentId; the log-out row below uses
        // fixed colours instead.
        requireView().findViewById<MaterialTextView>(R.id.app_language_setting).onFocusColor(brandingColor, ComponentId.APP_LANGUAGE)
        requireView().findViewById<MaterialTextView>(R.id.save_log_in_setting).onFocusColor(brandingColor, ComponentId.SAVE_LOG_IN)
        requireView().findViewById<MaterialTextView>(R.id.date_time_setting).onFocusColor(brandingColor, ComponentId.DATE_AND_TIME)
        requireView().findViewById<MaterialTextView>(R.id.account_info_setting).onFocusColor(brandingColor, ComponentId.ACCOUNT_INFO)
        requireView().findViewById<MaterialTextView>(R.id.content_setting).onFocusColor(brandingColor, ComponentId.CONTENT_SETTINGS)
        requireView().findViewById<MaterialTextView>(R.id.player_setting).onFocusColor(brandingColor, ComponentId.PLAYER_SETTINGS)
        requireView().findViewById<MaterialTextView>(R.id.launch_speed_test).apply {
            onFocusColor(branding = brandingColor, componentId = ComponentId.LAUNCH_SPEED_TEST)
            setOnClickListener {
                NavigationUtils.gotoSpeedTest(requireContext())
            }
        }
        requireView().findViewById<MaterialTextView>(R.id.clear_cache).apply {
            onFocusColor(branding = brandingColor, componentId = ComponentId.CLEAR_CACHE)
            setOnClickListener {
                // The link and credentials are read before clearCache runs. They are passed to
                // login only when saveLogin is true; otherwise the login screen opens with nulls.
                val url = if (viewModel.saveLogin) viewModel.m3uLink else null
                val credentials = if (viewModel.saveLogin) viewModel.credentials else null
                viewModel.clearCache()
                NavigationUtils.gotoLogin(requireContext(), url, credentials)
                // The activity is finished after login is opened, so the settings screen does not
                // stay on the back stack behind it.
                activity?.finish()
            }
        }
        requireView().findViewById<MaterialTextView>(R.id.clear_category_search_history).apply {
            onFocusColor(branding = brandingColor, componentId = ComponentId.CLEAR_SEARCH_HISTORY)
            setOnClickListener {
                // The history is cleared, and the toast is shown, only in the dialog's confirm
                // callback; dismissing the dialog changes nothing.
                showClearSearchHistoryDialog(requireContext()) {
                    viewModel.clearSearchHistory()
                    ToastUtils.showQuickToast(requireContext(), R.string.search_history_cleared)
                }
            }
        }
        requireView().findViewById<MaterialTextView>(R.id.log_out_button).apply {
            // Passes four explicit colour resources rather than brandingColor, so this row is
            // coloured differently from the rest of the page.
            onFocusColor(
                    ContextCompat.getColor(requireContext(), R.color.dark_gray),
                    ContextCompat.getColor(requireContext(), R.color.light_red),
                    ContextCompat.getColor(requireContext(), R.color.black),
                    ContextCompat.getColor(requireContext(), R.color.light_red),
                    ComponentId.LOG_OUT)
            this.setOnClickListener {
                showLogOutDialog()
            }
        }
    }

    private fun showLogOutDialog() {
        // The chain keeps only the negative button returned by getButton after show, so that focus
        // can be placed on it below.
        val negativeButton = Alert(requireContext())
                .setTitle(getString(R.string.dialog_log_out_message))
                .setNegativeButton(getString(R.string.dialog_log_out_negative), null)
                .setPositiveButton(getString(R.string.dialog_log_out_positive)) { _, _ ->
                    ViewModelProvider(this, appViewModelFactory).get(LinkViewModel::class.java).logout()
                    NavigationUtils.gotoLogin(requireContext(), viewModel.m3uLink, viewModel.credentials)
                    activity?.finish()
                }
                .show()
                .getButton(DialogInterface.BUTTON_NEGATIVE)

        // Puts initial D-pad focus on the cancel button, so a single press of the confirm key does
        // not log out; the safe call skips this if no button was returned.
        negativeButton?.requestFocus()
    }

}
