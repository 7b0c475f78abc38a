/*
 * Watches the search field; only afterTextChanged acts, toggling the delete button and placeholder
 * margin by whether text exists and passing the query to the view model's search.
 */
package friendpicker.view

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import friendpicker.databinding.SearchBarBinding

internal class SearchTextWatcher(
  private val binding: SearchBarBinding,
  private val fragment: FriendPickerFragment
) :
  TextWatcher {
  override fun beforeTextChanged(
    s: CharSequence?,
    start: Int,
    count: Int,
    after: Int
  ) { }

  override fun onTextChanged(
    s: CharSequence?,
    start: Int,
    before: Int,
    count: Int
  ) { }

  override fun afterTextChanged(s: Editable?) {
    // Null and empty text both count as empty, showing the placeholder margin and hiding the
    // delete button.
    val isNotEmpty = s != null && s.isNotEmpty()
    binding.searchBarDeleteBtn.visibility = if (isNotEmpty) View.VISIBLE else View.GONE
    binding.placeholderMarginView.visibility = if (isNotEmpty) View.GONE else View.VISIBLE
    fragment.viewModel.search(fragment.requireContext(), s.toString())
  }
}
