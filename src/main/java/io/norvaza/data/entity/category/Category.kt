package io.norvaza.data.entity.category

import io.norvaza.data.interfaces.Identifiable

import kotlin.text.toIntOrNull

data class Category(
    override val id: String,
    override val title: String,
    val index: Int,
    val imageUrl: String? = null,
    val bannerUrl: String? = null,
    val isGenre: Boolean = true,
    var isEnabled: Boolean = true
) : Identifiable {

    // Numeric form of the id, or -1 when the id is not a number
    val intId get() = id.toIntOrNull() ?: -1

    companion object {

        private const val serialVersionUID = 69L

        /**
         * Empty id makes intId -1; index 0 and default flags isGenre and isEnabled true.
         */
        fun createTitleCategory(title: String): Category {
            return Category("", title, 0)
        }
    }
}
