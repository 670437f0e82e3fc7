package io.norvaza.data.interfaces

import java.util.Date

/**
 * startTime and stopTime bound the program; both must always be supplied.
 */
interface ProgramInfoHolder {
    val id: String
    val startTime: Date
    val stopTime: Date

    val liveTvTitle: String

    val programTitle: String
    val programDescription: String
}
