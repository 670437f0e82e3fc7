/*
 * Adapts a per-item key function to an index-based one by passing items[index] to key.
 */
package io.norvaza.phonesettings.ui.views.list

/**lambda: (Int) -> items[index] key*/
class ItemKey(private val key: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override operator fun invoke(index: Int) = key(items[index])
}
