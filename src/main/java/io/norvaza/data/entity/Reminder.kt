/*
 * Defines the Room row for the reminders table, one per reminder keyed by a string id. Each row
 * ties a user and a profile number to an EPG entry and its title, with optional image URL, program
 * text and start and stop times.
 */
package io.norvaza.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * The table name comes from the companion constant. Only the image URL, program text and times may
 * be null.
 */
@Entity(tableName = Reminder.TABLE_NAME)
data class Reminder(
    @PrimaryKey
    @ColumnInfo(name = ID)
    val id: String,

    @ColumnInfo(name = USER_ID)
    val userId: String,

    @ColumnInfo(name = PROFILE_NUMBER)
    val profileNumber: Int,

    @ColumnInfo(name = EPG_ID)
    val epgId: String,

    @ColumnInfo(name = EPG_TITLE)
    val epgTitle: String,

    @ColumnInfo(name = EPG_IMAGE_URL)
    val epgImageUrl: String?,

    @ColumnInfo(name = PROGRAM_DESCRIPTION)
    val programDescription: String?,

    @ColumnInfo(name = PROGRAM_TITLE)
    val programTitle: String?,

    @ColumnInfo(name = START_TIME)
    val startTime: Date?,

    @ColumnInfo(name = STOP_TIME)
    val stopTime: Date?
) {

    /**
     * The annotations take their column names from these constants, so changing one renames that
     * column in the schema.
     */
    companion object {
        const val TABLE_NAME = "reminders"

        const val ID = "id"
        const val USER_ID = "user_id"
        const val PROFILE_NUMBER = "profile_number"
        const val EPG_ID = "epg_id"
        const val EPG_TITLE = "epg_title"
        const val EPG_IMAGE_URL = "epg_image_url"
        const val PROGRAM_DESCRIPTION = "program_description"
        const val PROGRAM_TITLE = "program_title"
        const val START_TIME = "start_time"
        const val STOP_TIME = "stop_time"
    }

}
