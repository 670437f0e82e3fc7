/*
 * Models a live TV channel whose programs list drives the guide fields: the first entry is the
 * current program and supplies the subtitle, start and end times and notification text, and the
 * second is the next one. Identity rests on the id alone, so two channels with different titles or
 * favourite flags still compare equal and hash alike.
 */
package io.norvaza.data.entity

import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.data.interfaces.LiveTvDetailsHolder
import io.norvaza.data.interfaces.NotificationMetadataHolder
import io.norvaza.data.interfaces.playable.PlayableStream
import java.io.Serializable
import java.util.ArrayList
import java.util.Date

data class LiveTv(
    override val id: String,
    override val title: String,
    override val imageUrl: String? = null,
    override var isFavorite: Boolean = false,
    override var mediaUrl: String? = null,
    val programs: List<Program> = ArrayList()
) : Identifiable,
    LiveTvDetailsHolder,
    PlayableStream,
    Favorable,
    NotificationMetadataHolder {

    /**
     * Builds a channel with no stream URL and an empty programs list, so now, next, subtitle,
     * startTime and endTime all stay null.
     */
    constructor(id: String, title: String, imageUrl: String?, isFavorite: Boolean) :
        this(
            id,
            title,
            imageUrl,
            isFavorite,
            null,
            ArrayList()
        )

    override val subtitle: String?
        get() = now?.title

    val now: Program?
        get() = programs.firstOrNull()

    /**
     * Null when fewer than two programs are listed; for example, a one-entry list gives a now but
     * no next.
     */
    val next: Program?
        get() = programs.getOrNull(1)

    override val startTime: Date?
        get() = now?.start

    override val endTime: Date?
        get() = now?.stop

    override val metadata: NotificationMetadata
        get() = NotificationMetadata(title, imageUrl, now?.title)

    /**
     * Only id is compared, so a changed favourite flag, mediaUrl or programs list still leaves two
     * channels equal, which matches hashCode below.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is LiveTv -> false
        else -> id == other.id
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String =
        "LiveTv(id=$id, title=$title, imageUrl=$imageUrl, isFavorite=$isFavorite, mediaUrl=$mediaUrl, programs=$programs)"

    data class Program(
        val title: String?,
        val description: String?,
        val start: Date?,
        val stop: Date?
    ) : Serializable {

        companion object {
            private const val serialVersionUID = 5151L
        }

        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other !is Program -> false
                else -> {
                    title == other.title &&
                            description == other.description &&
                            start == other.start &&
                            stop == other.stop
                }
            }
        }

        /**
         * Null fields go through Kotlin's nullable hashCode, which yields 0, so a program with all
         * four fields null hashes to 0.
         */
        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + description.hashCode()
            result = 31 * result + start.hashCode()
            result = 31 * result + stop.hashCode()
            return result
        }

        override fun toString(): String =
            "Program(title=$title, description=$description, start=$start, stop=$stop)"
    }

    companion object {
        private const val serialVersionUID = 1488L
    }
}
