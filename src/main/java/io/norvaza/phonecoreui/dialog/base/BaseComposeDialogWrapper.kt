/*
 * Hosts Compose UI in a platform Dialog by making the dialog its own lifecycle, view-model-store
 * and saved-state owner. onCreate restores saved state, moves the lifecycle to CREATED and
 * installs a ComposeView whose content gets dismiss as its close callback. show then advances to
 * RESUMED and attaches the three owners to the window's decor view. dismiss steps the lifecycle
 * down to DESTROYED, which disposes the composition, and clears the view models.
 */
package io.norvaza.phonecoreui.dialog.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

/**
 * Compose dialog wrapper used to host Compose UI within a [Dialog].
 */
open class BaseComposeDialogWrapper : Dialog, LifecycleOwner, ViewModelStoreOwner, SavedStateRegistryOwner {

    /**
     * Only onCreate, show and dismiss move this registry's state; it starts at INITIALIZED.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    override val viewModelStore = ViewModelStore()
    private val savedStateRegistryController = SavedStateRegistryController.create(this)
    /**
     * Set by whichever constructor runs; invoked with a callback that calls dismiss.
     */
    private val content: @Composable (onDismiss: () -> Unit) -> Unit

    constructor(
        context: Context,
        styleRes: Int,
        content: @Composable (onDismiss: () -> Unit) -> Unit
    ) : super(context, styleRes) {
        this.content = content
    }

    constructor(
        context: Context,
        content: @Composable (onDismiss: () -> Unit) -> Unit
    ) : super(context) {
        this.content = content
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override val savedStateRegistry: SavedStateRegistry
        get() = savedStateRegistryController.savedStateRegistry

    /**
     * Initializes the dialog's Compose lifecycle and content.
     *
     * @param savedInstanceState optional persisted state for restoring the controller.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
        // performAttach must run before performRestore, and both run while the lifecycle is still
        // INITIALIZED, before CREATED is set.
        savedStateRegistryController.performAttach()
        savedStateRegistryController.performRestore(savedInstanceState)
        lifecycleRegistry.currentState = Lifecycle.State.CREATED

        val composeView = ComposeView(context).apply {
            // Ties disposal of the composition to this dialog's lifecycle reaching DESTROYED,
            // which happens in dismiss.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(lifecycle))
            setContent {
                // Closing from inside Compose goes through the overridden dismiss, so the same
                // lifecycle teardown and store clearing run.
                content { dismiss() }
            }
        }

        setContentView(composeView)
    }

    /**
     * Triggers the dialog to be shown and advances the lifecycle state.
     */
    override fun show() {
        super.show()
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED

        // If the window is null, no owners are attached.
        window?.decorView?.let { decorView ->
            decorView.setViewTreeLifecycleOwner(this)
            decorView.setViewTreeSavedStateRegistryOwner(this)
            decorView.setViewTreeViewModelStoreOwner(this)
        }
    }

    /**
     * Dismisses the dialog and moves its lifecycle to a destroyed state.
     */
    override fun dismiss() {
        super.dismiss()
        // Stepping down after super.dismiss; reaching DESTROYED disposes the ComposeView's
        // composition through the strategy set in onCreate.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        // Clearing the store calls onCleared on view models held for this dialog.
        viewModelStore.clear()
    }

    /**
     * The returned Bundle holds only what the saved-state registry's providers write.
     */
    override fun onSaveInstanceState(): Bundle {
        return Bundle().apply {
            savedStateRegistryController.performSave(this)
        }
    }
}
