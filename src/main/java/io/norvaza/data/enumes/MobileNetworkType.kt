/*
 * Three network-use settings: Wi-Fi only, always ask, or allow mobile data.
 */
package io.norvaza.data.enumes

enum class MobileNetworkType {
    WIFI_ONLY,
    ALWAYS_ASK,
    ALLOW_MOBILE_DATA
}
