/*
 * Holds one shared list of string triples that starts empty and is typed read-only.
 */
package io.norvaza.phonefakescreen.ui.fragment

object FakeVideosHelper {
    val fakeVideos: List<Triple<String, String, String>> = mutableListOf()
}
