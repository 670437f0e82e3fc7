/*
 * Turns the language response list into Language entities, one per entry, in the same order.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.Language
import io.norvaza.data.response.LanguageResponse

object LanguageMapper : Mapper<LanguageResponse, List<Language>> {

    /**
     * The response label becomes the code, and every language starts enabled.
     */
    override fun fromRequestToResult(data: LanguageResponse) = data.data.map { language ->
        Language(
            id = language.id,
            code = language.label,
            name = language.name,
            isEnabled = true
        )
    }
}
