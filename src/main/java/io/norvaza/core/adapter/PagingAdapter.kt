/*
 * Pages items into a RecyclerView by asking the subclass's load for fixed-size sections and
 * caching each result under its absolute position. Binding drives loading: attaching requests
 * section 0, and binding positions requests the current section and its neighbours, each section
 * once until invalidate resets the record. Load callbacks write into the map under a lock and post
 * a rebuild to the main looper, which filters and sorts the map into dataList, reports it to
 * onDataLoaded and refreshes the whole list.
 */
package io.norvaza.core.adapter

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.core.utils.CheckedList
import io.norvaza.core.utils.runSynchronized

abstract class PagingAdapter<I, H : PagingAdapter.ViewHolder<I>>
	(private val limit: Int, private val compareFunction: (I, I) -> Boolean = { _, _ -> false }) :
	RecyclerView.Adapter<H>(), IPagingAdapter<I> {

	private val handler = Handler(Looper.getMainLooper())
	private val loadedList = CheckedList()
	// Keys are absolute positions (section offset plus index in the page), so sorting by key
	// restores load order even when sections arrive out of order.
	private val dataMap = mutableMapOf<Int, I>()
	private var lastPosition = -3
	
	var dataList: List<I> = emptyList()
		private set
	
	override var filterFunction: ((I) -> Boolean) = { true }
	override var onDataLoaded: ((List<I>) -> Unit)? = null
	
	override fun getItemCount(): Int = dataList.size
	
	override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
		super.onAttachedToRecyclerView(recyclerView)
		loadSection(0)
	}
	
	override fun onBindViewHolder(holder: H, position: Int) {
		tryLoadSectionAroundPosition(position)
		dataList.getOrNull(position)?.let {
			holder.update(it)
			holder.placeholder()
		}
	}

	protected open fun updateData() {
		invalidateDataList()
		notifyDataSetChanged()
	}

	// Every third bound position, makes sure the current section and its neighbours are requested
	private fun tryLoadSectionAroundPosition(position: Int) {
		// Example with limit 20: binding position 41 passes the check and requests sections 1, 2
		// and 3 (offsets 20, 40, 60); position 2 requests only 0 and 1, since section -1 is
		// skipped.
		if ((position + 1) % 3 == 0) {
			loadSection(position / limit - 1)
			loadSection(position / limit)
			loadSection(position / limit + 1)
		}
	}
	
	@Synchronized
	private fun loadSection(section: Int) {
		if (section < 0) return
		val offset = limit * section
		// The section is marked before the load starts, so repeated binds do not request it again
		// while it is in flight.
		if (!loadedList.isChecked(section)) {
			loadedList.setChecked(section, true)
			load(limit, offset) { loaded ->
				dataMap.runSynchronized {
					loaded.forEachIndexed { index, d -> this[offset + index] = d }
				}
				handler.post {
					updateData()
				}
			}
		}
	}

	protected fun invalidateDataList() {
		dataList = dataMap.runSynchronized { toList() }
					.filter { d -> filterFunction(d.second) }
					.sortedBy { d -> d.first }
				.map { d -> d.second }
		dataList.also { onDataLoaded?.invoke(it) }
	}

	protected abstract fun load(limit: Int, offset: Int, callback: (List<I>) -> Unit)

	// Only clears the requested-section record; dataMap keeps its items, so reloaded sections
	// overwrite their keys in place.
	override fun invalidate() {
		loadedList.reset()
		notifyDataSetChanged()
	}

	fun invalidate(item: I) {
		loadedList.reset()
		notifyItemChanged(dataList.indexOf(item), Unit)
	}

	override fun update(item: I) {
		dataMap.runSynchronized {
			entries.firstOrNull { e -> compareFunction(item, e.value) }?.key?.let { key ->
				this[key] = item
			}
		}
		dataList.runSynchronized {
			indexOfFirst { d -> compareFunction(item, d) }.let { index ->
				if (index >= 0) {
					dataList = toMutableList().apply {
						this[index] = item
					}
					notifyItemChanged(index)
				}
			}
		}
	}

	override fun remove(item: I) {
		// Rebuilds the map with the items after each removed position moved down by one
		dataMap.runSynchronized {
			// Example: keys 0:a, 1:b, 2:c and removing b gives removedKeys {1}, so a stays at 0
			// and c moves from key 2 to 1.
			val removedKeys = filterValues { v -> v == item }.keys
			toList()
					.filter { data -> data.second != item }
					.sortedBy { data -> data.first }
					.map { data -> (data.first - removedKeys.count { k -> k < data.first }) to data.second }
					.also { data ->
						clear()
						data.forEach { (k, d) -> this[k] = d }
					}
		}
		dataList.runSynchronized {
			indexOfFirst { d -> compareFunction(item, d) }.let { index ->
				if (index >= 0) {
					dataList = toMutableList().apply {
						removeAt(index)
					}
					notifyItemRemoved(index)
				}
			}
		}
		if (dataList.isEmpty()) {
			onDataLoaded?.invoke(dataList)
		}
	}

	@Suppress("PropertyName")
	abstract class ViewHolder<I>(layoutId: Int, inflater: LayoutInflater, parent: ViewGroup) :
		AbsSimpleAdapter.ViewHolder<I>(layoutId, inflater, parent) {
		abstract fun placeholder()
	}
	
}
