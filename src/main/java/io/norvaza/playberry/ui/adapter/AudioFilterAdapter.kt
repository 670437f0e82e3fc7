/*
 * Supplies a list adapter of Language items whose view holders each receive the click callback; by
 * default that callback returns true for every click.
 */
package io.norvaza.playberry.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.entity.Language
import io.norvaza.playberry.ui.viewholder.AudioFilterViewHolder

class AudioFilterAdapter(
    private val onItemClick: (Language) -> Boolean = { true }
) : AbsSimpleAdapter<Language, AudioFilterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioFilterViewHolder {
        return AudioFilterViewHolder(LayoutInflater.from(parent.context), parent, onItemClick)
    }
}
