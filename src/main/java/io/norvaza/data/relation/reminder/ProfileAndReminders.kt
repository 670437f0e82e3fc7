/*
 * Room reads a profile row and fills reminders with every Reminder whose profileId equals its id,
 * empty if none.
 */
package io.norvaza.data.relation.reminder

import androidx.room.Embedded
import androidx.room.Relation
import io.norvaza.data.entity.Reminder
import io.norvaza.data.entity.profile.Profile

data class ProfileAndReminders(
    @Embedded val profile: Profile,
    @Relation(
        parentColumn = "id",
        entityColumn = "profileId"
    )
    val reminders: List<Reminder>
)
