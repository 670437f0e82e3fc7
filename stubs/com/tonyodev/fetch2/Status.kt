// Stand-in for com.tonyodev.fetch2.Status (Fetch download manager, not served by the registry):
// the states a download passes through in the stand-in Fetch.
package com.tonyodev.fetch2

enum class Status {
    NONE, QUEUED, DOWNLOADING, PAUSED, COMPLETED, CANCELLED, FAILED, REMOVED, DELETED, ADDED
}
