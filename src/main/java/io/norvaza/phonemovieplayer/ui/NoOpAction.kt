/*
 * A single shared function object that does nothing when invoked.
 */
package io.norvaza.phonemovieplayer.ui

internal object NoOpAction : () -> Unit {
  override fun invoke() {
    // no-op
  }
}
