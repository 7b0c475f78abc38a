/*
 * Starts the full-screen or popup picker activity and turns its reply into a call of the host's
 * callback. launch packs the parameters, the selection mode, the popup flag and a ResultReceiver
 * into one bundle under "key.bundle". The companion keeps the popup size in pixels.
 */
package friendpicker.internal.core.ui.picker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import com.kakao.sdk.partner.friend.model.PickerRequestParams
import com.kakao.sdk.partner.friend.model.SelectedUser
import com.kakao.sdk.partner.friend.model.SelectedUsers
import com.kakao.sdk.partner.friend.view.FriendPickerActivity
import com.kakao.sdk.partner.friend.view.FriendPopupPickerActivity

internal class PickerLauncher(
  private val isSingleSelection: Boolean = false,
  private val popupMode: Boolean = false
) {
  fun launch(
    context: Context,
    params: PickerRequestParams,
    callback: (SelectedUsers?, Throwable?) -> Unit
  ) {
    val receiver = object : ResultReceiver(Handler(Looper.getMainLooper())) {
      override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        if (resultCode == Activity.RESULT_OK) {
          // A missing bundle or list gives an empty selection with totalCount 0, not an error.
          val users = resultData?.getParcelableArrayList<SelectedUser>("key.selected.friends").orEmpty()
          callback(SelectedUsers(users.size, users), null)
        } else {
          // Any code other than RESULT_OK passes on the exception stored in the bundle, or null if
          // there is none.
          callback(null, resultData?.getSerializable("key.exception") as Throwable?)
        }
      }
    }
    val activity = if (popupMode) FriendPopupPickerActivity::class.java else FriendPickerActivity::class.java
    context.startActivity(Intent(context, activity).apply {
      // Starting an activity from a context that is not an activity needs a new task.
      if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      putExtra("key.bundle", Bundle().apply {
        putParcelable("key.result.receiver", receiver)
        putParcelable("key.param", params)
        putBoolean("key.issingle", isSingleSelection)
        putBoolean("key.ispopup", popupMode)
      })
    })
  }

  companion object {
    var POPUP_WIDTH = 0
    var POPUP_HEIGHT = 0

    /**
     * Width is 90% and height 80% of the screen; for example, 1080x1920 pixels gives 972x1536. A
     * full-screen request leaves the last values in place.
     */
    fun prepare(context: Context, isPopup: Boolean) {
      if (!isPopup) return
      val metrics = context.resources.displayMetrics
      POPUP_WIDTH = metrics.widthPixels * 9 / 10
      POPUP_HEIGHT = metrics.heightPixels * 8 / 10
    }
  }
}
