package io.norvaza.phonefakescreen.objects

object FakeVideosHelper {
    /**
     * Starts empty; the link screen refills it before each playback.
     */
    val fakeVideos: MutableList<Triple<String, String, String>> = mutableListOf()
}
