/*
 * Describes an app version with one download link per package name.
 */
package io.norvaza.data.entity

data class VersionData(
    val version: AppVersion,
    val packages: List<Package>
) {

    data class Package(
        val appPackage: String,
        val downloadLink: String
    )
}
