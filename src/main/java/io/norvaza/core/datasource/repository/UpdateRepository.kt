/*
 * Fetches version data from the update service and keeps the client's update bookkeeping in shared
 * preferences. getVersion runs a ServerLoader with VersionMapper over a PlainApiHelper on the IO
 * dispatcher. The remaining properties read and write preference entries on every access, and each
 * falls back to an empty value when nothing is stored.
 */
package io.norvaza.core.datasource.repository

import io.norvaza.core.datasource.loaders.smart.ServerLoader
import io.norvaza.core.datasource.mapper.VersionMapper
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.PlainApi
import io.norvaza.core.datasource.ws.helper.PlainApiHelper
import io.norvaza.core.di.module.WebServiceSetting
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.VersionData
import kotlinx.coroutines.withContext
import java.io.Serializable
import javax.inject.Inject

class UpdateRepository @Inject constructor(
    private val plainApi: PlainApi,
    sharedPreferenceUtil: SharedPreferenceUtil
) : AbsRepository(sharedPreferenceUtil) {

    suspend fun getVersion(): StatefulData<VersionData> = withContext(dispatcherIO) {
        // The request address is passed through WebServiceSetting.url before it reaches the
        // helper.
        ServerLoader(VersionMapper, PlainApiHelper(plainApi, WebServiceSetting.url(REQUEST_LINK))).load()
    }

    var deletionQueue: DeletionQueue
        get() = sharedPreferenceUtil.loadObject(FILE_TO_DELETE_ID, DeletionQueue::class.java) ?: DeletionQueue.EMPTY
        set(value) = sharedPreferenceUtil.insertObject(FILE_TO_DELETE_ID, value, true)

    var updateFilePath: String
        get() = sharedPreferenceUtil.loadObject(FILE_TO_UPDATE_ID, String::class.java) ?: ""
        set(value) = sharedPreferenceUtil.insertObject(FILE_TO_UPDATE_ID, value, true)

    var latestVersion: String
        get() = sharedPreferenceUtil.loadObject(LATEST_UPDATE, String::class.java) ?: ""
        set(value) = sharedPreferenceUtil.insertObject(LATEST_UPDATE, value, true)

    var latestChangelogVersion: String
        get() = sharedPreferenceUtil.loadObject(LATEST_CHANGELOG_VERSION, String::class.java) ?: ""
        set(value) = sharedPreferenceUtil.insertObject(LATEST_CHANGELOG_VERSION, value, true)

    /**
     * Wraps the list of file paths so it can be stored as one preference object, and data class
     * equality compares the lists.
     */
    data class DeletionQueue(val files: List<String>) : Serializable {
        companion object {
            val EMPTY = DeletionQueue(emptyList())
        }
    }

    companion object {
        private const val REQUEST_LINK = "https://updates.example/version.json"
        private const val FILE_TO_DELETE_ID = "FILE_TO_DELETE_ID"
        private const val FILE_TO_UPDATE_ID = "FILE_TO_UPDATE_ID"
        /**
         * This key is public, unlike the others, so code outside this class can refer to the
         * changelog entry.
         */
        const val LATEST_CHANGELOG_VERSION = "LATEST_CHANGELOG_VERSION"
        private const val LATEST_UPDATE = "LATEST_UPDATE"
    }

}
