/*
 * Lets a fragment expose a callback, which can be replaced, to run when its data turns out empty.
 */
package io.norvaza.playberry.ui.fragment.home.empty

interface IEmptyFragment {

    var onEmptyData: () -> Unit
}
