/*
 * Helpers for the phone settings screens that confirm, apply and follow up on user choices: the
 * mobile network type, clearing the cache, logging out, clearing search history or all user data,
 * listing app languages and restarting the app. Each action is split between the passed
 * PhoneSettingsScreenViewModel, which holds settings, login data and stored data, and
 * PhoneSettingsAction, which deletes downloads and opens login. clearAllUserData calls clearCache
 * with its toast turned off, so both end on the login screen. clearCache and logout both delete
 * unfinished downloads before going to login.
 */
@file:JvmName("UtilsKt")

package io.norvaza.phonesettings.utils

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.widget.Toast
import io.norvaza.core.di.actions.mobile.PhoneSettingsAction
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.getNativeDisplayLanguage
import io.norvaza.core.utils.showDeleteSnackBar
import io.norvaza.data.enumes.AppLanguage
import io.norvaza.data.enumes.MobileNetworkType
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.utils.DialogActionType
import io.norvaza.phonecoreui.utils.showClearAllSearchHistoryDialog
import io.norvaza.phonecoreui.utils.showClearUserAllDataDialog
import io.norvaza.phonecoreui.utils.showDownloadsPauseWarning
import io.norvaza.phonecoreui.utils.showLogoutDialog
import io.norvaza.phonesettings.R
import io.norvaza.phonesettings.viewmodel.PhoneSettingsScreenViewModel
import java.util.Locale

/**
 * Updates the mobile network type setting.
 * When on mobile data with active downloads, a dialog asks first whether to pause them.
 */
fun updateNetworkConnectionType(
    context: Context,
    downloadCount: Int,
    currentNetworkType: MobileNetworkType,
    networkType: MobileNetworkType,
    phoneSettingsAction: PhoneSettingsAction,
    updateCallback: (MobileNetworkType) -> Unit
) {
    // A prompt is needed only when the device is on mobile data and the new type is not
    // ALLOW_MOBILE_DATA. In every other case the new type is applied at once.
    when (NetworkUtils.getConnectionType(context) == NetworkUtils.ConnectionType.MOBILE &&
            networkType != MobileNetworkType.ALLOW_MOBILE_DATA
    ) {
        true -> {
            when (downloadCount > 0) {
                true -> {
                    // The neutral button appears only when the new type is ALWAYS_ASK. For
                    // example, on mobile data with 2 downloads, picking ALWAYS_ASK offers three
                    // buttons, and NEUTRAL applies the setting while the downloads keep running.
                    showDownloadsPauseWarning(context,
                        hasNeutralAction = networkType == MobileNetworkType.ALWAYS_ASK
                    ) {
                        when (it) {
                            DialogActionType.POSITIVE -> {
                                updateCallback(networkType)
                                phoneSettingsAction.pauseAllDownloads(context)
                            }
                            DialogActionType.NEUTRAL -> {
                                updateCallback(networkType)
                            }
                            // NEGATIVE passes the old type back through updateCallback, so the
                            // selection reverts.
                            DialogActionType.NEGATIVE -> {
                                updateCallback(currentNetworkType)
                            }
                            else -> Unit
                        }
                    }
                }
                else -> updateCallback(networkType)
            }
        }
        else -> updateCallback(networkType)
    }
}

fun clearCache(
    context: Context, phoneSettingsAction: PhoneSettingsAction,
    phoneSettingsScreenViewModel: PhoneSettingsScreenViewModel, showToast: Boolean = true
) {
    phoneSettingsScreenViewModel.showBlackout()
    // Both values are read before clearCache runs, and only when saveLogin is set; otherwise
    // goToLogin receives nulls.
    val savedM3uUrl =
        if (phoneSettingsScreenViewModel.appSettingsFlow.value.saveLogin) {
            phoneSettingsScreenViewModel.m3uLink
        } else {
            null
        }
    val savedCredentials =
        if (phoneSettingsScreenViewModel.appSettingsFlow.value.saveLogin) {
            phoneSettingsScreenViewModel.credentials
        } else {
            null
        }
    phoneSettingsAction.deleteUnfinishedDownloads(context)
    phoneSettingsScreenViewModel.clearCache()
    // clearAllUserData passes false here, and goToLogin still runs below.
    if (showToast) {
        Toast.makeText(context, R.string.cache_cleared_message, Toast.LENGTH_SHORT).show()
    }
    phoneSettingsAction.goToLogin(context, savedM3uUrl, savedCredentials)
}

