/*
 * Drives ProfileScreenViewModel with a ProfileRepo proxy backed by the mutable stored list.
 * Loading returns a copy of that list, activating looks a profile up by id, and creating builds
 * profile 3 and appends it. Tests call the view model's choose or create actions in order and
 * drain the main looper. They then compare the arguments the repository received and the screen
 * state.
 */
package io.norvaza.phoneprofiles

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import io.norvaza.core.datasource.repository.interfaces.LinkRepo
import io.norvaza.core.datasource.repository.interfaces.ProfileRepo
import io.norvaza.core.datasource.repository.interfaces.UserRepo
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.profile.Profile
import io.norvaza.phoneprofiles.viewmodel.ProfileScreenViewModel
import io.norvaza.testing.argsOf
import io.norvaza.testing.recorder
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Choosing and creating profiles through the profiles screen's view model.
 */
@RunWith(RobolectricTestRunner::class)
class ProfilesTest {

    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    /**
     * Profiles 1 and 2 to start with; createProfile appends profile 3.
     */
    private val stored = mutableListOf(profile(1, "Main"), profile(2, "Anna"))
    private val viewModel = ProfileScreenViewModel(
        SavedStateHandle(),
        recorder<ProfileRepo>(calls) { name, args ->
            when (name) {
                "loadProfiles" -> stored.toList()
                "activateProfileId" -> StatefulData(State.SUCCESS, data = stored.first { it.id == args[0] })
                "createProfile" -> StatefulData(State.SUCCESS, data = profile(3, args[0] as String).also { stored += it })
                else -> null
            }
        },
        recorder<UserRepo>(calls),
        recorder<LinkRepo>(calls)
    )

    /**
     * Builds a REGULAR profile with only the id and name set; the remaining fields are empty or
     * null.
     */
    private fun profile(id: Int, name: String) =
        Profile(id, name, "", null, Profile.ProfileType.REGULAR, null, null, null, null)

    private fun settle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun chosenProfileBecomesTheActiveOne() {
        viewModel.activateProfile(2)
        settle()

        assertEquals(listOf(listOf(2)), calls.argsOf("activateProfileId"))
        assertEquals(2, viewModel.generalProfileScreenState.value.activeProfileId)
    }

    @Test
    fun autoEnterActivatesNoProfileThatIsGone() {
        // Id 7 is not stored. With isAutoEnter, no activation is requested and activeProfileId
        // stays 0.
        viewModel.activateProfile(7, isAutoEnter = true)
        settle()

        assertTrue(calls.argsOf("activateProfileId").isEmpty())
        assertEquals(0, viewModel.generalProfileScreenState.value.activeProfileId)
    }

    @Test
    fun kidsProfileIsCreatedWithItsBirthDateAndKidsAvatar() {
        val birthDate = Date(1_500_000_000_000)
        // The order matters: type first, then birth date, then create. The created profile gets id
        // 3 from the proxy.
        viewModel.updateProfileType(isKids = true, kidsProfileName = "Kids")
        viewModel.updateDateOfBirth(birthDate)
        viewModel.createProfile()
        settle()

        // The arguments, in order, are the name, 108, the profile type and the birth date.
        assertEquals(listOf(listOf("Kids", 108, Profile.ProfileType.KIDS, birthDate)), calls.argsOf("createProfile"))
        val state = viewModel.createProfileScreenState.value
        assertTrue(state.isCreated)
        assertEquals(3, state.createdId)
    }

    @Test
    fun switchingBackToRegularDropsTheBirthDate() {
        viewModel.updateProfileType(isKids = true, kidsProfileName = "Kids")
        viewModel.updateDateOfBirth(Date(1_500_000_000_000))
        // Switching back to regular after a birth date was set still sends Kids and 108. However,
        // the type becomes REGULAR and the birth date null.
        viewModel.updateProfileType(isKids = false, kidsProfileName = "Kids")
        viewModel.createProfile()
        settle()

        assertEquals(listOf(listOf("Kids", 108, Profile.ProfileType.REGULAR, null)), calls.argsOf("createProfile"))
    }
}
