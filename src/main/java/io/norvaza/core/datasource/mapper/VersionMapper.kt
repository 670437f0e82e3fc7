/*
 * Parses a raw JSON payload with Gson into VersionData holding the app version and its platform
 * packages.
 */
package io.norvaza.core.datasource.mapper

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.AppVersion
import io.norvaza.data.entity.VersionData
import io.norvaza.data.response.VersionResponse

object VersionMapper : Mapper<String, VersionData> {
    override fun fromRequestToResult(data: String): VersionData {
        return try {
            val response: VersionResponse = Gson().fromJson(
                data,
                object : TypeToken<VersionResponse>() {}.type
            )

            val result = response.result
            val version = result?.version

            // A missing result or version gives EmptyEntity.emptyVersion, as does any exception
            // caught below.
            if (result == null || version == null) {
                return EmptyEntity.emptyVersion
            }

            val appVersion = version.mapVersion()

            // The key becomes the package platform; entries with a null pack are dropped.
            val packs = result.packs?.mapNotNull { (platform, pack) ->
                pack?.let { VersionData.Package(platform, it) }
            }

            VersionData(appVersion, packs ?: emptyList())
        } catch (ignore: Exception) {
            EmptyEntity.emptyVersion
        }
    }
}

/**
 * Splits on dots and parses each part: "2.10.3" gives [2, 10, 3]. A non-numeric part throws
 * NumberFormatException.
 */
fun String.mapVersion(): AppVersion {
    return AppVersion(split(".").map { it.toInt() })
}
