package com.kakao.sdk.partner.friend.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the picker shows and how many friends it lets the user pick.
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
