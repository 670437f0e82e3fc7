package io.norvaza.data.interfaces

import java.util.Date

/**
 * startTime and stopTime bound the program; either may be null when unknown.
 */
interface ProgramInfoHolder {
    val id: String
    val startTime: Date?
    val stopTime: Date?

    val liveTvTitle: String

    val programTitle: String?
    val programDescription: String?
}
