/*
 * Two player choices, EXO and VLC, usable with Java serialization.
 */
package io.norvaza.data.enumes

import java.io.Serializable

enum class PlayerType : Serializable {
    EXO,
    VLC,
}
