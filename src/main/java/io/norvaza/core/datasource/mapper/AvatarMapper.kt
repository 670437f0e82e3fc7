/*
 * Converts an avatar response into avatar categories, keeping the response order of categories and
 * of the avatars in each.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.profile.AvatarCategory
import io.norvaza.data.response.profile.AvatarResponse

object AvatarMapper : Mapper<AvatarResponse, List<AvatarCategory>> {
    /**
     * Only id, name and url are copied, and any other response fields are left out.
     */
    override fun fromRequestToResult(data: AvatarResponse): List<AvatarCategory> =
        data.data.map { category ->
            AvatarCategory(
                id = category.id,
                name = category.name,
                avatars = category.avatars.data.map { avatar ->
                    AvatarCategory.Avatar(
                        id = avatar.id,
                        url = avatar.url,
                    )
                }
            )
        }
}
