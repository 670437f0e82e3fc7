/*
 * Works out what a trial account may open. UNAVAILABLE_TYPE blocks everything, and
 * LIMITED_AVAILABLE_TYPE leaves only the first MAX_AVAILABLE_ITEMS_IN_CATEGORY positions of a
 * category open. Within an episode list, only season-1 episodes among its first three entries are
 * open.
 */
package io.norvaza.core.utils

import io.norvaza.data.interfaces.EpisodeDetailsHolder
import io.norvaza.data.interfaces.Identifiable

object TrialUserHelper {
  const val UNAVAILABLE_TYPE = 0
  private const val LIMITED_AVAILABLE_TYPE = 1
  const val AVAILABLE_TYPE = 2
  private const val MAX_AVAILABLE_EPISODES_COUNT = 3
  const val MAX_AVAILABLE_ITEMS_IN_CATEGORY = 4
  const val TRIAL_SUBSCRIPTION_ACCOUNT_TYPE = 99

  /**
   * A null type or AVAILABLE_TYPE never blocks. With limited access, positions 0 to 3 stay open
   * and 4 is the first blocked.
   */
  fun isContentUnavailableForPosition(trialAccessType: Int?, position: Int): Boolean {
    return trialAccessType == UNAVAILABLE_TYPE ||
      (trialAccessType == LIMITED_AVAILABLE_TYPE && position >= MAX_AVAILABLE_ITEMS_IN_CATEGORY)
  }

  fun isUnavailable(trialAccessType: Int?): Boolean {
    return trialAccessType == UNAVAILABLE_TYPE
  }

  fun isLimitedAvailable(trialAccessType: Int?): Boolean {
    return trialAccessType == LIMITED_AVAILABLE_TYPE
  }

  /**
   * Example: for the list S1E1, S2E1, S1E2, S1E3, only the ids of S1E1 and S1E2 return false.
   */
  fun <T> List<T>.checkEpisodeIsUnavailable(episodeId: String): Boolean where T : Identifiable, T : EpisodeDetailsHolder {
    val fistEpisodesInFirstSeason = take(MAX_AVAILABLE_EPISODES_COUNT).filter { it.seasonNumber == 1 }
    val firstEpisode = fistEpisodesInFirstSeason.find { it.id == episodeId }
    return firstEpisode == null
  }
}
