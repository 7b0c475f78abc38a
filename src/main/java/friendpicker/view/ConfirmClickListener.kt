/*
 * Confirms the pick: below minPickableCount it shows a toast and stays open; otherwise it converts
 * each selected friend with toResult, sends the list under key.selected.friends with RESULT_OK to
 * the view model's resultReceiver, and finishes the activity.
 */
package friendpicker.view

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import com.kakao.sdk.v2.partner.friend.R
import friendpicker.ActionLogger

internal class ConfirmClickListener(private val fragment: FriendPickerFragment) :
  View.OnClickListener {
  override fun onClick(v: View?) {
    // A null pickedFriends value counts as zero picks, so with minPickableCount 1 the toast shows.
    val pickedCount = fragment.viewModel.pickedFriends.value?.size ?: 0
    if (pickedCount < fragment.minPickableCount) {
      Toast.makeText(
        fragment.requireContext(),
        fragment.getString(R.string.min_pickable_count_message, fragment.minPickableCount),
        Toast.LENGTH_LONG
      ).show()
    } else {
      val result = ArrayList<Parcelable>()
      for (user in fragment.viewModel.selectedFriends) {
        // fails when the friends source is missing
        fragment.viewModel.friendsSource!!
        // Here the second toResult argument is always false; in the other branch it is true for a
        // user whose appRegistered is false or null.
        if (ActionLogger.enabled && fragment.viewModel.legacySelection) {
          result.add(
            fragment.viewModel.toResult(
              user,
              false
            )
          )
        } else {
          result.add(
            fragment.viewModel.toResult(
              user,
              user.appRegistered != true
            )
          )
        }
      }

      fragment.viewModel.resultReceiver.send(
        Activity.RESULT_OK,
        Bundle().apply { putParcelableArrayList("key.selected.friends", result) }
      )
      fragment.requireActivity().finish()
    }
  }
}
