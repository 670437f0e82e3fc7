/*
 * Builds a random Compose Brush from three distinct colours taken from a fixed palette, as a
 * linear, radial or sweep gradient. Each public method first stores the given size in the width
 * and height fields, then picks a type and delegates to one private generator. Every generator
 * places its start, end or centre points through getOffset, which reads those stored fields, so
 * the size must be set before any generator runs. The TV and mobile entry points differ only in
 * the radius used for radial gradients.
 */
package io.norvaza.core.utils

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

class GradientGenerator {
    companion object {
        private const val PHONE_RADIAL_RADIUS = 300f
        private const val TV_RADIAL_RADIUS = 400f
    }
    // Define gradient types
    enum class GradientType {
        LINEAR,
        RADIAL,
        ANGULAR
    }

    // Anchor positions within the gradient bounds
    enum class Position {
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT,
        TOP,
        BOTTOM,
        LEFT,
        RIGHT
    }

    // Directions for linear gradients
    enum class LinearDirection {
        TOP_TO_BOTTOM,
        BOTTOM_TO_TOP,
        LEFT_TO_RIGHT,
        RIGHT_TO_LEFT,
        TOP_LEFT_TO_BOTTOM_RIGHT,
        BOTTOM_LEFT_TO_TOP_RIGHT,
        TOP_RIGHT_TO_BOTTOM_LEFT,
        BOTTOM_RIGHT_TO_TOP_LEFT
    }

    /**
     * Holds every GradientType, so each type is picked with equal chance.
     */
    private val GRADIENT_TYPES = GradientType.entries.toTypedArray()

    /**
     * Starts at zero, so every offset would sit at the origin until a public method stores a real
     * size. After that, it keeps the last size passed in.
     */
    private var width = 0f
    private var height = 0f

    // System colors
    private val systemColors = listOf(
        Color(0xFFFF3B30),  // Red
        Color(0xFFFF9500),  // Orange
        Color(0xFFFFCC00),  // Yellow
        Color(0xFF34C759),  // Green
        Color(0xFF00C7BE),  // Mint
        Color(0xFF30B0C7),  // Teal
        Color(0xFF32ADE6),  // Cyan
        Color(0xFF007AFF),  // Blue
        Color(0xFF5856D6),  // Indigo
        Color(0xFFAF52DE),  // Purple
        Color(0xFFFF2D55),  // Pink
        Color(0xFFFFFFFF),  // White
        Color(0xFFF9E900),  // Yellow
        Color(0xFF29C24D),  // Green
        Color(0xFFFF4D94),  // Pink
        Color(0xFFFF6F61),  // Coral
        Color(0xFF7B2BB2),  // Purple
        Color(0xFFEAB8FF),  // Light Purple
        Color(0xFF08FCF8)   // Cyan
    )

    /**
     * For example, a 1920x1080 call that draws RADIAL with position BOTTOM gives a centre of (960,
     * 1080) and a radius of 400.
     */
    fun generateRandomGradientForTv(width: Float, height: Float): Brush {
        this.width = width
        this.height = height

        // Randomly select gradient type
        val gradientType = GRADIENT_TYPES.random()

        // Select three random colors
        val selectedColors = systemColors.shuffled().take(3)

        // With 19 palette entries, take(3) always yields three colours, which the angular stops
        // need because they index colors[0] to colors[2].
        return when (gradientType) {
            GradientType.LINEAR -> generateLinearGradient(selectedColors)
            GradientType.RADIAL -> generateRadialGradient(selectedColors, TV_RADIAL_RADIUS)
            GradientType.ANGULAR -> generateAngularGradient(selectedColors)
        }
    }

    /**
     * Works the same as the TV variant, except that a radial gradient uses the 300 radius.
     */
    fun generateRandomGradientForMobile(width: Float, height: Float): Brush {
        this.width = width
        this.height = height

        // Randomly select gradient type
        val gradientType = GRADIENT_TYPES.random()

        // Select three random colors
        val selectedColors = systemColors.shuffled().take(3)

        return when (gradientType) {
            GradientType.LINEAR -> generateLinearGradient(selectedColors)
            GradientType.RADIAL -> generateRadialGradient(selectedColors, PHONE_RADIAL_RADIUS)
            GradientType.ANGULAR -> generateAngularGradient(selectedColors)
        }
    }

