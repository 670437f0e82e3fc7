package io.norvaza.tvplayberry.ui.fragment.settings.pages

import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.ui.fragment.settings.misc.PageId

/** Allows to log out from the current User. */
class LogOutSettingFragment : ProfileEmptyPage(
    R.string.button_logout, R.drawable.ic_logout, R.string.log_out_description) {

    /**
     * The title, icon and description come from the resources passed to ProfileEmptyPage.
     */
    override val currentPageId = PageId.LOG_OUT
}
