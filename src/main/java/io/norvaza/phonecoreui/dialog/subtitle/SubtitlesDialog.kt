/*
 * Shows a fullscreen dialog listing subtitle choices, where each pair holds a label and whether
 * that choice is currently selected. Choosing a row or the upload item calls the caller's callback
 * and then dismisses the dialog. show() wires the list, fills the adapter and scrolls to the
 * selected entry. It also sets touch listeners that keep touches on the card and title from
 * reaching onTouchEvent, which dismisses on any touch it receives.
 */
package io.norvaza.phonecoreui.dialog.subtitle

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import io.norvaza.phonecoreui.R
import io.norvaza.phonecoreui.dialog.subtitle.adapter.SubtitlesAdapter

class SubtitlesDialog(
    context: Context,
    private val subtitles: List<Pair<String, Boolean>>,
    private val subtitleClick: (position: Int) -> Unit,
    private val uploadClick: () -> Unit
) : Dialog(context, R.style.Theme_MyTheme_FullscreenDialog) {

    /**
     * Built on first access in show(); its callbacks wrap the caller's so every choice also closes
     * the dialog.
     */
    private val subtitlesAdapter: SubtitlesAdapter by lazy {
        SubtitlesAdapter(this::onSubtitleClick, this::onUploadClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.subtitles_dialog_layout)
    }

    /**
     * Views are looked up only after super.show(), because the layout is set in onCreate, which
     * runs during the first show(); each call reinstalls the listeners and reloads the list.
     */
    override fun show() {
        super.show()

        // Returning true consumes touches on the card so they never fall through to onTouchEvent
        // below and dismiss the dialog.
        findViewById<MaterialCardView>(R.id.dialog_card)?.apply {
            setOnTouchListener { view, motionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_DOWN) view.performClick()

                true
            }
        }

        findViewById<TextView>(R.id.title_text)?.apply {
            setOnTouchListener { view, motionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_DOWN) view.performClick()

                true
            }
        }

        findViewById<RecyclerView>(R.id.subtitles_recycler_view)?.apply {
            // Returning false leaves the event to the RecyclerView's own handling, so scrolling
            // and row clicks still work.
            setOnTouchListener { view, motionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_DOWN) view.performClick()

                false
            }

            layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
            adapter = subtitlesAdapter
        }

        subtitlesAdapter.setSubtitles(subtitles)

        // Index of the first pair flagged true, or 0 when none is; for example
        // [(Off,false),(English,true)] gives 1.
        val currentSubtitleIndex = subtitles.find { it.second }?.let {
            subtitles.indexOf(it)
        } ?: 0

        findViewById<RecyclerView>(R.id.subtitles_recycler_view)?.scrollToPosition(
            if (currentSubtitleIndex != -1) currentSubtitleIndex else 0
        )
    }

    /**
     * Reached by touches that no view consumed, such as taps outside the card, so tapping the
     * backdrop closes the dialog.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        dismiss()

        return super.onTouchEvent(event)
    }

    private fun onSubtitleClick(position: Int) {
        subtitleClick(position)

        dismiss()
    }

    private fun onUploadClick() {
        uploadClick()

        dismiss()
    }
}
