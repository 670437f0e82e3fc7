/*
 * Models a category with its id, title, position index, optional image URLs, flags and trial
 * access type; it also offers a numeric view of its string id.
 */
package io.norvaza.data.entity.category.base

import io.norvaza.data.interfaces.Identifiable
import kotlin.text.toIntOrNull

data class Category(
        override val id: String,
        override val title: String,
        val index: Int,
        val imageUrl: String? = null,
        val bannerUrl: String? = null,
        val isGenre: Boolean = true,
        var isEnabled: Boolean = true,
        val hasItems: Boolean = true,
        val trialAccessType: Int? = null
): Identifiable {

        companion object {

                private const val serialVersionUID = 69L

                /**
                 * Builds a category from only a title, with an empty id and index 0, so its intId
                 * gives -1.
                 */
                fun createTitleCategory(
                        title: String
                ) = Category(
                        "",
                        title,
                        0
                )
        }

        // -1 when the id is not numeric
        val intId: Int
                get() = id.toIntOrNull() ?: -1

}
