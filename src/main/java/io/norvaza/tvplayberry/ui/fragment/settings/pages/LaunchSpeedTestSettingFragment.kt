/*
 * Declares the speed test launch page as a ProfileEmptyPage made from title, icon and description
 * resources, identified as PageId.LAUNCH_SPEED_TEST.
 */
package io.norvaza.tvplayberry.ui.fragment.settings.pages

import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.ui.fragment.settings.misc.PageId

class LaunchSpeedTestSettingFragment : ProfileEmptyPage(
    R.string.settings_speed_test,
    R.drawable.ic_speed,
    R.string.speed_test_description
) {

    override val currentPageId: PageId = PageId.LAUNCH_SPEED_TEST

}
