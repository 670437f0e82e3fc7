/*
 * Wires a real ProfileViewModel to an in-memory Room database and real preferences, then reads
 * profiles back through the view model's action state. The reads complete asynchronously, so the
 * test polls actionStateFlow while draining the main looper until the expected profile appears or
 * the wait times out.
 */
package io.norvaza.core.viewmodel.profile

import android.app.Application
import android.os.Looper
import androidx.room.Room
import io.norvaza.core.datasource.db.AppDatabase
import io.norvaza.core.datasource.repository.ProfileRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.FeatureFlagsApi
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.datasource.ws.api.ProfileApi
import io.norvaza.core.stateflow.ProfileCRUDFlowStates
import io.norvaza.data.entity.profile.Profile
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

/**
 * The profile screens' reads go through ProfileViewModel and ProfileRepository to the profiles that
 * the device keeps (Room) and the ids stored in its preferences; no server call is made.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileViewModelTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * allowMainThreadQueries lets the DAO run on the test thread, both for the seeding inserts and
     * for reads. Without it, Room rejects queries made on the main thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    private val prefs = SharedPreferenceUtil(app)
    /**
     * Retrofit needs a base URL to build. The services created from it are only handed to
     * constructors here.
     */
    private val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1/").build()
    /**
     * The same repository instance seeds the ids in the test and backs the view model, so both see
     * the same database and preferences.
     */
    private val profiles = ProfileRepository(retrofit.create(ProfileApi::class.java), db.profileDao(), prefs)
    private val viewModel = ProfileViewModel(
        profiles,
        SettingsRepository(
            retrofit.create(FeatureFlagsApi::class.java), retrofit.create(ProfileApi::class.java), db.profileDao(),
            retrofit.create(InfoApi::class.java), prefs
        )
    )

    @After
    fun close() = db.close()

    private fun profile(id: Int, name: String) =
        Profile(id, name, "", null, Profile.ProfileType.KIDS, null, null, null, null)

    /**
     * Polls for up to five seconds. Each pass runs pending main-looper tasks so that coroutines
     * posted there advance, then checks for a GetProfile state carrying the expected name. On
     * timeout it returns null, so the assertion fails with a value instead of hanging.
     */
    private fun awaitProfileNamed(name: String): Profile? {
        val deadline = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = viewModel.actionStateFlow.value
            if (state is ProfileCRUDFlowStates.GetProfile && state.profile.name == name) return state.profile
            // The short sleep gives work running off the main thread time to finish before the
            // next check.
            Thread.sleep(10)
        }
        return null
    }

    @Test
    fun theActiveAndTheSelectedProfileAreReadBack() {
        runBlocking {
            db.profileDao().insert(listOf(profile(7, "Kid"), profile(8, "Parent")))
            // Profile 7 is made active and profile 8 selected, so the two reads must return
            // different profiles. If both reads used the same id, one of the assertions would
            // fail.
            profiles.activateProfileId(7)
            profiles.saveSelectedProfileId(8)
        }

        viewModel.makeActionWithProfile(ProfileViewModel.ProfileAction.READ_ACTIVE)
        assertEquals(7, awaitProfileNamed("Kid")?.id)

        // Matching on the name as well as the state type keeps the earlier GetProfile for Kid from
        // satisfying this second wait.
        viewModel.makeActionWithProfile(ProfileViewModel.ProfileAction.READ_SELECTED)
        assertEquals(8, awaitProfileNamed("Parent")?.id)
    }
}
