/*
 * Supplies optional notification metadata, which is null when there is none.
 */
package io.norvaza.data.interfaces

import io.norvaza.data.entity.NotificationMetadata

interface NotificationMetadataHolder {
    val metadata: NotificationMetadata?
}
