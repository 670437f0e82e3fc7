/*
 * Exposes the CoroutineSchedulers instance under the property name schedulers.
 */
package io.norvaza.core.di.depsproviders.general

import io.norvaza.core.utils.coroutines.CoroutineSchedulers

interface SchedulersProvider {
    val schedulers: CoroutineSchedulers
}
