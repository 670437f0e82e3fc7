package io.norvaza.phonechangelog.ui.activity.base

/**
 * What the changelog pages ask of the activity that hosts them.
 */
interface ChangelogInterface {

    fun setSkipButtonVisibility(isVisible: Boolean)

    fun goToHome()

    fun goToPager()
}
