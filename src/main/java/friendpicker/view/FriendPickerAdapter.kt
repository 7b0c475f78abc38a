/*
 * Two RecyclerView adapters for the picker: the horizontal strip of picked friends, and the main
 * list of headers, friend rows, dividers and an empty-search message. Both fill friend rows
 * through bindUser, which sets the nickname and hands the image URL to ImageLoader. The main
 * adapter reads the selection mode, the limit and the load state from its host fragment. It
 * reports taps through the addFriend and unpickFriend callbacks, and selectFriend then updates the
 * check state. ItemDiffCallback compares the two lists assigned to it beforehand.
 */
package friendpicker.view

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.kakao.sdk.partner.friend.imageloader.ImageLoader
import com.kakao.sdk.partner.friend.model.Item
import com.kakao.sdk.v2.partner.friend.R

internal fun bindUser(view: View, user: Item.User) {
  view.findViewById<TextView>(R.id.nickname)?.text = user.nickname
  ImageLoader.load(user.profileImageUrl, view.findViewById(R.id.profile_image)!!)
}

/** The strip of picked friends; tapping a chip unpicks it. */
internal class PickedFriendAdapter(private val removeFriend: (Item.User) -> Unit) :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  val items = mutableListOf<Item.User>()

  override fun getItemCount() = items.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.friend_item, parent, false)
    view.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
    // The strip uses the list row layout, sized to its content and with the check box hidden.
    view.findViewById<View>(R.id.check)?.visibility = View.GONE
    return object : RecyclerView.ViewHolder(view) {}
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val user = items[position]
    bindUser(holder.itemView, user)
    // The listener captures the user bound here, so a tap removes that friend even after the
    // holder is reused.
    holder.itemView.setOnClickListener { removeFriend(user) }
  }
}

/** The main list of friends under their headers. */
internal class FriendPickerAdapter(
  private val host: FriendPickerFragment,
  private val addFriend: (Item.User?) -> Unit,
  private val unpickFriend: (Item.User) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  var items = mutableListOf<Item>()
  /**
   * Assigned from outside; toggle compares its size with the limit and, in single mode, treats its
   * first entry as the pick to replace.
   */
  var pickedFriends = listOf<Item.User>()
  var isLoading = false
  /**
   * Loaded once the view model holds a friend list, even an empty one; searching while the search
   * field has any text.
   */
  val isLoaded get() = host.viewModel.friendsSource != null
  val isSearching get() = (host.searchBar?.searchEditText?.length() ?: 0) > 0
  lateinit var recyclerView: RecyclerView
  val diffCallback = ItemDiffCallback()

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    this.recyclerView = recyclerView
  }

  override fun getItemCount() = items.size

  /**
   * Headers and the empty-search message share type 0, a padded TextView; the divider gets type 2,
   * a gray bar 2 pixels high.
   */
  override fun getItemViewType(position: Int) = when (items[position]) {
    is Item.User -> 1
    Item.Divider -> 2
    else -> 0
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = when (viewType) {
      1 -> LayoutInflater.from(parent.context).inflate(R.layout.friend_item, parent, false)
      2 -> View(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2)
        setBackgroundColor(Color.GRAY)
      }
      else -> TextView(parent.context).apply { setPadding(24, 16, 24, 16) }
    }
    return object : RecyclerView.ViewHolder(view) {}
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val view = holder.itemView
    when (val item = items[position]) {
      is Item.Header -> (view as TextView).text = item.title
      Item.EmptySearchResult -> (view as TextView).setText(R.string.no_search_result)
      Item.Divider -> {}
      is Item.User -> {
        bindUser(view, item)
        // A friend with any disable reason is dimmed to 40%, and its check box and tap do nothing.
        val enabled = item.disableSelectionReason == null
        view.findViewById<CheckBox>(R.id.check)?.apply {
          isChecked = item.isChecked
          isEnabled = enabled
        }
        view.alpha = if (enabled) 1f else 0.4f
        view.setOnClickListener { if (enabled) toggle(item) }
      }
    }
  }

  /**
   * A checked friend is unpicked. In single mode the new friend is added before the old one is
   * unpicked. At the limit null is passed instead of the user; for example, with a limit of 1 and
   * one pick, tapping a second friend calls addFriend(null).
   */
  private fun toggle(user: Item.User) {
    when {
      user.isChecked -> unpickFriend(user)
      host.viewModel.isSingle -> {
        val previous = pickedFriends.firstOrNull()
        addFriend(user)
        previous?.let(unpickFriend)
      }
      pickedFriends.size >= host.maxPickableCount -> addFriend(null)
      else -> addFriend(user)
    }
  }

  fun selectFriend(user: Item.User, checked: Boolean) {
    user.isChecked = checked
    // A favorite appears twice, under the favorites header and under its initial, so every equal
    // position is redrawn, not just the first.
    items.forEachIndexed { i, item -> if (item == user) notifyItemChanged(i) }
  }

  fun removeFriend(user: Item.User) = selectFriend(user, false)
}

internal class ItemDiffCallback : DiffUtil.Callback() {
  var oldList = listOf<Item>()
  var newList = listOf<Item>()

  override fun getOldListSize() = oldList.size

  override fun getNewListSize() = newList.size

  /**
   * Items match by equals, which the test shows ignores nickname and check state. Contents match
   * only for the same object, so any rebuilt item is redrawn.
   */
  override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
    oldList[oldItemPosition] == newList[newItemPosition]

  override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
    oldList[oldItemPosition] === newList[newItemPosition]
}
