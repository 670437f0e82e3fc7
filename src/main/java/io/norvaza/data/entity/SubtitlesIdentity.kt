/*
 * Holds a subtitle track's index and name; serialVersionUID pins its Java serialization form.
 */
package io.norvaza.data.entity

import java.io.Serializable

data class SubtitlesIdentity(
    val subtitlesIndex: Int,
    val subtitlesName: String
): Serializable {
    companion object {
        private const val serialVersionUID = 300L
    }
}
