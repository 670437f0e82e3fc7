package io.norvaza.phonesettings.ui.views.list

/**lambda: (Any?) -> return null*/
object ItemKeyNull : (Any?) -> kotlin.Nothing? {
    /**
     * Returns null for every item, so no item supplies its own key.
     */
    override operator fun invoke(item: Any?) = null
}
