/*
 * Converts values that Room cannot store directly into strings or longs and back, with one
 * TypeConverter pair per type. Lists become JSON through Gson, and a TypeToken carries the element
 * type into deserialization. Enums map to fixed strings, and most readers send unknown text to a
 * default value. Each pair must stay symmetric, because text written by one converter is later
 * read back by its partner.
 */
package io.norvaza.data

import androidx.room.TypeConverter
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.profile.Profile
import io.norvaza.data.entity.tvshow.WatchedStatus
import io.norvaza.data.enumes.AgeRating
import io.norvaza.data.enumes.SearchType
import io.norvaza.data.enumes.toAgeRating
import io.norvaza.data.enumes.toStringFromAgeRating
import io.norvaza.data.interfaces.Downloadable.Status
import io.norvaza.data.response.changelog.DescriptionResponse
import io.norvaza.data.response.changelog.FeatureResponse
import java.util.Date

class Converters {

	/**
	 * This shared Gson instance is used only by the changelog list converters; the other list
	 * converters build a fresh Gson on every call.
	 */
	private val gson by lazy {
		GsonBuilder().create()
	}

	@TypeConverter
	fun fromProgramsList(programs: List<LiveTv.Program>): String {
		// Dates inside programs are written in this pattern, and toProgramsList parses with the
		// same pattern; if the two differ, stored dates cannot be read back.
		return GsonBuilder().setDateFormat("MMM dd, yyyy HH:mm:ss").create().toJson(programs)
	}

	@TypeConverter
	fun toProgramsList(programs: String): List<LiveTv.Program> {
		// Empty column text reads as an empty list and is never passed to Gson.
		if (programs.isEmpty()) return emptyList()

		// The anonymous TypeToken subclass keeps the generic element type, which Gson needs
		// because List's type argument is erased at runtime.
		val listType = object : TypeToken<List<LiveTv.Program>>() {}.type
		return GsonBuilder().setDateFormat("MMM dd, yyyy HH:mm:ss").create().fromJson(programs, listType)
	}

	@TypeConverter
	fun fromStringList(list: List<String>?): String {
		// Gson writes a null list as the JSON text null, and toStringList then reads that back as
		// null, not as an empty list.
		return GsonBuilder().create().toJson(list)
	}

	@TypeConverter
	fun toStringList(string: String): List<String>? {
		if (string.isEmpty()) return emptyList()

		val listType = object : TypeToken<List<String>>() {}.type
		return GsonBuilder().create().fromJson(string, listType)
	}

	@TypeConverter
	fun fromIntList(list: List<Int>?): String {
		return GsonBuilder().create().toJson(list)
	}

	@TypeConverter
	fun toIntList(string: String): List<Int>? {
		if (string.isEmpty()) return emptyList()

		val listType = object : TypeToken<List<Int>>() {}.type
		return GsonBuilder().create().fromJson(string, listType)
	}

	@TypeConverter
	fun fromStatus(status: Status): String {
		// Stored strings equal the constant names; toStatus maps any unrecognised text to
		// NOT_DOWNLOADED.
		return when (status) {
			Status.NOT_DOWNLOADED -> "NOT_DOWNLOADED"
			Status.IN_PROGRESS -> "IN_PROGRESS"
			Status.SUCCESS -> "SUCCESS"
			Status.PAUSED -> "PAUSED"
			Status.FAILED -> "FAILED"
			Status.PENDING -> "PENDING"
		}
	}

	@TypeConverter
	fun toStatus(status: String): Status {
		return when (status) {
			"NOT_DOWNLOADED" -> Status.NOT_DOWNLOADED
			"IN_PROGRESS" -> Status.IN_PROGRESS
			"SUCCESS" -> Status.SUCCESS
			"PAUSED" -> Status.PAUSED
			"FAILED" -> Status.FAILED
			"PENDING" -> Status.PENDING
			else -> Status.NOT_DOWNLOADED
		}
	}

	@TypeConverter
	fun fromAgeRating(ageRating: AgeRating): String {
		return ageRating.toStringFromAgeRating()
	}

	@TypeConverter
	fun toAgeRating(ageRating: String): AgeRating {
		return ageRating.toAgeRating()
	}

	@TypeConverter
	fun fromProfileType(profileType: Profile.ProfileType) = profileType.type

	@TypeConverter
	fun toProfileType(profileType: String) = when (profileType) {
		"kids" -> Profile.ProfileType.KIDS
		else -> Profile.ProfileType.REGULAR
	}

	@TypeConverter
	fun fromDate(date: Date?): Long? {
		return date?.time
	}

	@TypeConverter
	fun toDate(date: Long?): Date? {
		return date?.let { Date(it) }
	}

	@TypeConverter
	fun fromSearchType(type: SearchType): String = type.name

	/**
	 * This reader has no fallback, so a stored name that matches no constant makes first throw
	 * NoSuchElementException.
	 */
	@TypeConverter
	fun toSearchType(type: String): SearchType =
		SearchType.values().first { it.name == type }

	@TypeConverter
	fun fromWatchedStatus(status: WatchedStatus): String {
		// Values are stored lowercase with underscores; toWatchedStatus reads any other text as
		// NOT_WATCHED.
		return when (status) {
			WatchedStatus.WATCHED -> "watched"
			WatchedStatus.UNWATCHED_EPISODES -> "unwatched_episodes"
			WatchedStatus.NOT_WATCHED -> "not_watched"
		}
	}

	@TypeConverter
	fun toWatchedStatus(status: String): WatchedStatus {
		return when (status) {
			"watched" -> WatchedStatus.WATCHED
			"unwatched_episodes" -> WatchedStatus.UNWATCHED_EPISODES
			else -> WatchedStatus.NOT_WATCHED
		}
	}

	@TypeConverter
	fun fromDescriptionScreenList(value: List<DescriptionResponse>): String = gson.toJson(value)

	@TypeConverter
	fun toDescriptionScreenList(value: String): List<DescriptionResponse> {
		val listType = object : TypeToken<List<DescriptionResponse>>() {}.type
		return gson.fromJson(value, listType)
	}

	@TypeConverter
	fun fromFeatureList(value: List<FeatureResponse>): String = gson.toJson(value)

	@TypeConverter
	fun toFeatureList(value: String): List<FeatureResponse> {
		val listType = object : TypeToken<List<FeatureResponse>>() {}.type
		return gson.fromJson(value, listType)
	}

}
