/*
 * Renders a UserInfo as a single line reading title, colon, space, content, with only the title
 * and colon in bold.
 */
package io.norvaza.tvplayberry.ui.viewholder

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.entity.user.UserInfo
import io.norvaza.tvplayberry.R

class UserInfoViewHolder(val context: Context, inflater: LayoutInflater, parent: ViewGroup) : AbsSimpleAdapter.ViewHolder<UserInfo>(R.layout.user_info_layout, inflater, parent)
{
    override fun update(item: UserInfo)
    {
        val textView = itemView.findViewById<TextView>(R.id.text)

        val text = SpannableStringBuilder()
        // The builder is still empty here, so start is 0 and the span covers exactly the title and
        // its colon.
        val start = text.length
        text.append("${item.title}:")
        // The exclusive end means text appended afterwards is not bold, so the space and content
        // stay regular.
        text.setSpan(StyleSpan(Typeface.BOLD), start, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        text.append(" ")
        text.append(item.content)

        textView.text = text
    }

    companion object
    {
        private const val SPACE = " "
    }
}
