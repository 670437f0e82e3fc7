/*
 * Base class whose subclasses receive an injected Dispatchers; reading it before injection throws.
 */
package io.norvaza.core.domain.base

import io.norvaza.core.utils.coroutines.Dispatchers

import javax.inject.Inject

abstract class UseCase {
    @Inject
    lateinit var dispatchers: Dispatchers
}
