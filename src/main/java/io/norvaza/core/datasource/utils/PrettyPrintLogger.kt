/*
 * Passes HTTP log lines to Timber, reformatting lines that begin with { or [ as indented JSON.
 */
package io.norvaza.core.datasource.utils

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException

import okhttp3.logging.HttpLoggingInterceptor

import timber.log.Timber

class PrettyPrintLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        if (message.startsWith("{") || message.startsWith("[")) {
            try {
                Timber.d(
                    GsonBuilder().setPrettyPrinting().create().toJson(JsonParser().parse(message))
                )
            } catch (e: JsonSyntaxException) {
                // Text that only looks like JSON, such as an unterminated object, is logged
                // unchanged instead.
                Timber.d(message)
            }
            return
        }

        Timber.d(message)
    }
}
