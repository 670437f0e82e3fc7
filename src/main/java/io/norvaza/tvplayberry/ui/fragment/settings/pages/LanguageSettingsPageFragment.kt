/*
 * Builds the language settings page as a radio group of app languages and applies the one picked.
 * Entries come from AppLanguage, each labelled with its language's own name, and the blank-code
 * entry is shown as the system option. On store installs the list is narrowed to the device's
 * locales. A pick is stored in the view model and applied to the activity's locale, and the app's
 * TV task is restarted when the choice changed.
 */
package io.norvaza.tvplayberry.ui.fragment.settings.pages

import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.widget.RadioGroup
import com.google.android.material.radiobutton.MaterialRadioButton
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.LocaleUtils
import io.norvaza.core.utils.getNativeDisplayLanguage
import io.norvaza.data.enumes.AppLanguage
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.ui.activity.base.AbsActivity
import io.norvaza.tvplayberry.ui.fragment.settings.misc.PageId
import io.norvaza.tvplayberry.ui.fragment.settings.pages.base.AbsRadioGroupSettingsPageFragment
import java.util.Locale

class LanguageSettingsPageFragment :
    AbsRadioGroupSettingsPageFragment<LanguageSettingsPageFragment.LanguageUiModel>(
        R.string.settings_language
    ) {

    override val currentPageId: PageId = PageId.LANGUAGE

    /**
     * Restyles the base button: the branding color becomes the focus color only when BrandingUtils
     * provides one, and caps are off so native language names keep their case.
     */
    override fun createRadioButton(index: Int, data: LanguageUiModel): MaterialRadioButton {
        return super.createRadioButton(index, data).apply {
            BrandingUtils.color?.let { onFocusColor(it) }
            isAllCaps = false
            text = data.representation
        }
    }

    override val checkedChangeListener = RadioGroup.OnCheckedChangeListener { _, index ->
        val previousAppLanguage = viewModel.appLanguage
        // Matches by code, not by object; a code with no AppLanguage match falls back to SYSTEM.
        var newAppLanguage =
            AppLanguage.values().firstOrNull { it.code == data[index].language.code }

        if (newAppLanguage == null) {
            newAppLanguage = AppLanguage.SYSTEM
        }

        viewModel.appLanguage = newAppLanguage

        // A blank code clears the override to null, so setLanguage receives
        // LocaleUtils.defaultLocale instead.
        LocaleUtils.locale =
            if (newAppLanguage.code.isNotBlank()) Locale(newAppLanguage.code) else null
        (activity as AbsActivity).setLanguage(LocaleUtils.locale ?: LocaleUtils.defaultLocale)

        // Re-picking the current language still reapplies the locale but skips the restart.
        if (newAppLanguage != previousAppLanguage) {
            restartStartup()
        }
    }

    override fun createDataList(): Collection<LanguageUiModel> {
        return languageList
    }

    /**
     * Returns -1 when no item has the view model's language code, because indexOf(null) finds
     * nothing here.
     */
    override fun findSelectedItem(items: List<LanguageUiModel>): Int {
        return items.indexOf(
            items.firstOrNull { it.language.code == viewModel.appLanguage.code }
        )
    }

    /**
     * Rebuilt on every read, in AppLanguage declaration order.
     */
    private val languageList: List<LanguageUiModel>
        get() {

            val languageList = mutableListOf<LanguageUiModel>()
            // Holds the base language subtags of the device's locales, e.g. "en-US,de-DE" becomes
            // [en, de]. It stays empty below API 24 or when no listed store installed the app.
            val resources = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // SDK >= Build.VERSION_CODES.N
                if (verifyInstallFromMarket()) {
                    Resources.getSystem().configuration.locales.toLanguageTags().split(',')
                        .map { if (it.indexOf('-') > 0) it.substring(0, it.indexOf('-')) else it }
                } else {
                    emptyList()
                }
            } else {
                emptyList()
            }

            AppLanguage.values().forEach { language ->
                if (language.code.isBlank()) {
                    languageList.add(
                        createUiModel(
                            language,
                            getString(R.string.settings_app_language_system)
                        )
                    )
                } else {
                    if (resources.isNotEmpty()) {
                        if (resources.contains(Locale(language.code).toLanguageTag()))
                            languageList.add(
                                createUiModel(
                                    language,
                                    Locale(language.code).getNativeDisplayLanguage()
                                )
                            )
                    } else
                        languageList.add(
                            createUiModel(
                                language,
                                Locale(language.code).getNativeDisplayLanguage()
                            )
                        )
                }
            }

            return languageList
        }

    private fun restartStartup() {
        // Does nothing once the fragment is detached and has no context. The TV start is the
        // package's leanback launcher (its plain launcher is the phone app's).
        context?.let { context ->
            val intent = requireContext().packageManager.getLeanbackLaunchIntentForPackage(
                requireContext().packageName
            )
            // makeRestartActivityTask starts that component as the root of a new task and clears
            // the existing one.
            context.startActivity(Intent.makeRestartActivityTask(intent?.component))
        }
    }

    private fun verifyInstallFromMarket(): Boolean {
        val validInstallers = listOf(
            "com.android.vending",
            "com.google.android.feedback"
        )
        val installerPackageName = (activity as AbsActivity).packageManager.getInstallerPackageName(
            (activity as AbsActivity).packageName
        )
        // A null installer, as for a sideloaded install, yields false.
        return installerPackageName != null && validInstallers.contains(installerPackageName)
    }

    private fun createUiModel(
        language: AppLanguage,
        representation: String
    ): LanguageUiModel {
        return LanguageUiModel(
            representation,
            language
        )
    }

    /**
     * Pairs an AppLanguage with its radio button label.
     */
    data class LanguageUiModel(
        val representation: String,
        val language: AppLanguage
    )
}
