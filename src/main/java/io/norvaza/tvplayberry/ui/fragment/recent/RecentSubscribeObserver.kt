/*
 * Singleton observer of nullable Boolean changes that ignores every value.
 */
package io.norvaza.tvplayberry.ui.fragment.recent

import androidx.lifecycle.Observer

object RecentSubscribeObserver : Observer<Boolean?> {

    override fun onChanged(value: Boolean?) {

    }
}
