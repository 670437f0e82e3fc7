/*
 * Divides a byte count by 125000, so 250000 gives 2.0; negative input gives 0.0.
 */
package norvaza.io.speedtestphone.usecases

import javax.inject.Inject

class BytesToMBytes @Inject constructor() {
    operator fun invoke(bytes: Double): Double {
        if (bytes < 0) return 0.0
        return bytes / BYTES_PER_MEGABIT
    }

    companion object {
        private const val BYTES_PER_MEGABIT = 125000
    }
}
