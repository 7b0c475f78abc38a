package com.kakao.sdk.partner.friend.model

/**
 * AUTO follows the device.
 */
enum class PickerOrientation {
    AUTO,
    PORTRAIT,
    LANDSCAPE
}
