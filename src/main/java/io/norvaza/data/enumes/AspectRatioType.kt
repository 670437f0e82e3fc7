/*
 * Two aspect-ratio modes that can pass through Java serialization.
 */
package io.norvaza.data.enumes

import java.io.Serializable

enum class AspectRatioType : Serializable {
    AUTO,
    ORIGIN
}
