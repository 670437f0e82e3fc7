/*
 * Carries device and app identity strings, each defaulting to empty when omitted.
 */
package io.norvaza.data.entity.user

data class DeviceInfo(
    val manufacturer: String = "",
    val model: String = "",
    val androidId: String = "",
    val appVersion: String = "",
    val appName: String = ""
) {
    /**
     * True only if all five fields contain a non-whitespace character.
     */
    fun isNotBlank(): Boolean {
        return manufacturer.isNotBlank()
                && model.isNotBlank()
                && androidId.isNotBlank()
                && appVersion.isNotBlank()
                && appName.isNotBlank()
    }
}
