/*
 * Builds Subtitles from the first response entry's language-to-URL map and skips null URLs. When
 * there is no entry, the result is null.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.data.entity.Subtitles
import io.norvaza.data.response.SubtitlesResponse

fun SubtitlesResponse.mapSubtitles(): List<Subtitles>? = data?.firstOrNull()?.data?.mapNotNull {
    Subtitles(language = it.key, url = it.value ?: return@mapNotNull null)
}
