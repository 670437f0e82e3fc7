/*
 * Pairs a subtitle language with the URL of its track.
 */
package io.norvaza.data.entity

import java.io.Serializable

data class Subtitles(
    val language: String,
    val url: String
) : Serializable {

    companion object {
        private const val serialVersionUID = 80L
    }

}
