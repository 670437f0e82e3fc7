/*
 * Shows UserInfo entries in a simple list, one UserInfoViewHolder per row.
 */
package io.norvaza.playberry.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.entity.user.UserInfo
import io.norvaza.playberry.ui.viewholder.UserInfoViewHolder

class UserInfoAdapter : AbsSimpleAdapter<UserInfo, UserInfoViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserInfoViewHolder {
        // The holder receives the parent's context along with an inflater built from it.
        return UserInfoViewHolder(parent.context, LayoutInflater.from(parent.context), parent)
    }
}
