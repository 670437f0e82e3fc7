/*
 * Supplies the main and player activity classes as Class<*> values, with no type bound.
 */
package io.norvaza.core.di.actions.mobile

interface IntentActivityClassAction {

    val mainActivityClass: Class<*>

    val playerActivityClass: Class<*>
}
