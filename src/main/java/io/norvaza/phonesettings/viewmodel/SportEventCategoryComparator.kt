/*
 * Orders sport-event categories by their index in ascending order.
 */
package io.norvaza.phonesettings.viewmodel

import io.norvaza.data.entity.category.base.Category

class SportEventCategoryComparator : Comparator<Category> {
    override fun compare(o1: Category, o2: Category): Int = compareValues(o1.index, o2.index)
}
