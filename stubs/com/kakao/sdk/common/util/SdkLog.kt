// Stand-in for the logger of the SDK's common module, which no registry serves.
package com.kakao.sdk.common.util

import android.util.Log

object SdkLog {
    fun e(t: Throwable) {
        Log.e("SdkLog", t.toString(), t)
    }
}
