package com.kakao.sdk.partner.friend.model

/**
 * AUTO follows the system's day or night setting.
 */
enum class ViewAppearance {
    AUTO,
    LIGHT,
    DARK
}
