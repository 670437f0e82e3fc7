package io.norvaza.data.interfaces

/**
 * Credits and genres are single strings that may be null; only audio is held as a list.
 */
interface AdditionalDetailsHolder {
    val creator: String?
    val cast: String?
    val writer: String?
    val director: String?
    val audio: List<String>
    val genres: String?
}
