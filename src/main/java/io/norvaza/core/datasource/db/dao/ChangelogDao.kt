/*
 * Room access to stored changelog entries: Room generates the implementation, which reads all
 * rows, reads one entry by version, and inserts through the inherited insert contract.
 */
package io.norvaza.core.datasource.db.dao

import androidx.room.Dao
import androidx.room.Query
import io.norvaza.core.datasource.db.dao.base.load.BaseLoadAllItemsDao
import io.norvaza.core.datasource.db.dao.base.load.BaseLoadSingleItemDao
import io.norvaza.core.datasource.db.dao.base.save.BaseInsertDao
import io.norvaza.data.entity.Changelog

/**
 * The interface only binds SQL to the inherited get and getAll signatures. get compares its id
 * argument with versionNumber, so callers pass a version string rather than a row key.
 */
@Dao
interface ChangelogDao : BaseLoadAllItemsDao<Changelog>, BaseLoadSingleItemDao<Changelog>, BaseInsertDao<Changelog> {

    /**
     * Returns the row whose versionNumber matches the given id.
     */
    @Query("SELECT * FROM changelogs WHERE versionNumber = :id")
    override suspend fun get(id: String): Changelog

    /**
     * Returns every stored changelog.
     */
    @Query("SELECT * FROM changelogs")
    override suspend fun getAll(): List<Changelog>
}
