/*
 * Stores update bookkeeping (changelog version, latest version, update file path and a queue of
 * files to delete) in the update repository through plain getters and setters. It also loads
 * version data into a lazily created live data object. updateLatestVersion compares the newest
 * changelog version with a default name, may set the initial-launch flag, stores the result and
 * then calls the caller's action.
 */
package io.norvaza.core.viewmodel

import io.norvaza.core.datasource.repository.ChangelogRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.UpdateRepository
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.utils.UpdateUtils
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.core.viewmodel.base.launchWithSubscription
import io.norvaza.data.entity.VersionData
import javax.inject.Inject
import kotlinx.coroutines.Job

class UpdateViewModel @Inject constructor(
    private val updateRepository: UpdateRepository,
    private val changelogRepository: ChangelogRepository,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    /**
     * Built on first access, which is either getVersionLiveData or updateVersion.
     */
    private val _versionLiveData: MutableStateLiveData<VersionData> by lazy {
        MutableStateLiveData<VersionData>()
    }

    fun getLatestChangelogVersion(): String {
        return updateRepository.latestChangelogVersion
    }

    fun setLatestChangelogVersion(value: String) {
        updateRepository.latestChangelogVersion = value
    }

    fun getLatestVersion(): String {
        return updateRepository.latestVersion
    }

    fun setLatestVersion(value: String) {
        updateRepository.latestVersion = value
    }

    fun getUpdateFilePath(): String {
        return updateRepository.updateFilePath
    }

    fun setUpdateFilePath(value: String) {
        updateRepository.updateFilePath = value
    }

    /**
     * An empty stored latest version counts as updated. Otherwise the result is true only when
     * versionCompare(current, latest) returns exactly 1.
     */
    fun wasUpdated(currentVersion: String): Boolean {
        return getLatestVersion().isEmpty() || UpdateUtils.versionCompare(currentVersion, getLatestVersion()) == 1
    }

    fun getVersionLiveData(): StateLiveData<VersionData> {
        return _versionLiveData
    }

    fun updateVersion() {
        // The fetch runs inside launchWithSubscription, which is given _versionLiveData as its
        // target.
        launchWithSubscription(_versionLiveData) {
            updateRepository.getVersion()
        }
    }

    fun updateLatestVersion(defaultVersionName: String, action: () -> Unit): Job {
        return launchWithErrorHandler {
            // Uses the last entry of the versions list. If the response data or its versions list
            // is null, defaultVersionName is used instead.
            var latestVersion = changelogRepository.getChangeLogVersions().data?.versions?.last() ?: defaultVersionName
            when {
                // The branches are checked in order. If the default compares as 1 against the
                // fetched version, the default wins, and the initial-launch flag is set only when
                // no changelog version has been stored yet. The second branch is checked only when
                // the first does not match.
                UpdateUtils.versionCompare(defaultVersionName, latestVersion) == 1 -> {
                    if (getLatestChangelogVersion().isEmpty()) {
                        settingsRepository.isInitialLaunch = true
                    }
                    latestVersion = defaultVersionName
                }
                UpdateUtils.versionCompare(latestVersion, getLatestChangelogVersion()) == 1 -> {
                    settingsRepository.isInitialLaunch = true
                }
            }
            // This runs after either branch or neither, and action runs after it inside the
            // coroutine. If the repository call throws, neither this line nor action runs.
            setLatestChangelogVersion(latestVersion)
            action()
        }
    }

    fun resetChangelogVersion() {
        // An empty value means the next updateLatestVersion call finds no stored changelog
        // version, so the first branch can set the initial-launch flag.
        setLatestChangelogVersion("")
    }

    fun getFilesToDelete(): List<String> {
        return updateRepository.deletionQueue.files
    }

    /**
     * Add given [path]s to the deletion queue.
     */
    fun stageForDelete(vararg path: String) {
        // Copies the stored list, appends the paths and writes a new queue back. Duplicate paths
        // are kept.
        val filesToDelete = getFilesToDelete().toMutableList().apply { addAll(path) }
        updateRepository.deletionQueue = UpdateRepository.DeletionQueue(filesToDelete)
    }

    /**
     * Clear the deletion queue.
     */
    fun clearDeletionQueue() {
        updateRepository.deletionQueue = UpdateRepository.DeletionQueue.EMPTY
    }
}
