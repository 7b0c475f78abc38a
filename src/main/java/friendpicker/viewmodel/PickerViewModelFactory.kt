/*
 * Builds the picker's view model from its stored launch arguments, whatever class is asked for.
 * The unchecked cast holds only when FriendPickerViewModel is requested.
 */
package friendpicker.viewmodel

import android.os.ResultReceiver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kakao.sdk.partner.friend.model.PickerRequestParams

internal class PickerViewModelFactory(
  private val resultReceiver: ResultReceiver,
  private val params: PickerRequestParams,
  private val isSingle: Boolean,
  private val isPopup: Boolean
) : ViewModelProvider.Factory {
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T =
    FriendPickerViewModel(resultReceiver, params, isSingle, isPopup) as T
}
