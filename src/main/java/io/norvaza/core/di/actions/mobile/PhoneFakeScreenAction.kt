/*
 * Exposes a single Fragment property, authOnTvFragment, for injection.
 */
package io.norvaza.core.di.actions.mobile

import androidx.fragment.app.Fragment

interface PhoneFakeScreenAction {
    val authOnTvFragment: Fragment
}
