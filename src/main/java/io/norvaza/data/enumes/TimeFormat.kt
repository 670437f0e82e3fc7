/*
 * Clock styles: "hh:mm a" gives 12-hour time with AM/PM, and "HH:mm" gives 24-hour time.
 */
package io.norvaza.data.enumes

enum class TimeFormat(val format: String) {
    TWELVE_HOUR("hh:mm a"),
    TWENTY_FOUR_HOUR("HH:mm")
}
