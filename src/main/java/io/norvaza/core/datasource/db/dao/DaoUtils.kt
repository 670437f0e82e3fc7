package io.norvaza.core.datasource.db.dao

/**
 * boolean do not saved into SQLite. So we replace them with the number
 */
const val TRUE = 1
