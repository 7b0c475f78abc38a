/*
 * Shows the inherited picker as a titleless popup: after base setup it loads the popup layout,
 * then sizes the window from the launcher's popup constants.
 */
package com.kakao.sdk.partner.friend.view

import android.os.Bundle
import android.view.Window
import com.kakao.sdk.v2.partner.friend.R
import friendpicker.internal.core.ui.picker.PickerLauncher
import friendpicker.view.PickerActivity

internal class FriendPopupPickerActivity: PickerActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before setContentView, because window features cannot be requested once
        // content is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.kakao_sdk_activity_popup_friend_picker)
        window.apply {
            attributes.apply {
                width = PickerLauncher.POPUP_WIDTH
                height = PickerLauncher.POPUP_HEIGHT
                // Half-strength dimming of whatever lies behind the popup.
                dimAmount = 0.5f
            }
        }
    }
}
