package io.norvaza.phonefakescreen.objects

object FakeVideosHelper {
    /**
     * Starts empty and is typed as a read-only List of string triples.
     */
    val fakeVideos: MutableList<Triple<String, String, String>> = mutableListOf()
}
