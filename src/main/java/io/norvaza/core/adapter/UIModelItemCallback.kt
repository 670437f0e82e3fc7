/*
 * Adapts two per-type DiffUtil callbacks, one for content items and one for headers, into a single
 * callback over the mixed AdapterItem list. Each check first compares viewType; when both sides
 * share a type, it casts them to the matching AdapterItem subclass and forwards their data to that
 * type's callback. Pairs of different types are never the same item or the same contents.
 */
package io.norvaza.core.adapter

import androidx.recyclerview.widget.DiffUtil

class UIModelItemCallback<Item : Any, Header : Any>(
    private val itemDiffUtil: DiffUtil.ItemCallback<Item>,
    private val headerDiffUtil: DiffUtil.ItemCallback<Header>
) : DiffUtil.ItemCallback<AdapterItem>() {

    @Suppress("unchecked_cast")
    override fun areItemsTheSame(oldItem: AdapterItem, newItem: AdapterItem): Boolean {
        // Comparing types first keeps the casts below from meeting an item of the other kind; the
        // casts still rely on ITEM entries being ContentItem and HEADER entries being HeaderItem.
        return when {
            oldItem.viewType != newItem.viewType -> {
                false
            }
            oldItem.viewType == ViewType.ITEM -> {
                oldItem as AdapterItem.ContentItem<Item>
                newItem as AdapterItem.ContentItem<Item>
                itemDiffUtil.areItemsTheSame(oldItem.data, newItem.data)
            }
            oldItem.viewType == ViewType.HEADER -> {
                oldItem as AdapterItem.HeaderItem<Header>
                newItem as AdapterItem.HeaderItem<Header>
                headerDiffUtil.areItemsTheSame(oldItem.data, newItem.data)
            }
            else -> {
                false
            }
        }
    }

    @Suppress("unchecked_cast")
    override fun areContentsTheSame(oldItem: AdapterItem, newItem: AdapterItem): Boolean {
        return when {
            oldItem.viewType != newItem.viewType -> {
                false
            }
            oldItem.viewType == ViewType.ITEM -> {
                oldItem as AdapterItem.ContentItem<Item>
                newItem as AdapterItem.ContentItem<Item>
                itemDiffUtil.areContentsTheSame(oldItem.data, newItem.data)
            }
            oldItem.viewType == ViewType.HEADER -> {
                oldItem as AdapterItem.HeaderItem<Header>
                newItem as AdapterItem.HeaderItem<Header>
                headerDiffUtil.areContentsTheSame(oldItem.data, newItem.data)
            }
            else -> {
                false
            }
        }
    }

    @Suppress("unchecked_cast")
    override fun getChangePayload(oldItem: AdapterItem, newItem: AdapterItem): Any? {
        // Only oldItem's type is checked here; DiffUtil asks for a payload only for pairs already
        // reported as the same item, which the checks above limit to matching types.
        return when (oldItem.viewType) {
            ViewType.ITEM -> {
                oldItem as AdapterItem.ContentItem<Item>
                newItem as AdapterItem.ContentItem<Item>
                itemDiffUtil.getChangePayload(oldItem.data, newItem.data)
            }
            ViewType.HEADER -> {
                oldItem as AdapterItem.HeaderItem<Header>
                newItem as AdapterItem.HeaderItem<Header>
                headerDiffUtil.getChangePayload(oldItem.data, newItem.data)
            }
            else -> {
                null
            }
        }
    }
}
