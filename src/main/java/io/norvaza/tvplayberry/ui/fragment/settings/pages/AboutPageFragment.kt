/*
 * Shows the user's details plus the app version as a non-focusable, faded-in list. initViewModels
 * subscribes onUser to userLiveData and then calls updateUser(false). Each emitted User is turned
 * into UserInfo rows, a version row is appended, and the adapter gets the result.
 */
package io.norvaza.tvplayberry.ui.fragment.settings.pages

import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.toUserInfoList
import io.norvaza.data.entity.user.User
import io.norvaza.data.entity.user.UserInfo
import io.norvaza.tvplayberry.BuildConfig
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.ui.adapter.UserInfoAdapter
import io.norvaza.tvplayberry.ui.fragment.settings.misc.PageId
import io.norvaza.tvplayberry.ui.fragment.settings.pages.base.AbsSettingsPageFragment
import kotlin.LazyThreadSafetyMode

class AboutPageFragment : AbsSettingsPageFragment(R.layout.fragment_setting_about) {
    override val currentPageId = PageId.ABOUT
    private val infoAdapter by lazy(LazyThreadSafetyMode.NONE) { UserInfoAdapter() }

    override fun initViewModels() {
        viewModel.userLiveData.handle(this, ::onUser)
        viewModel.updateUser(false)
    }

    override fun initViews() {
        super.initViews()

        with(requireView().findViewById<RecyclerView>(R.id.about_recycler)) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = infoAdapter
            isFocusable = false

            startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in_short))
        }
    }

    private fun onUser(user: User) {
        val info = user.toUserInfoList(requireContext()).toMutableList()

        // The version row is added only while a context is available, and it always comes last.
        context?.run {
            info.add(UserInfo(getString(R.string.settings_app_version), BuildConfig.VERSION_NAME))
        }
        // Every emission replaces the whole list in the adapter.
        infoAdapter.update(info)
    }
}
