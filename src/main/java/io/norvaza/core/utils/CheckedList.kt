/*
 * Tracks a boolean flag per integer index and fires onAllDone whenever every tracked flag is true.
 */
package io.norvaza.core.utils

class CheckedList(initSize: Int = 0, var onAllDone: (() -> Unit)? = null) {

    private var data: MutableMap<Int, Boolean> = mutableMapOf()

    init {
        for (i in 0 until initSize) {
            data[i] = false
        }
        // Fires only when a callback is passed to the constructor, since a later assignment comes
        // after init.
        if (initSize == 0) onAllDone?.invoke()
    }

    fun isChecked(index: Int): Boolean {
        return data[index].isTrue()
    }

    fun setChecked(
        index: Int,
        value: Boolean,
    ): Boolean? {
        // Setting an untracked index adds it and returns null; onAllDone fires again on every call
        // while all flags are true.
        val previousValue = data.put(index, value)
        if (isAllChecked()) {
            onAllDone?.invoke()
        }
        return previousValue
    }

    /**
     * Leaves isAllChecked true, but onAllDone is not invoked until the next setChecked.
     */
    fun reset() {
        data.clear()
    }

    fun isAllChecked(): Boolean {
        if (!data.isEmpty()) {
            for ((_, value) in data) {
                if (!value) return false
            }
        } else {
            return true
        }
        return true
    }

}
