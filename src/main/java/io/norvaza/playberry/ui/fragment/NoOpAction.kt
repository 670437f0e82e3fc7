/*
 * Singleton do-nothing callback; invoking it has no effect.
 */
package io.norvaza.playberry.ui.fragment

import kotlin.jvm.internal.Lambda

object NoOpAction : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {}
}
