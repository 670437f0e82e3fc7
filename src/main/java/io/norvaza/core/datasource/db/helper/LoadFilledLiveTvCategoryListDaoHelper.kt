/*
 * Returns every live TV category with its channels from categoryDao.getAllWithLiveTvs() as an
 * untyped LoadDaoHelper result.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.CategoryDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper

class LoadFilledLiveTvCategoryListDaoHelper(private val categoryDao: CategoryDao) : LoadDaoHelper {

    override suspend fun load(): Any? {
        return categoryDao.getAllWithLiveTvs()
    }

}
