// Stand-in for com.tonyodev.fetch2.Error (Fetch download manager, not served by the registry):
// why a request or download failed, with the throwable behind it when there is one.
package com.tonyodev.fetch2

enum class Error {
    NONE,
    UNKNOWN,
    /** The server answered with a non-2xx status. */
    REQUEST_NOT_SUCCESSFUL,
    /** The connection failed or broke off. */
    CONNECTION_FAILED,
    /** The target file could not be created or written. */
    FILE_NOT_CREATED,
    REQUEST_DOES_NOT_EXIST,
    FETCH_INSTANCE_IS_CLOSED;

    var throwable: Throwable? = null
        internal set
}
