/*
 * Pairs a duration amount with the TimeUnit it is counted in.
 */
package io.norvaza.data.entity

import java.util.concurrent.TimeUnit

data class Time(val duration: Long, val timeUnit: TimeUnit)
