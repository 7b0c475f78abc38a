/*
 * Hosts the picker screen. It wires the main list, the picked-friend strip, the side index, the
 * footer and the search bar to listeners and observers that take this fragment. State lives in the
 * activity's view model, so it survives recreation. Friends are requested only when none have been
 * loaded yet, and a failed request ends the activity with the error.
 */
package friendpicker.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kakao.sdk.v2.partner.friend.R
import friendpicker.databinding.FragmentFriendPickerBinding
import friendpicker.viewmodel.FriendPickerViewModel

internal class FriendPickerFragment : Fragment(R.layout.friend_picker_fragment) {
  /**
   * Shared with the activity and built lazily. No factory is passed, so an instance must already
   * exist for the activity; the default factory cannot supply the constructor arguments.
   */
  val viewModel by lazy { ViewModelProvider(requireActivity())[FriendPickerViewModel::class.java] }
  lateinit var binding: FragmentFriendPickerBinding
  val footer get() = binding.footer
  val searchBar get() = binding.searchBar
  val friendList get() = binding.friendList
  val sideIndex get() = binding.sideIndex
  val adapter = PickedFriendAdapter(RemoveFriendLambda(this))
  /**
   * The strip's chips and the main list's checked rows both unpick through RemoveFriendLambda.
   */
  val selectionAdapter = FriendPickerAdapter(this, AddFriendLambda(this), RemoveFriendLambda(this))
  val maxPickableCount get() = viewModel.params.maxPickableCount
  val minPickableCount get() = viewModel.params.minPickableCount
  val sideIndexEnabled get() = viewModel.params.enableIndex
  val isPopup get() = viewModel.isPopup

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding = FragmentFriendPickerBinding(view)
    binding.recyclerView.apply {
      layoutManager = LinearLayoutManager(context)
      adapter = selectionAdapter
      addOnScrollListener(ScrollKeyboardHider(this@FriendPickerFragment))
    }
    friendList.recyclerView.apply {
      layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
      adapter = this@FriendPickerFragment.adapter
    }
    sideIndex.sideIndexView.recyclerView = binding.recyclerView
    footer.confirmButton.setOnClickListener(ConfirmClickListener(this))
    searchBar.apply {
      searchEditText.addTextChangedListener(SearchTextWatcher(this, this@FriendPickerFragment))
      searchBarDeleteBtn.setOnClickListener { searchEditText.setText("") }
    }
    // the picks outlive a rotation in the view model
    adapter.items += viewModel.selectedFriends
    viewModel.friends.observe(viewLifecycleOwner, FriendListObserver(this))
    viewModel.pickedFriends.observe(viewLifecycleOwner, PickedFriendsObserver(viewModel, this))
    viewModel.empty.observe(viewLifecycleOwner, EmptyStateObserver(this))
    // After a rotation the loaded list is reused and no second request is made.
    if (viewModel.friendsSource == null) {
      selectionAdapter.isLoading = true
      viewModel.load(requireContext()) {
        // Cleared whether or not the request failed; only an error finishes the activity.
        selectionAdapter.isLoading = false
        if (it != null) (activity as PickerActivity?)?.finishWithError(it)
      }
    }
  }
}
