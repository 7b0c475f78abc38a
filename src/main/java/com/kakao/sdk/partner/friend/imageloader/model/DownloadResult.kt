/*
 * Pairs a downloaded bitmap, or an error text, with the ImageView it was meant for.
 */
package com.kakao.sdk.partner.friend.imageloader.model

import android.graphics.Bitmap
import android.widget.ImageView

internal data class DownloadResult(
    val bitmap: Bitmap?,
    val error: String?,
    val target: ImageView
)
