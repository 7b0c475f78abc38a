/*
 * Picks a friend: prepends the user to the fragment's list adapter, may put a divider atop the
 * selection list, marks the user selected there, then records the pick in the view model. The
 * divider test reads pickedFriends before that last update, so it passes only for the first pick
 * onto a loaded, idle list. A null user shows the max-pickable-count toast and changes nothing.
 */
package friendpicker.view

import android.widget.Toast
import com.kakao.sdk.partner.friend.model.Item
import com.kakao.sdk.v2.partner.friend.R

internal class AddFriendLambda(private val host: FriendPickerFragment) :
  Function1<Item.User?, Unit> {
  override fun invoke(user: Item.User?) {
    if (user == null) {
      val message = host.getString(R.string.max_pickable_count_message, host.maxPickableCount)
      Toast.makeText(host.context, message, Toast.LENGTH_SHORT).show()
      return
    }
    val friendListAdapter = host.adapter
    val selectionAdapter = host.selectionAdapter

    // Add to list adapter
    val friendListEmpty = friendListAdapter.items.isEmpty()
    friendListAdapter.items.add(0, user)
    // A full refresh runs when the list was empty; otherwise only row 0 is announced as inserted.
    if (friendListEmpty) {
      friendListAdapter.notifyDataSetChanged()
    } else {
      friendListAdapter.notifyItemInserted(0)
    }
    host.friendList?.recyclerView?.scrollToPosition(0)

    // Add divider
    if (!selectionAdapter.isLoading && !selectionAdapter.isSearching &&
      selectionAdapter.isLoaded && selectionAdapter.pickedFriends.isEmpty()
    ) {
      selectionAdapter.apply {
        items.add(0, Item.Divider)
        notifyItemInserted(0)
        if (recyclerView.computeVerticalScrollOffset() == 0) {
          recyclerView.scrollToPosition(0)
        }
      }
    }

    // Add selected box adapter
    selectionAdapter.selectFriend(user, true)

    // Add selectedFriends to ViewModel
    host.viewModel.apply {
      selectedFriends.add(0, user)
      pickedFriends.value = selectedFriends
      setFriendSelected(user, true)
    }
  }
}
