/*
 * Empty sealed interface; direct implementers must share this module and package.
 */
package io.norvaza.phonecoreplayer.stateflow

sealed interface PlayerScreenState
