package norvaza.io.speedtestphone.states

import io.norvaza.core.error.DataErrorType

/**
 * The speed test screen: the quick test view is shown once isMovedToQuickTest is set; a test runs
 * from isSpeedTestBegin until isFinished, measuring megabitsPerSecond while isDownloading,
 * with progress the elapsed milliseconds of the countdown.
 */
data class SpeedTestScreenState(
    val isMovedToQuickTest: Boolean = false,
    val isSpeedTestBegin: Boolean = false,
    val isDownloading: Boolean = false,
    val isFinished: Boolean = false,
    val progress: Float = 0f,
    val megabitsPerSecond: Double = 0.0,
    val error: DataErrorType? = null
)
