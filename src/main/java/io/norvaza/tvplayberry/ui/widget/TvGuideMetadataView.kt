/*
 * Shows a channel's title, logo, current and next program, and a player preview without a playback
 * controller, all from an inflated layout. Three stored runnables mark the title lines as selected
 * after TEXT_DELAY; TextView only scrolls marquee-ellipsized text while selected.
 * onProgramSelected fills all the text from a LiveTv and one of its programs. It then deselects
 * the lines and restarts the delayed selection, so scrolling starts only after the same program
 * has stayed shown for 1.5 seconds. enlargeText and mediumText switch between two fixed sets of
 * text sizes.
 */
package io.norvaza.tvplayberry.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.ImageUtils

class TvGuideMetadataView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    /**
     * These are kept as fields so the same instances can be cancelled with removeCallbacks before
     * being posted again.
     */
    private val selectTitleText = Runnable {
        findViewById<TextView>(R.id.title_text).isSelected = true
    }
    private val selectCurrentTitle = Runnable {
        findViewById<TextView>(R.id.current_title).isSelected = true
    }
    private val selectNextTitle = Runnable {
        findViewById<TextView>(R.id.next_title).isSelected = true
    }

    init {
        View.inflate(context, R.layout.tv_guide_metadata_layout, this)
        // When a branding color is set, it replaces the title color from the layout; otherwise the
        // layout's color stays.
        BrandingUtils.color?.let { color ->
            findViewById<TextView>(R.id.title_text).setTextColor(color)
        }
        // The lines start unselected, so they stay still for the first TEXT_DELAY.
        findViewById<TextView>(R.id.title_text).isSelected = false
        findViewById<TextView>(R.id.current_title).isSelected = false
        findViewById<TextView>(R.id.next_title).isSelected = false



        findViewById<TextView>(R.id.title_text).postDelayed(selectTitleText, TEXT_DELAY)

        findViewById<TextView>(R.id.current_title).postDelayed(selectCurrentTitle, TEXT_DELAY)

        findViewById<TextView>(R.id.next_title).postDelayed(selectNextTitle, TEXT_DELAY)
        // The preview only shows video: the controller is neither shown automatically nor usable.
        findViewById<PlayerView>(R.id.player_view).apply {
            controllerAutoShow = false
            useController = false
        }
    }

    private val noInfoString by lazy { context.getString(R.string.no_info) }

    fun onProgramSelected(liveTv: LiveTv, program: LiveTv.Program) {
        context?.let {
            ImageUtils.loadWithoutPlaceholder(it, liveTv.imageUrl, findViewById(R.id.channel_image))
        }

        // INVISIBLE rather than GONE keeps the splitter's space, so the row does not shift when a
        // channel has no logo.
        findViewById<View>(R.id.splitter).visibility =
            if (!liveTv.imageUrl.isNullOrBlank()) View.VISIBLE else View.INVISIBLE
        // indexOf gives -1 when the program is not in the list, and getOrNull(-1) is null, so the
        // current line falls back to the no-info text.
        val currentProgram = liveTv.programs.getOrNull(liveTv.programs.indexOf(program))
        val current =
            currentProgram?.let { "${TimeUtils.getTimeString(it.start)} - ${it.title ?: noInfoString}" }
                ?: noInfoString

        // For the last program the index runs one past the end. For example, index 2 of three
        // programs asks for index 3, getOrNull returns null, and the line reads the later label
        // followed by the no-info text.
        val nextProgram = liveTv.programs.getOrNull(liveTv.programs.indexOf(program) + 1)
        val next =
            nextProgram?.let { "${resources.getString(R.string.later)} ${TimeUtils.getTimeString(it.start)} - ${it.title ?: noInfoString}" }
                ?: "${resources.getString(R.string.later)} $noInfoString"

        findViewById<TextView>(R.id.title_text).text = liveTv.title
        findViewById<TextView>(R.id.current_title).text = current
        // A blank description counts as missing, the same as null.
        findViewById<TextView>(R.id.current_description).text =
            (currentProgram?.description)?.takeIf { it.isNotBlank() } ?: noInfoString
        findViewById<TextView>(R.id.next_title).text = next

        // Deselecting the lines and cancelling the pending runnables restarts the delay on every
        // call. Moving quickly through programs therefore keeps each line still until the
        // selection settles.
        findViewById<TextView>(R.id.title_text).isSelected = false
        findViewById<TextView>(R.id.current_title).isSelected = false
        findViewById<TextView>(R.id.next_title).isSelected = false

        findViewById<TextView>(R.id.title_text).removeCallbacks(selectTitleText)
        findViewById<TextView>(R.id.title_text).postDelayed(selectTitleText, TEXT_DELAY)

        findViewById<TextView>(R.id.current_title).removeCallbacks(selectCurrentTitle)
        findViewById<TextView>(R.id.current_title).postDelayed(selectCurrentTitle, TEXT_DELAY)

        findViewById<TextView>(R.id.next_title).removeCallbacks(selectNextTitle)
        findViewById<TextView>(R.id.next_title).postDelayed(selectNextTitle, TEXT_DELAY)
    }

    /**
     * Passing null detaches the preview from any player.
     */
    fun setPlayer(player: Player?) {
        findViewById<PlayerView>(R.id.player_view).player = player
    }

    /**
     * Sizes are in sp. This larger set allows two description lines, and mediumText allows three.
     */
    fun enlargeText(){
        findViewById<TextView>(R.id.title_text).setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f)
        findViewById<TextView>(R.id.current_title).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        findViewById<TextView>(R.id.next_title).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        findViewById<TextView>(R.id.current_description).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        findViewById<TextView>(R.id.current_description).maxLines=2
    }

    fun mediumText(){
        findViewById<TextView>(R.id.title_text).setTextSize(TypedValue.COMPLEX_UNIT_SP, 25f)
        findViewById<TextView>(R.id.current_title).setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        findViewById<TextView>(R.id.next_title).setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        findViewById<TextView>(R.id.current_description).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        findViewById<TextView>(R.id.current_description).maxLines=3
    }

    companion object {
        private const val TEXT_DELAY = 1_500L
    }
}
