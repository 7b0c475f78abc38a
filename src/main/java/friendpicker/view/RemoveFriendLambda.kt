/*
 * Unpicks a friend: removes the user from the list adapter if present, from the selection adapter,
 * and from the view model's selectedFriends, republishing that list as pickedFriends.
 */
package friendpicker.view

import com.kakao.sdk.partner.friend.model.Item

internal class RemoveFriendLambda(private val host: FriendPickerFragment) :
  Function1<Item.User, Unit> {
  override fun invoke(user: Item.User) {
    val friendListAdapter = host.adapter
    val selectionAdapter = host.selectionAdapter

    // Remove from list adapter
    val idx = friendListAdapter.items.indexOf(user)
    // indexOf gives -1 when absent, leaving the adapter untouched.
    if (idx > -1) {
      friendListAdapter.items.removeAt(idx)
      friendListAdapter.notifyItemRemoved(idx)
    }

    // Remove from selected box adapter
    selectionAdapter.removeFriend(user)

    // Remove selectedFriends from ViewModel
    host.viewModel.apply {
      selectedFriends.remove(user)
      pickedFriends.value = selectedFriends
      setFriendSelected(user, false)
    }
  }
}
