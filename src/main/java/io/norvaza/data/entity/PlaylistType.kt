package io.norvaza.data.entity

/**
 * The playlists a player keeps.
 */
enum class PlaylistType {
    NETWORK_MEDIA
}
