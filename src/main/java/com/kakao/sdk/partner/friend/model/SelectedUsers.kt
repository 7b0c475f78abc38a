package com.kakao.sdk.partner.friend.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The friends picked, handed to the host's callback.
 */
data class SelectedUsers(
    val totalCount: Int,
    val users: List<SelectedUser>
)

/**
 * One picked friend.
 */
@Parcelize
data class SelectedUser(
    val id: Long?,
    val uuid: String?,
    val profileNickname: String?,
    val profileThumbnailImage: String?,
    val favorite: Boolean?,
    val appNotRegistered: Boolean
) : Parcelable
