/*
 * Hosts the friend picker: onCreate reads the launch bundle, builds FriendPickerViewModel, applies
 * theme and orientation, prepares PickerLauncher and adds FriendPickerFragment on a fresh start.
 * Any failure while reading the bundle is logged and reported through finishWithError. Back
 * presses and errors both end in finishWithError, which sends RESULT_CANCELED with the error to
 * the caller's ResultReceiver when one was read, then finishes.
 */
package friendpicker.view

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Parcelable
import android.os.ResultReceiver
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.common.model.KakaoSdkError
import com.kakao.sdk.common.util.SdkLog
import com.kakao.sdk.partner.friend.model.PickerOrientation
import com.kakao.sdk.partner.friend.model.PickerRequestParams
import com.kakao.sdk.partner.friend.model.ViewAppearance
import com.kakao.sdk.v2.partner.friend.R
import friendpicker.viewmodel.FriendPickerViewModel
import friendpicker.viewmodel.PickerViewModelFactory
import friendpicker.internal.core.ui.picker.PickerLauncher
import friendpicker.ActionLogger

internal open class PickerActivity : AppCompatActivity() {
  /**
   * Set from the launch bundle in onCreate; stays uninitialized if the bundle is absent or reading
   * fails before this entry.
   */
  private lateinit var resultReceiver: ResultReceiver

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    try {
      intent.extras?.getBundle("key.bundle")?.run {
        // A missing or wrong-typed entry throws here and is handled by the catch block.
        resultReceiver = getParcelable<Parcelable>("key.result.receiver") as ResultReceiver
        val pickerLaunchOption = getParcelable<Parcelable>("key.param") as PickerRequestParams
        val isSingle = getBoolean("key.issingle")
        val isPopup = getBoolean("key.ispopup")

        // The factory carries the launch values into the view model, which lives in this
        // activity's viewModelStore.
        ViewModelProvider(
          viewModelStore,
          PickerViewModelFactory(resultReceiver, pickerLaunchOption, isSingle, isPopup)
        )[FriendPickerViewModel::class.java]

        // Only LIGHT or DARK force a theme; any other appearance keeps the current one.
        if (pickerLaunchOption.viewAppearance == ViewAppearance.LIGHT) {
          setTheme(if (isPopup) R.style.DayOnlyPopup else R.style.DayOnlyFull)
        } else if (pickerLaunchOption.viewAppearance == ViewAppearance.DARK) {
          setTheme(if (isPopup) R.style.NightOnlyPopup else R.style.NightOnlyFull)
        }

        if (pickerLaunchOption.orientation == PickerOrientation.PORTRAIT) {
          requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        } else if (pickerLaunchOption.orientation == PickerOrientation.LANDSCAPE) {
          requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }

        PickerLauncher.prepare(applicationContext, isPopup)
      }
    } catch (t: Throwable) {
      SdkLog.e(t)
      finishWithError(
        ClientError(ClientErrorCause.Unknown).apply { initCause(t) }
      )
    }

    // A recreated activity already has its fragment restored, so it is added only on first
    // creation.
    if (savedInstanceState == null) {
      supportFragmentManager.beginTransaction()
        .add(R.id.fragment_container, FriendPickerFragment())
        .commit()
    }
  }

  override fun onBackPressed() {
    super.onBackPressed()
    finishWithError(ClientError(ClientErrorCause.Cancelled, "cancelled."))
    ActionLogger.logCancelled()
  }

  fun finishWithError(error: KakaoSdkError) {
    // the receiver is not set when onCreate failed before reading it
    if (::resultReceiver.isInitialized) {
      resultReceiver.send(RESULT_CANCELED, Bundle().apply { putSerializable("key.exception", error) })
    }
    finish()
  }
}
