package io.norvaza.playberry.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * The day header of the live lists (programmes now on, channel guide): the date row of
 * DateHeaderViewHolder.
 */
class LiveHeaderViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : DateHeaderViewHolder(inflater, parent)
