/*
 * Turns the login response into ServiceInfo with the token, the reseller name and branding, and
 * parses the service color into an opaque color int.
 */
package io.norvaza.core.datasource.mapper

import android.graphics.Color
import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.utils.ColorTransparencyUtils
import io.norvaza.core.utils.CrashlyticsUtils
import io.norvaza.data.entity.BrandingInfo
import io.norvaza.data.entity.ServiceInfo
import io.norvaza.data.response.user.UserLoginResponse

object LoginMapper : Mapper<UserLoginResponse, ServiceInfo> {

    override fun fromRequestToResult(data: UserLoginResponse): ServiceInfo {
        // With no data the shared empty ServiceInfo is returned. Missing token fields become empty
        // strings, and the large logo is preferred over the small one.
        return data.data?.run {
            ServiceInfo(
                token = token.orEmpty(),
                tokenType = tokenType.orEmpty(),
                reseller = service?.name,
                brandingInfo = BrandingInfo(
                    color = service?.color?.mapColor(),
                    logo = service?.logoLarge ?: service?.logoSmall
                )
            )
        } ?: EmptyEntity.emptyServiceInfo
    }

    /**
     * Parses the color string and forces full opacity. An unparseable value is logged and gives
     * null, so the login does not fail.
     */
    private fun String.mapColor(): Int? =
        try {
            ColorTransparencyUtils.setOpacity(Color.parseColor(this), 1f)
        } catch (e: Exception) {
            CrashlyticsUtils.logException(e); null
        }
}
