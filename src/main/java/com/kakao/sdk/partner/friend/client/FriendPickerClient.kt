package com.kakao.sdk.partner.friend.client

import friendpicker.internal.core.ui.picker.PickerLauncher
import android.content.Context
import com.kakao.sdk.partner.friend.model.PickerRequestParams
import com.kakao.sdk.partner.friend.model.SelectedUsers

/**
 * A client class of the friend picker
 */
class FriendPickerClient {

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still share one
     * instance.
     */
    companion object {
        /**
         * Returns the shared FriendPickerClient instance, created on first use.
         */
        @JvmStatic
        val instance: FriendPickerClient by lazy { FriendPickerClient() }
    }

    /**
     * Shows the friend list in a popup and lets the user select multiple friends.
     */
    fun selectMultiplePopup(
        context: Context,
        params: PickerRequestParams,
        callback: (selectedUsers: SelectedUsers?, throwable: Throwable?) -> Unit
    ) {
        // Each call builds a fresh launcher. The four methods differ only in these constructor
        // flags.
        PickerLauncher(popupMode = true).launch(
            context,
            params, callback
        )
    }

    /**
     * Shows the friend list in a popup and lets the user select one friend.
     */
    fun selectSinglePopup(
        context: Context,
        params: PickerRequestParams,
        callback: (selectedUsers: SelectedUsers?, throwable: Throwable?) -> Unit
    ) {
        PickerLauncher(isSingleSelection = true, popupMode = true).launch(
            context,
            params,
            callback
        )
    }

    /**
     * Shows the friend list and lets the user select multiple friends.
     */
    fun selectMultiple(
        context: Context,
        params: PickerRequestParams,
        callback: (selectedUsers: SelectedUsers?, throwable: Throwable?) -> Unit
    ) {
        // No flags are passed, so the launcher's defaults decide selection count and display mode.
        PickerLauncher().launch(
            context,
            params,
            callback
        )
    }

    /**
     * Shows the friend list and lets the user select one friend.
     */
    fun selectSingle(
        context: Context,
        params: PickerRequestParams,
        callback: (selectedUsers: SelectedUsers?, throwable: Throwable?) -> Unit
    ) {
        PickerLauncher(isSingleSelection = true).launch(
            context,
            params,
            callback
        )
    }
}
