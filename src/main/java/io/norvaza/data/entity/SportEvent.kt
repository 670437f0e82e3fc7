/*
 * Models a sports event as a Room row in the sports table that can also be played, marked as a
 * favorite and shown in notifications. The event's category is embedded into the same row and
 * supplies the category title and image URL. The class is not a data class, so changed copies come
 * from copySportEvent or reverseFavorite. Equality looks only at the id, the favorite flag and the
 * progress.
 */
package io.norvaza.data.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.enumes.MediaType
import io.norvaza.data.interfaces.EventDetailsHolder
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.data.interfaces.NotificationMetadataHolder
import io.norvaza.data.interfaces.playable.PlayableVod
import java.util.Date

/**
 * Duration and progress default to -1. The media URL and media type are var and start as null and
 * UNKNOWN, so they can be set after construction.
 */
@Entity(tableName = "sports")
open class SportEvent(
    @PrimaryKey
    @ColumnInfo(name = "id")
    override val id: String,

    @ColumnInfo(name = "title")
    override val title: String,

    @ColumnInfo(name = "date")
    override val date: Date? = null,

    @ColumnInfo(name = "duration")
    override val duration: Long = -1,

    @ColumnInfo(name = "progress")
    override var progress: Long = -1,

    @ColumnInfo(name = "favorite")
    override var isFavorite: Boolean = false,

    @Embedded
    open val category: Category? = null,

    @ColumnInfo(name = "media_url")
    override var mediaUrl: String? = null,

    @ColumnInfo(name = "media_type")
    override var mediaType: MediaType = MediaType.UNKNOWN

) : Identifiable,
    EventDetailsHolder,
    PlayableVod,
    Favorable,
    NotificationMetadataHolder {

    override val categoryTitle: String?
        get() = category?.title

    override val imageUrl: String? get() = category?.imageUrl

    override val finishedThreshold: Float get() = 0.95f

    /**
     * Builds a new NotificationMetadata on every read from the current title and the category
     * image. There is no picture when the category is null.
     */
    override val metadata: NotificationMetadata get() {
        return NotificationMetadata(
            title = title,
            pictureUrl = imageUrl
        )
    }

    /**
     * Takes every field except the media ones, which become null and UNKNOWN.
     */
    constructor(
        id: String,
        title: String,
        date: Date?,
        duration: Long,
        progress: Long,
        isFavorite: Boolean,
        category: Category?
    ) : this(
        id,
        title,
        date,
        duration,
        progress,
        isFavorite,
        category,
        null,
        MediaType.UNKNOWN
    )

    /**
     * Returns a new event with isFavorite flipped and every other field kept. This instance is not
     * changed.
     */
    fun reverseFavorite() =
        SportEvent(this.id, this.title, this.date, this.duration, this.progress, !this.isFavorite, this.category, this.mediaUrl, this.mediaType)

    fun copySportEvent(
        id: String = this.id,
        title: String = this.title,
        date: Date? = this.date,
        duration: Long = this.duration,
        progress: Long = this.progress,
        isFavorite: Boolean = this.isFavorite,
        category: Category? = this.category,
        mediaUrl: String? = this.mediaUrl,
        mediaType: MediaType = this.mediaType
    ) = SportEvent(
        id,
        title,
        date,
        duration,
        progress,
        isFavorite,
        category,
        mediaUrl,
        mediaType
    )

    /**
     * Events with the same id still differ if their favorite flag or progress differs: the same id
     * with progress 10 and 20 is unequal. Title, date, category and media fields are ignored.
     */
    override fun equals(other: Any?): Boolean {
        return this === other ||
                (other is SportEvent &&
                        this.id == other.id &&
                        this.isFavorite == other.isFavorite &&
                        this.progress == other.progress)
    }

    /**
     * Hashes only the id, which agrees with equals because equal events always share an id.
     */
    override fun hashCode() = id.hashCode()

    companion object {
        private const val serialVersionUID = 911L
    }

}
