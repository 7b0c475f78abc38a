package com.kakao.sdk.partner.friend.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How the picker looks, whose friends it lists and how many may be picked.
 */
@Parcelize
data class PickerRequestParams(
    val viewAppearance: ViewAppearance = ViewAppearance.AUTO,
    val orientation: PickerOrientation = PickerOrientation.AUTO,
    val osFilter: OsFilter = OsFilter.ALL,
    val maxPickableCount: Int = 30,
    val minPickableCount: Int = 1,
    val enableIndex: Boolean = true
) : Parcelable

/**
 * AUTO follows the system's day or night setting.
 */
enum class ViewAppearance {
    AUTO,
    LIGHT,
    DARK
}

/**
 * AUTO follows the device.
 */
enum class PickerOrientation {
    AUTO,
    PORTRAIT,
    LANDSCAPE
}
