// Stand-in for com.tonyodev.fetch2.EnqueueAction (Fetch download manager, not served by the registry):
// what enqueue does when a download for the same file is already known.
package com.tonyodev.fetch2

enum class EnqueueAction {
    /** The earlier download for the file is dropped (its file deleted) and the new one takes its place. */
    REPLACE_EXISTING,

    /** The new download is written to "name (n).ext" beside the taken file. */
    INCREMENT_FILE_NAME
}