fun logout(
    context: Context, phoneSettingsAction: PhoneSettingsAction,
    phoneSettingsScreenViewModel: PhoneSettingsScreenViewModel
) {
    // Nothing is cleared unless the dialog is confirmed. The second lambda is empty, so dismissing
    // the dialog does nothing.
    showLogoutDialog(context,
        {
            phoneSettingsAction.deleteUnfinishedDownloads(context)
            // The default profile is activated before logout runs.
            phoneSettingsScreenViewModel.activateDefaultProfile()
            phoneSettingsScreenViewModel.logout()
            // Unlike clearCache, m3uLink and credentials are read after logout() has run, and they
            // are passed whatever saveLogin holds.
            phoneSettingsAction.goToLogin(
                context, phoneSettingsScreenViewModel.m3uLink,
                phoneSettingsScreenViewModel.credentials
            )
            (context as? AbsActivity)?.finish()
        }, { })
}

fun clearSearchHistory(
    activity: AbsActivity, phoneSettingsScreenViewModel: PhoneSettingsScreenViewModel
) {
    // History is cleared and the snackbar shown only after confirmation.
    showClearAllSearchHistoryDialog(activity) {
        phoneSettingsScreenViewModel.clearAllSearchHistory()
        activity.showDeleteSnackBar(R.string.search_history_cleared)
    }
}

fun clearAllUserData(
    activity: AbsActivity, phoneSettingsAction: PhoneSettingsAction,
    phoneSettingsScreenViewModel: PhoneSettingsScreenViewModel
) {
    showClearUserAllDataDialog(activity) {
        // The clearing steps run inside ifNetworkConnected after the dialog is confirmed.
        activity.ifNetworkConnected {
            phoneSettingsScreenViewModel.clearAllSearchHistory()
            phoneSettingsScreenViewModel.clearAllProfileInfo()
            // showToast is false, so no cache message appears, but the user still ends on the
            // login screen.
            clearCache(activity, phoneSettingsAction, phoneSettingsScreenViewModel, false)
        }
    }
}

/**
 * Lists the selectable app languages. For store installs only the device's
 * configured languages (plus the system option) are offered.
 */
fun getLanguageList(activity: AbsActivity): List<String> {
    val languageList = mutableListOf<String>()
    // Device tags are cut to their primary subtag. For example, "en-US,fr-FR" becomes ["en",
    // "fr"]. A tag with no '-' is kept whole.
    val locales = if (activity.verifyInstallFromMarket()) {
        Resources.getSystem().configuration.locales.toLanguageTags().split(',').map {
            val index = it.indexOf('-')
            if (index > 0) {
                it.substring(0, index)
            } else {
                it
            }
        }
    } else {
        // For non-store installs the list is empty, so the else branch below adds every language.
        emptyList()
    }
    // The order follows AppLanguage.entries, and an entry with a blank code always adds the system
    // option.
    AppLanguage.entries.forEach {
        when {
            it.code.isBlank() ->
                languageList.add(activity.getString(R.string.settings_app_language_system))
            locales.isNotEmpty() -> {
                // The code's language tag must match a device subtag exactly. With ["en", "fr"], a
                // "de" entry is skipped.
                if (Locale(it.code).toLanguageTag() in locales) {
                    languageList.add(Locale(it.code).getNativeDisplayLanguage())
                }
            }
            else -> languageList.add(Locale(it.code).getNativeDisplayLanguage())
        }
    }
    return languageList
}

fun restartStartup(activity: AbsActivity) {
    val packageManager = activity.packageManager
    val intent = packageManager.getLaunchIntentForPackage(activity.packageName)
    // The restart intent is built from the launch activity's component, and
    // makeRestartActivityTask starts that activity as a new task.
    activity.startActivity(Intent.makeRestartActivityTask(intent?.component))
}

private fun AbsActivity.verifyInstallFromMarket(): Boolean {
    val storeNames = listOf("com.android.vending", "com.google.android.feedback")
    val installer: String? = packageManager.getInstallerPackageName(packageName)
    // A null installer returns false, and only the two listed package names count as a store.
    return installer != null && storeNames.any { it == installer }
}
