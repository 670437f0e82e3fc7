/*
 * Declares an empty interface that adds no members to its implementers.
 */
package io.norvaza.playberry.ui.adapter.base

interface GridAdapter
