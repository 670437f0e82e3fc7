/*
 * Distinguishes content rows from header rows when adapting mixed lists.
 */
package io.norvaza.core.adapter

enum class ViewType {
    ITEM, HEADER
}
