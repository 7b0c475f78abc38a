/*
 * On every scroll state change of the recycler view, clears focus from the search field and hides
 * the soft keyboard for its window.
 */
package friendpicker.view

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView

internal class ScrollKeyboardHider(private val fragment: FriendPickerFragment) :
  RecyclerView.OnScrollListener() {
  override fun onScrollStateChanged(
    recyclerView: RecyclerView,
    newState: Int
  ) {
    super.onScrollStateChanged(recyclerView, newState)

    fragment.searchBar?.searchEditText?.clearFocus()
    val inputMethodManager =
      fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The window token comes from the search field, the view that held the keyboard.
    inputMethodManager.hideSoftInputFromWindow(fragment.searchBar?.searchEditText?.windowToken, 0)
  }
}
