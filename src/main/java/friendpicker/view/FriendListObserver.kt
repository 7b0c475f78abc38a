/*
 * Pushes a new item list into the selection adapter through DiffUtil, then, if the side index is
 * on, gives the side index view the sections, the favorite header position, a derived user count
 * and popup-dependent letter arrays.
 */
package friendpicker.view

import androidx.recyclerview.widget.DiffUtil
import com.kakao.sdk.partner.friend.model.Item
import com.kakao.sdk.v2.partner.friend.R
import androidx.lifecycle.Observer

internal class FriendListObserver(private val fragment: FriendPickerFragment) :
  Observer<List<Item>> {
  override fun onChanged(items: List<Item>) {
    fragment.selectionAdapter.apply {
      // The callback takes the adapter's current items as the old list; items is swapped only
      // after dispatch so the diff matches what is shown.
      diffCallback.oldList = this.items
      diffCallback.newList = items
      DiffUtil.calculateDiff(diffCallback).dispatchUpdatesTo(this)
      this.items = items.toMutableList()
    }

    if (fragment.sideIndexEnabled) {
      val sections = fragment.viewModel.sections

      // index of the last favorite header, or -1
      var idx = 0
      var favoriteHeaderIdx = -1
      items.forEach {
        idx++
        if (it is Item.Header && it.title == fragment.getString(R.string.favorite)) {
          favoriteHeaderIdx = idx - 1
        }
      }
      // With 20 items, 3 sections and a favorite header at 0 this gives 17; without one (-1) it
      // gives 18.
      val userCount = items.size - sections.size - favoriteHeaderIdx

      val sideIndexView = fragment.sideIndex?.sideIndexView
      if (sideIndexView != null) {
        sideIndexView.setSections(sections, sections.size, favoriteHeaderIdx, userCount)
        if (fragment.isPopup) {
          sideIndexView.setLetters(
            R.array.popup_side_indexer,
            R.array.popup_side_indexer_landscape
          )
        } else {
          sideIndexView.setLetters(
            R.array.side_indexer,
            R.array.side_indexer_landscape
          )
        }
      }
    }
  }
}
