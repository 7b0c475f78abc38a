/*
 * Lists the reasons a user cannot be selected; MSG_BLOCKED is the only one.
 */
package com.kakao.sdk.partner.friend.model

enum class DisableSelectionReason {
    MSG_BLOCKED
}
