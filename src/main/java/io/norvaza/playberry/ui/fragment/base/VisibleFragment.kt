package io.norvaza.playberry.ui.fragment.base

/** An interface for fragments that need to control their visibility. */
interface VisibleFragment {

    /** Get or set the `visibility` of a fragment. True = visible, False = gone */
    var visibility: Boolean
}
