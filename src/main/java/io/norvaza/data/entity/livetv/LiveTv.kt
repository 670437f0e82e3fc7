/*
 * Models a live TV channel and its program schedule, and works out the current and next program
 * from the system clock. The current program is found by scanning the programs for one whose time
 * range contains the current moment. The now, next, subtitle, start and end times and notification
 * metadata all derive from that scan and are recomputed on each read, so they change as time
 * passes. Equality looks only at id and favorite flag.
 */
package io.norvaza.data.entity.livetv

import io.norvaza.data.entity.NotificationMetadata
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.data.interfaces.LiveTvDetailsHolder
import io.norvaza.data.interfaces.NotificationMetadataHolder
import io.norvaza.data.interfaces.playable.PlayableStream
import java.io.Serializable
import java.util.Date

/**
 * Being a data class, copy() (used by reverseFavorite) makes a shallow copy, so the copy shares
 * the same programs list instance.
 */
data class LiveTv(override val id: String,
                  override val title: String,
                  override val imageUrl: String? = null,
                  override var isFavorite: Boolean = false,
                  override var mediaUrl: String? = null,
                  val programs: MutableList<Program> = ArrayList(),
                  val nowProgramTitle: String = "")
    : Identifiable, Serializable, LiveTvDetailsHolder, PlayableStream, Favorable, NotificationMetadataHolder {

    /**
     * Same as the primary constructor with mediaUrl fixed to null.
     */
    constructor(id: String, title: String, imageUrl: String?, isFavorite: Boolean,
                programs: MutableList<Program>, nowProgramTitle: String)
        : this(id, title, imageUrl, isFavorite, null, programs, nowProgramTitle)

    // region LiveTvDetailsHolder

    val now: Program?
        get() = currentTimeProgram

    /**
     * When no program is current, the index is -1 and -1 + 1 = 0, so next is the first program in
     * the list.
     */
    val next: Program?
        get() = programs.getOrNull(currentTimeProgramIndex + 1)

    override val subtitle: String?
        get() = now?.title

    override val startTime: Date?
        get() = now?.start

    override val endTime: Date?
        get() = now?.stop

    // endregion

    /**
     * Returns the first [Program] that started before and ends after the current time, if any.
     */
    val currentTimeProgram: Program?
        get() {
            val now = System.currentTimeMillis()
            programs.filterNotNull().forEach {
                // Bounds are exclusive: a program whose start equals now is skipped. A null start
                // or stop makes the !! assertion throw NullPointerException.
                if (now <= it.start!!.time || now >= it.stop!!.time) return@forEach
                return it
            }
            return null
        }

    /**
     * Get the current program index.
     */
    private val currentTimeProgramIndex: Int
        get() = programs.indexOf(currentTimeProgram)

    // region NotificationMetadataHolder
    override val metadata get() = NotificationMetadata(title, imageUrl, now?.title)
    // endregion

    companion object {
        // A fixed serialVersionUID keeps Java-serialized instances readable as long as it stays
        // unchanged.
        private const val serialVersionUID = 1488L
    }

    /**
     * Two Live TVs are equal when their ID and favorite status match.
     */
    override fun equals(other: Any?) = this === other
            || (other is LiveTv && id == other.id && isFavorite == other.isFavorite)

    /**
     * Flip favorite status.
     */
    fun reverseFavorite() = copy(isFavorite = !isFavorite)

    /**
     * Hashing only the id stays consistent with equals, because objects that are equal always
     * share an id.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Represents a TV [Program] data.
     */
    data class Program(val title: String?,
                       val description: String?,
                       val start: Date?,
                       val stop: Date?) : Serializable {

        companion object {
            private const val serialVersionUID = 5151L
        }
    }
}
