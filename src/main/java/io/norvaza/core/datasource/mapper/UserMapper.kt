package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.user.User
import io.norvaza.data.response.user.UserResponse

object UserMapper : Mapper<UserResponse, User> {

    /**
     * A null data field leaves every scalar null, except allowDownload and onVipServers, which
     * default to false. Display and Geo are always built, even when their sources are null, so
     * callers never get null wrappers. The top-level username, registeredDate and expirationDate
     * fields are copied from display.
     */
    override fun fromRequestToResult(data: UserResponse): User = User(
        id = data.data?.id,
        freeAccess = data.data?.freeAccess,
        active = data.data?.active,
        username = data.data?.display?.username,
        owner = data.data?.owner,
        accountType = data.data?.accountType,
        accountName = data.data?.accountName,
        ip = data.data?.ip,
        registeredDate = data.data?.display?.registeredDate,
        expirationDate = data.data?.display?.expirationDate,
        registeredTimestamp = data.data?.registeredTimestamp,
        expirationTimestamp = data.data?.expirationTimestamp,
        allowDownload = data.data?.allowDownload ?: false,
        onVipServers = data.data?.onVipServers ?: false,
        display = User.Display(
            username = data.data?.display?.username,
            registeredDate = data.data?.display?.registeredDate,
            expirationDate = data.data?.display?.expirationDate,
            reseller = data.data?.display?.reseller,
            resellerWebsite = data.data?.display?.resellerWebsite,
            accountType = data.data?.display?.accountType,
            ip = data.data?.display?.ip,
            country = data.data?.display?.country
        ),
        geo = User.Geo(
            ip = data.data?.geo?.ip,
            asValue = data.data?.geo?.asValue,
            country = data.data?.geo?.country,
            countryName = data.data?.geo?.countryName,
            cityName = data.data?.geo?.cityName,
            timezone = data.data?.geo?.timezone,
            latitude = data.data?.geo?.latitude,
            longitude = data.data?.geo?.longitude
        )
    )
}