    /**
     * The vertical and horizontal brushes use Compose's default extent across the whole drawing
     * area. The four diagonal cases take explicit corner offsets from the stored size. Opposite
     * directions reuse the same brush builder with the colour order reversed.
     */
    private fun generateLinearGradient(colors: List<Color>): Brush {
        // Randomly select direction
        val firstDirection = LinearDirection.entries.random()

        return when (firstDirection) {

            LinearDirection.TOP_TO_BOTTOM ->
                Brush.verticalGradient(colors)

            LinearDirection.BOTTOM_TO_TOP ->
                Brush.verticalGradient(colors.reversed())

            LinearDirection.LEFT_TO_RIGHT ->
                Brush.horizontalGradient(colors)

            LinearDirection.RIGHT_TO_LEFT ->
                Brush.horizontalGradient(colors.reversed())

            LinearDirection.TOP_LEFT_TO_BOTTOM_RIGHT ->
                Brush.linearGradient(
                    colors,
                    start = getOffset(Position.TOP_LEFT),
                    end = getOffset(Position.BOTTOM_RIGHT)
                )

            LinearDirection.BOTTOM_LEFT_TO_TOP_RIGHT ->
                Brush.linearGradient(
                    colors,
                    start = getOffset(Position.BOTTOM_LEFT),
                    end = getOffset(Position.TOP_RIGHT)
                )

            LinearDirection.TOP_RIGHT_TO_BOTTOM_LEFT ->
                Brush.linearGradient(
                    colors,
                    start = getOffset(Position.TOP_RIGHT),
                    end = getOffset(Position.BOTTOM_LEFT)
                )

            LinearDirection.BOTTOM_RIGHT_TO_TOP_LEFT ->
                Brush.linearGradient(
                    colors,
                    start = getOffset(Position.BOTTOM_RIGHT),
                    end = getOffset(Position.TOP_LEFT)
                )
        }
    }

    /**
     * The radius is a fixed pixel value that does not scale with the size. The centre can be any
     * of the eight corners or edge midpoints.
     */
    private fun generateRadialGradient(colors: List<Color>, radialRadius: Float): Brush {
        // Randomly select starting position
        val position = listOf(
            Position.TOP_LEFT,
            Position.TOP_RIGHT,
            Position.BOTTOM_LEFT,
            Position.BOTTOM_RIGHT,
            Position.TOP,
            Position.BOTTOM,
            Position.LEFT,
            Position.RIGHT
        ).random()

        return Brush.radialGradient(
            colors = colors,
            center = getOffset(position),
            radius = radialRadius
        )
    }

    /**
     * The stop fractions are turns around the centre, measured clockwise from the positive x axis.
     * Each case limits the colours to the angles that face into the rectangle from that point. For
     * example, TOP_LEFT puts its stops at 0, 0.125 and 0.25, which is 0°, 45° and 90°, the quarter
     * turn covering the box from its top-left corner. TOP spans 0 to 0.5, the lower half-turn.
     */
    private fun generateAngularGradient(colors: List<Color>): Brush {
        // Randomly select starting position
        val position = listOf(
            Position.TOP_LEFT,
            Position.TOP_RIGHT,
            Position.BOTTOM_LEFT,
            Position.BOTTOM_RIGHT,
            Position.TOP,
            Position.BOTTOM
        ).random()

        val stops = when (position) {
            Position.TOP_LEFT ->
                listOf(0f to colors[0], 0.125f to colors[1], 0.25f to colors[2])

            Position.TOP_RIGHT ->
                listOf(0.25f to colors[0], 0.375f to colors[1], 0.5f to colors[2])

            Position.BOTTOM_LEFT ->
                listOf(0.75f to colors[0], 0.875f to colors[1], 1f to colors[2])

            Position.BOTTOM_RIGHT ->
                listOf(0.5f to colors[0], 0.625f to colors[1], 0.75f to colors[2])

            Position.TOP ->
                listOf(0f to colors[0], 0.25f to colors[1], 0.5f to colors[2])

            Position.BOTTOM ->
                listOf(0.5f to colors[0], 0.75f to colors[1], 1f to colors[2])

            else ->
                listOf(0f to colors[0], 0.33f to colors[1], 0.66f to colors[2])
        }


        // The spread operator turns the stops list into the vararg of fraction-to-colour pairs
        // that sweepGradient expects.
        return Brush.sweepGradient(
            colorStops = *stops.toTypedArray(),
            center = getOffset(position)
        )
    }

    /**
     * Maps each position to a corner or edge midpoint in pixels. For example, with width 1000 and
     * height 600, RIGHT becomes (1000, 300) and TOP becomes (500, 0).
     */
    private fun getOffset(position: Position): Offset {
        return when (position) {
            Position.TOP_LEFT -> Offset(0f, 0f)
            Position.TOP_RIGHT -> Offset(width, 0f)
            Position.BOTTOM_LEFT -> Offset(0f, height)
            Position.BOTTOM_RIGHT -> Offset(width, height)
            Position.TOP -> Offset(width / 2, 0f)
            Position.BOTTOM -> Offset(width / 2, height)
            Position.LEFT -> Offset(0f, height / 2)
            Position.RIGHT -> Offset(width, height / 2)
        }
    }
}
