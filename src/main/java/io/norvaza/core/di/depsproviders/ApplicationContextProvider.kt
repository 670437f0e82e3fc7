/*
 * Exposes a single Android Context to code that depends only on this interface.
 */
package io.norvaza.core.di.depsproviders

import android.content.Context

interface ApplicationContextProvider {
    val context: Context
}
