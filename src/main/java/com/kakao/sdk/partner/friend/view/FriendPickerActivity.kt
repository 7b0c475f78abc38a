/*
 * Shows the inherited picker full-screen, differing from the base only by the layout set after
 * base setup.
 */
package com.kakao.sdk.partner.friend.view

import android.os.Bundle
import com.kakao.sdk.v2.partner.friend.R
import friendpicker.view.PickerActivity

internal class FriendPickerActivity: PickerActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kakao_sdk_activity_friend_picker)
    }
}
