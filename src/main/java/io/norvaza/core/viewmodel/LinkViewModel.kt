package io.norvaza.core.viewmodel

import io.norvaza.core.datasource.repository.LinkRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.UserRepository
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.core.viewmodel.base.launchWithSubscription
import io.norvaza.data.relation.category.LiveTvCategoryAndLiveTvs
import javax.inject.Inject
import kotlinx.coroutines.Job

/**
 * A view model class for managing link-related data and user logout functionality.
 *
 * @param linkRepository The repository responsible for handling links.
 * @param userRepository The repository responsible for handling user-related operations.
 * @param settingsRepository The repository responsible for handling settings and feature flags.
 */
class LinkViewModel @Inject constructor(
    private val linkRepository: LinkRepository,
    private val userRepository: UserRepository,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    /**
     * Mutable LiveData for managing a list of LiveTV categories and their associated TV channels.
     *
     * This MutableStateLiveData provides methods for updating and observing changes to the
     * LiveTV category and channel data.
     */
    private val _liveTvCategoryLiveData by lazy { MutableStateLiveData<List<LiveTvCategoryAndLiveTvs>>() }

    /**
     * State LiveData for observing the  LiveTV categories and their associated TV channels.
     *
     * This property provides access to the [StateLiveData] that exposes the list of
     * LiveTV categories and their associated TV channels.
     */
    val liveTvCategoryLiveData: StateLiveData<List<LiveTvCategoryAndLiveTvs>>
        get() = _liveTvCategoryLiveData

    /**
     * Saves the M3U link.
     *
     * @param m3uLink The M3U link to be saved.
     */
    fun save(m3uLink: String) {
        // This method does not call updateM3u, so the category data is not refreshed here.
        linkRepository.save(m3uLink)
    }

    /**
     * Updates M3U data associated with the stored link. If a link exists, it launches
     * a coroutine to fetch updated M3U playlist data using [linkRepository].
     */
    fun updateM3u() {
        val link = linkRepository.m3uLink
        // With no stored link, nothing is launched and liveTvCategoryLiveData keeps its previous
        // state.
        link?.let {
            // The fetch uses the link read above, so a save() made while it runs does not change
            // this request.
            launchWithSubscription(_liveTvCategoryLiveData) { linkRepository.getM3u(it) }
        }
    }

    /**
     * Logs out the user by invoking the [userRepository] and [linkRepository] to handle the
     * logout process.
     */
    fun logout() {
        // Both calls run in one coroutine, in this order, so if userRepository.logout throws,
        // linkRepository.logout is skipped.
        launchWithErrorHandler { userRepository.logout(false); linkRepository.logout() }
    }

    /**
     * Requests the feature flags from the settings repository.
     *
     * @return A job representing the asynchronous process of updating feature flags.
     */
    fun updateFeatureFlags(): Job = launchWithErrorHandler {
        // This refers to the base class's settingsRepository, since the constructor parameter here
        // is not a property.
        settingsRepository.getFeatureFlags()
    }
}
