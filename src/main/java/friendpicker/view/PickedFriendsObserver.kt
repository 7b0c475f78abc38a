/*
 * Reflects the picked list in the UI: the selection adapter gets it, the friend list shows only
 * when it is non-empty, and the footer shows its size and enables confirm only when something is
 * picked.
 */
package friendpicker.view

import android.view.View
import com.kakao.sdk.partner.friend.model.Item
import androidx.lifecycle.Observer
import friendpicker.viewmodel.FriendPickerViewModel

internal class PickedFriendsObserver(
  private val viewModel: FriendPickerViewModel,
  private val fragment: FriendPickerFragment
) : Observer<List<Item.User>> {
  override fun onChanged(items: List<Item.User>) {
    fragment.selectionAdapter.pickedFriends = items
    fragment.friendList?.recyclerView?.visibility = if (items.isNotEmpty()) View.VISIBLE else View.GONE
    fragment.footer?.countText?.apply {
      text = items.size.toString()
      // The count stays hidden in single mode; INVISIBLE keeps its layout space.
      visibility = if (!viewModel.isSingle && items.isNotEmpty()) View.VISIBLE else View.INVISIBLE
    }
    fragment.footer?.confirmButton?.apply {
      isEnabled = items.isNotEmpty()
    }
  }
}
