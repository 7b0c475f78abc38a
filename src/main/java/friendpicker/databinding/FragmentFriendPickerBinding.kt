/*
 * Looks up the picker screen's views once and groups them by area: the main friend list, the
 * empty-state view, the search bar, the footer, the picked-friends strip and the side index. Every
 * lookup ends in !!, so building the binding throws if the layout lacks any of these ids.
 */
package friendpicker.databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kakao.sdk.v2.partner.friend.R
import friendpicker.view.SideIndexView

internal class FragmentFriendPickerBinding(val root: View) {
  val recyclerView: RecyclerView = root.findViewById(R.id.friends)!!
  val emptyFriendView = EmptyFriendViewBinding(root.findViewById(R.id.empty_friend_view)!!)
  val searchBar = SearchBarBinding(root.findViewById(R.id.search_bar)!!)
  val footer = FooterBinding(root)
  val friendList = FriendListBinding(root)
  val sideIndex = SideIndexBinding(root)
}

class EmptyFriendViewBinding(val root: View)

/**
 * Its views are looked up inside the search bar view, while the footer, strip and side index
 * bindings search the whole root.
 */
class SearchBarBinding(val root: View) {
  val searchEditText: EditText = root.findViewById(R.id.search_edit_text)!!
  val searchBarDeleteBtn: View = root.findViewById(R.id.search_bar_delete_btn)!!
  val placeholderMarginView: View = root.findViewById(R.id.placeholder_margin)!!
}

class FooterBinding(root: View) {
  val confirmButton: Button = root.findViewById(R.id.confirm_button)!!
  val countText: TextView = root.findViewById(R.id.count_text)!!
}

class FriendListBinding(root: View) {
  val recyclerView: RecyclerView = root.findViewById(R.id.picked_friends)!!
}

internal class SideIndexBinding(root: View) {
  val sideIndexView: SideIndexView = root.findViewById(R.id.side_index)!!
}
