/*
 * Inflates the upload row layout and, on each bind, makes the whole row clickable, calling the
 * given callback, which is the adapter's upload callback.
 */
package io.norvaza.phonecoreui.dialog.subtitle.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import io.norvaza.phonecoreui.R

class UploadSubtitlesViewHolder(inflater: LayoutInflater, parent: ViewGroup) : AbsSubtitleViewHolder(
    R.layout.upload_subtitles_button_layout,
    inflater,
    parent
) {

    fun update(onClick: () -> Unit) {
        itemView.setOnClickListener {
            onClick()
        }
    }
}
