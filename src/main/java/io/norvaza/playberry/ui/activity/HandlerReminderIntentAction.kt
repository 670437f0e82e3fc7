package io.norvaza.playberry.ui.activity

// Intentionally does nothing when invoked.
object HandlerReminderIntentAction : () -> Unit {
    /**
     * One shared instance satisfies any () -> Unit parameter.
     */
    override fun invoke() {
    }
}
