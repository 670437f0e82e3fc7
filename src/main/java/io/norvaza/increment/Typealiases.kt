/*
 * Declares the listener type that steppers invoke with each newly accepted value.
 */
package io.norvaza.increment

typealias IncrementCallback = (newState: Int) -> Unit
