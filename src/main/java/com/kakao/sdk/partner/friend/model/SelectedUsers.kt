package com.kakao.sdk.partner.friend.model

/**
 * The friends picked, handed to the host's callback.
 */
data class SelectedUsers(
    val totalCount: Int,
    val users: List<SelectedUser>
)
