/*
 * A boolean flag written as the strings "1" and "0".
 */
package io.norvaza.data.enumes

enum class QueryApiToggle(val value: String) {
    TRUE("1"),
    FALSE("0");
}
