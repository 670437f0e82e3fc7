package io.norvaza.data.interfaces

import java.util.Date

/**
 * Event cards need a title; date and category may be null. imageUrl comes from ImageHolder.
 */
interface EventDetailsHolder : ImageHolder {
    val title: String
    val date: Date?
    val categoryTitle: String?
}
