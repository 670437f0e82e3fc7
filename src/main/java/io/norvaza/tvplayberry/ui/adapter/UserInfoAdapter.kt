/*
 * Lists user info entries. Only view holder creation is defined here: each holder gets the
 * parent's context and an inflater, and binding is left to the base adapter.
 */
package io.norvaza.tvplayberry.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.entity.user.UserInfo
import io.norvaza.tvplayberry.ui.viewholder.UserInfoViewHolder

class UserInfoAdapter : AbsSimpleAdapter<UserInfo, UserInfoViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserInfoViewHolder =
        UserInfoViewHolder(parent.context, LayoutInflater.from(parent.context), parent)
}
