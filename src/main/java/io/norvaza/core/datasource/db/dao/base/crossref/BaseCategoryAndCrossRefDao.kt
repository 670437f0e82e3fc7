/*
 * Adds loading all categories C to saving categories and their CR link rows.
 */
package io.norvaza.core.datasource.db.dao.base.crossref

import io.norvaza.core.datasource.db.dao.base.load.BaseLoadAllItemsDao

interface BaseCategoryAndCrossRefDao<C, CR> :
    BaseCrossRefDao<C, CR>,
    BaseLoadAllItemsDao<C>
