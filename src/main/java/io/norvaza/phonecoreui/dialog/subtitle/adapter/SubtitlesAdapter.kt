/*
 * Renders the subtitle pairs as a list with two row kinds. The row at the last index becomes the
 * upload item, and every other row shows its pair as a subtitle choice. Subtitle rows report their
 * adapter position to onClick, and the upload row calls uploadClick. setSubtitles replaces the
 * whole list and redraws every row.
 */
package io.norvaza.phonecoreui.dialog.subtitle.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.phonecoreui.dialog.subtitle.viewholder.AbsSubtitleViewHolder
import io.norvaza.phonecoreui.dialog.subtitle.viewholder.SubtitlesDialogViewHolder
import io.norvaza.phonecoreui.dialog.subtitle.viewholder.UploadSubtitlesViewHolder
import timber.log.Timber

class SubtitlesAdapter(
    private val onClick: (position: Int) -> Unit,
    private val uploadClick: () -> Unit
) : RecyclerView.Adapter<AbsSubtitleViewHolder>() {

    companion object {
        private const val SUBTITLE_VIEW_TYPE = 0
        private const val UPLOAD_SUBTITLE_VIEW_TYPE = 1
    }

    private val dataList = mutableListOf<Pair<String, Boolean>>()

    /**
     * viewType 0 matches SUBTITLE_VIEW_TYPE; any other value gets the upload holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsSubtitleViewHolder =
        if (viewType == 0) SubtitlesDialogViewHolder(
            inflater = LayoutInflater.from(parent.context),
            parent = parent
        ) else UploadSubtitlesViewHolder(
            inflater = LayoutInflater.from(parent.context),
            parent = parent
        )

    /**
     * Dispatches on the holder's class, so the holder type decides what gets bound; an unexpected
     * holder is only logged.
     */
    override fun onBindViewHolder(holder: AbsSubtitleViewHolder, position: Int) {
        if (holder is SubtitlesDialogViewHolder) {
            holder.update(dataList[position], onClick)
        } else if (holder is UploadSubtitlesViewHolder) {
            holder.update(uploadClick)
        } else Timber.e("Unknown ViewHolder")
    }

    /**
     * The upload item takes the last entry's slot: with three pairs, rows 0 and 1 are subtitles
     * and row 2 is upload; an empty list shows no rows.
     */
    override fun getItemCount(): Int =
        dataList.size

    // The last item is shown as the upload button
    override fun getItemViewType(position: Int): Int =
        if (position == dataList.lastIndex) 1 else 0

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * are not shown until this is called again.
     */
    fun setSubtitles(subtitles: List<Pair<String, Boolean>>) {
        dataList.apply {
            clear()

            addAll(subtitles)
        }

        notifyDataSetChanged()
    }
}
