/*
 * Writes debug messages to the Android log under one fixed tag.
 */
package io.norvaza.tablerecyclerview.utils

import android.util.Log

object Logger {
    private const val TAG = "TableRecyclerView"

    fun d(message: String) {
        Log.d(TAG, message)
    }
}
