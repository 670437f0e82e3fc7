/*
 * Marker subtype of Playable that adds no members of its own.
 */
package io.norvaza.data.interfaces.playable

interface PlayableStream : Playable
