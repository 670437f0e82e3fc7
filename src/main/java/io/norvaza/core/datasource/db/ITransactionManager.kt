/*
 * Lets callers run a suspend block as one database transaction.
 */
package io.norvaza.core.datasource.db

interface ITransactionManager {
    suspend fun runInTransaction(action: suspend () -> Unit)
}
