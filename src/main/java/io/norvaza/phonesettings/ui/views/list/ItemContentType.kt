/*
 * Adapts a per-item contentType function to the index-based form a lazy list uses, looking up
 * items[index] on every call.
 */
package io.norvaza.phonesettings.ui.views.list

/**lambda: (Int) -> items[index] contentType*/
class ItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override operator fun invoke(index: Int) = contentType(items[index])
}
