package norvaza.io.speedtestphone.events

/**
 * Events the speed test screen sends to its view model.
 */
sealed class SpeedTestEvents {
    object MovedToQuickTest : SpeedTestEvents()
}
