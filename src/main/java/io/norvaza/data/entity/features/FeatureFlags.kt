/*
 * Immutable holder for one boolean switch, with data-class equality and copy.
 */
package io.norvaza.data.entity.features

data class FeatureFlags(
    val newsFlag: Boolean
)
