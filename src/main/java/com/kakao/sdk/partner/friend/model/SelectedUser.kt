package com.kakao.sdk.partner.friend.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One picked friend; appNotRegistered is the flag that the picker passes with it.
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
