/*
 * Adds a non-suspending insert of a list of items plus cross-references for one category id.
 */
package io.norvaza.core.datasource.db.dao.base.crossref

interface BaseItemAndCrossRefInsertDao<T, CR> :
    BaseCrossRefDao<T, CR> {

    fun insertItemAndCrossReference(items: List<T>, categoryId: String)
}
