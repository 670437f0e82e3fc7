/*
 * Copies a user response into a User entity field by field, without validation. Display and Geo
 * are always created, so when data is null they exist with every field null.
 */
package io.norvaza.core.datasource.mapper.user

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.user.User
import io.norvaza.data.response.user.UserResponse

object UserMapper : Mapper<UserResponse, User> {
    override fun fromRequestToResult(data: UserResponse): User {
        val user = data.data
        // Most fields stay nullable, but allowDownload and onVipServers are true only when the
        // response says true, so null becomes false. The top-level username and the registered and
        // expiration dates repeat the display values. The top-level ip comes from the user itself,
        // while Display.ip comes from the display block.
        return User(
            id = user?.id,
            freeAccess = user?.freeAccess,
            username = user?.display?.username,
            active = user?.active,
            owner = user?.owner,
            accountType = user?.accountType,
            accountName = user?.accountName,
            ip = user?.ip,
            registeredDate = user?.display?.registeredDate,
            expirationDate = user?.display?.expirationDate,
            registeredTimestamp = user?.registeredTimestamp,
            expirationTimestamp = user?.expirationTimestamp,
            allowDownload = user?.allowDownload == true,
            onVipServers = user?.onVipServers == true,
            display = User.Display(
                username = user?.display?.username,
                registeredDate = user?.display?.registeredDate,
                expirationDate = user?.display?.expirationDate,
                reseller = user?.display?.reseller,
                resellerWebsite = user?.display?.resellerWebsite,
                accountType = user?.display?.accountType,
                ip = user?.display?.ip,
                country = user?.display?.country,
            ),
            geo = User.Geo(
                ip = user?.geo?.ip,
                asValue = user?.geo?.asValue,
                country = user?.geo?.country,
                countryName = user?.geo?.countryName,
                cityName = user?.geo?.cityName,
                timezone = user?.geo?.timezone,
                latitude = user?.geo?.latitude,
                longitude = user?.geo?.longitude
            )
        )
    }
}
