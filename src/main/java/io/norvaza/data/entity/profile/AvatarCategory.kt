package io.norvaza.data.entity.profile

/**
 * Категория аватара
 */
data class AvatarCategory(val id: Int, val name: String, val avatars: List<Avatar>) {
    /**
     * Аватар
     */
    data class Avatar(val id: Int, val url: String)
}
