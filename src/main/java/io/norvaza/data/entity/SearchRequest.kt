/*
 * Holds one search entry: the keyword, its SearchType and when it was made, with storage column
 * names under a string id.
 */
package io.norvaza.data.entity

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey
import io.norvaza.data.enumes.SearchType
import java.util.Date

data class SearchRequest(
    @ColumnInfo(name = "id")
    @PrimaryKey
    val id: String,
    @ColumnInfo(name = "search_keyword")
    val searchKeyword: String,
    @ColumnInfo(name = "type")
    val type: SearchType,
    @ColumnInfo(name = "timestamp")
    val timestamp: Date
) {

    companion object {
        private const val serialVersionUID = 923L

        /**
         * Builds a request stamped with the current clock time, with the id left empty.
         */
        fun fromNow(searchKeyword: String, type: SearchType) = SearchRequest(
            id = "",
            searchKeyword = searchKeyword,
            type = type,
            timestamp = Date()
        )
    }
}
