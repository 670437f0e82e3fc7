/*
 * Renders one UserInfo row as a single line of text. The title, with its first letter capitalized
 * and followed by a colon, is bold. A plain space and the content come after it.
 */
package io.norvaza.playberry.ui.viewholder

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.entity.user.UserInfo
import io.norvaza.playberry.R
import io.norvaza.playberry.databinding.UserInfoLayoutBinding
import java.util.Locale

class UserInfoViewHolder(
    val context: Context,
    inflater: LayoutInflater,
    parent: ViewGroup
) : AbsSimpleAdapter.ViewHolder<UserInfo>(R.layout.user_info_layout, inflater, parent) {

    private val viewBinding: UserInfoLayoutBinding by viewBinding()

    override fun update(item: UserInfo) {
        with(viewBinding.text) {
            text = SpannableStringBuilder().apply {
                val spanBold = StyleSpan(Typeface.BOLD)
                // The span starts at the current length and ends after the colon, so only the
                // title and colon are bold. For example, title "age" with content "42" gives "Age:
                // 42", with "Age:" bold.
                val spanBoldPositionStart = length
                append(item.title.capitalize(Locale.ROOT) + ":")
                setSpan(spanBold, spanBoldPositionStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                append(SPACE)
                // A null content leaves only the bold title, the colon and the trailing space.
                append(item.content ?: "")
            }
        }
    }

    companion object {
        private const val SPACE = " "
    }
}
