package com.kakao.sdk.partner.friend.model

/**
 * OS platform types to filter
 */
enum class OsFilter {
    /**
     * ALL is declared first, so its ordinal is 0.
     */
    ALL,
    ANDROID,
    IOS
}
