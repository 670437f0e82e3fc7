/*
 * Internal marker interface with no members, so it adds no behaviour.
 */
package io.norvaza.phonedetails.fragment

internal interface DetailsFragment
