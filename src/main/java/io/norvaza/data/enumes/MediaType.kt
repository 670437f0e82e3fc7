package io.norvaza.data.enumes

enum class MediaType(val key: String) {
    AVI("avi"),
    TS("ts"),
    UNKNOWN("")
}

/**
 * A link (the receiver) ending in ".avi" wins over info; otherwise null info gives UNKNOWN.
 */
infix fun String?.detectMediaType(info: String?): MediaType {
    return when {
        this?.endsWith(".avi") ?: false -> MediaType.AVI
        else -> {
            if (info==null) return MediaType.UNKNOWN
            var cont: MediaType? = null
            // First type whose key and the info contain one another
            for (c in MediaType.entries) {
                if (c.key.contains(info) || info.contains(c.key)) {
                    cont = c
                    break
                }
            }
            cont ?: MediaType.UNKNOWN
        }
    }
}
