/*
 * Builds the player settings page, which has four rows: live TV player, VOD player, default
 * subtitle language and subtitle text size. Each row shows its current value from viewModel as
 * right-hand text. initViews fills those values, sets the start position to 1 and attaches
 * focusListener to the content root's view tree. onDestroyView detaches that same listener
 * instance. onPageSelected and onPageUnselected move focus into or out of the content root.
 * onResume reloads every value through updateData, so the rows show changes made while the
 * fragment was not resumed.
 */
package io.norvaza.tvplayberry.ui.fragment.settings.pages

import android.view.ViewTreeObserver
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.FocusLinearLayout
import io.norvaza.tvplayberry.ui.fragment.settings.misc.PageId
import io.norvaza.tvplayberry.ui.fragment.settings.pages.base.AbsSettingsPageFragment
import io.norvaza.tvplayberry.ui.widget.DoubleTextSettingItem

class PlayerSettingPageFragment : AbsSettingsPageFragment(R.layout.fragment_player_setting_page) {
    companion object {
        /**
         * Index 0 of the subtitles_languages array supplies the text shown when no subtitle
         * language is stored.
         */
        private const val NONE_INDEX = 0
    }

    override val currentPageId: PageId = PageId.PLAYER_SETTINGS

    /**
     * The listener is removed before super.onDestroyView, while view can still find the content
     * root that initViews attached it to.
     */
    override fun onDestroyView() {
        view?.findViewById<FocusLinearLayout>(R.id.content_player_settings)?.also { contentRoot ->
            contentRoot.viewTreeObserver?.also { observer ->
                observer.removeOnGlobalFocusChangeListener(focusListener)
            }
        }

        super.onDestroyView()
    }

    override fun onPageSelected() {
        super.onPageSelected()

        val contentRoot = view?.findViewById<FocusLinearLayout>(R.id.content_player_settings)
        contentRoot?.requestFocus()
    }

    override fun onPageUnselected() {
        super.onPageUnselected()

        val contentRoot = view?.findViewById<FocusLinearLayout>(R.id.content_player_settings)
        contentRoot?.clearFocus()
    }

    override fun initViews() {
        super.initViews()

        val contentRoot = view?.findViewById<FocusLinearLayout>(R.id.content_player_settings)
        // Starts at 1, the position focusListener gives the live TV row, until focus lands on
        // another row.
        contentRoot?.lastSelectedPos = 1
        contentRoot?.viewTreeObserver?.addOnGlobalFocusChangeListener(focusListener)

        val liveTvPlayerItem = view?.findViewById<DoubleTextSettingItem>(R.id.live_tv_player)
        liveTvPlayerItem?.also {
            it.onFocusColor(brandingColor, ComponentId.LIVE_TV_PLAYER)

            // The enum constant's name is shown exactly as declared, with no translation.
            it.rightText = viewModel.getLiveTvPlayerType().name
        }

        val vodPlayerItem = view?.findViewById<DoubleTextSettingItem>(R.id.vod_player)
        vodPlayerItem?.also {
            it.onFocusColor(brandingColor, ComponentId.VOD_PLAYER)

            it.rightText = viewModel.getVodPlayerType().name
        }

        val subtitlesLanguageItem = view?.findViewById<DoubleTextSettingItem>(R.id.default_language)
        subtitlesLanguageItem?.also {
            it.onFocusColor(brandingColor, ComponentId.DEFAULT_LANGUAGE)

            val subtitlesLanguage = viewModel.subtitlesLanguage
            // A null language shows the none text instead, and that text is itself null if the
            // array is empty.
            it.rightText = subtitlesLanguage ?: getNoneText()
        }

        val subtitlesTextSize = view?.findViewById<DoubleTextSettingItem>(R.id.text_size)
        subtitlesTextSize?.also {
            it.onFocusColor(brandingColor, ComponentId.SUBTITLES_TEXT_SIZE)

            it.rightText = viewModel.getSubtitlesFontSize().toString()
        }
    }

    override fun onResume() {
        super.onResume()

        updateData()
    }

    /**
     * Repeats only the value binding from initViews and leaves focus colours and listeners alone,
     * so calling it again on every resume adds nothing.
     */
    private fun updateData() {
        val liveTvPlayerItem = view?.findViewById<DoubleTextSettingItem>(R.id.live_tv_player)
        liveTvPlayerItem?.rightText = viewModel.getLiveTvPlayerType().name

        val vodPlayerItem = view?.findViewById<DoubleTextSettingItem>(R.id.vod_player)
        vodPlayerItem?.rightText = viewModel.getVodPlayerType().name

        val subtitlesLanguageItem = view?.findViewById<DoubleTextSettingItem>(R.id.default_language)
        subtitlesLanguageItem?.also {
            val subtitlesLanguage = viewModel.subtitlesLanguage
            it.rightText = subtitlesLanguage ?: getNoneText()
        }

        val subtitlesTextSize = view?.findViewById<DoubleTextSettingItem>(R.id.text_size)
        subtitlesTextSize?.rightText = viewModel.getSubtitlesFontSize().toString()
    }

    /**
     * getOrNull returns null rather than throwing when the string array has no entries.
     */
    private fun getNoneText(): String? {
        return resources.getStringArray(R.array.subtitles_languages)
            .toList()
            .getOrNull(NONE_INDEX)
    }

    // Remembers the position of the last focused item so focus returns to it
    private val focusListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, newFocus ->
        view?.findViewById<FocusLinearLayout>(R.id.content_player_settings)?.also {
            val focusedViewId = newFocus?.id

            // Maps the newly focused view's id to a row position from 1 to 4, so focus on
            // vod_player stores 2. Any other view, or a null newFocus when focus leaves the
            // window, keeps the stored position, which falls back to 1 if the root cannot be
            // found.
            val newFocusedId = when (focusedViewId) {
                view?.findViewById<DoubleTextSettingItem>(R.id.live_tv_player)?.id -> 1

                view?.findViewById<DoubleTextSettingItem>(R.id.vod_player)?.id -> 2

                view?.findViewById<DoubleTextSettingItem>(R.id.default_language)?.id -> 3

                view?.findViewById<DoubleTextSettingItem>(R.id.text_size)?.id -> 4

                else -> view?.findViewById<FocusLinearLayout>(R.id.content_player_settings)?.lastSelectedPos ?: 1
            }

            it.lastSelectedPos = newFocusedId
        }
    }
}
