/*
 * Switches between the empty-friends view and the normal picker UI: true hides the confirm button
 * and search bar and shows the empty view, false does the reverse.
 */
package friendpicker.view

import android.view.View
import androidx.lifecycle.Observer

internal class EmptyStateObserver(private val fragment: FriendPickerFragment) : Observer<Boolean> {
  override fun onChanged(empty: Boolean) {
    if (empty) {
      fragment.footer?.confirmButton?.visibility = View.GONE
      fragment.searchBar?.root?.visibility = View.GONE
      fragment.binding.emptyFriendView.root.visibility = View.VISIBLE
    } else {
      fragment.footer?.confirmButton?.visibility = View.VISIBLE
      fragment.searchBar?.root?.visibility = View.VISIBLE
      fragment.binding.emptyFriendView.root.visibility = View.GONE
    }
  }
}
