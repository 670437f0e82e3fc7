/*
 * Defines the analytics category name used for recommendation events.
 */
package io.norvaza.analytics

const val RECOMMENDATIONS_CATEGORY = "Recommendations"
