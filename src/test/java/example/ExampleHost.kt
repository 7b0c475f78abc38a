/*
 * Test host activity. It sets FriendsApi.friends to five friends tied to different platforms, then
 * opens the multiple-choice picker with default parameters and keeps whatever the callback returns
 * in result.
 */
package example

import android.app.Activity
import android.os.Bundle
import com.kakao.sdk.partner.friend.client.FriendPickerClient
import com.kakao.sdk.partner.friend.model.*
import com.kakao.sdk.partner.friend.model.Item.User
import friendpicker.api.FriendsApi
import java.io.File

/** A host app: a signed-in user with a few friends opens the picker. */
class ExampleHost : Activity() {
  var result: Any? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A file URI to a drawable in the source tree gives one favorite a loadable image; the test
    // expects it to replace the placeholder.
    val photo = File("src/main/res/drawable/profile_placeholder.png").toURI().toString()
    FriendsApi.friends = listOf(
      User(1, "u1", "박지연", photo, favorite = true) to OsFilter.ANDROID,
      User(2, "u2", "Alice", null) to OsFilter.IOS,
      User(3, "u3", "김민수", null) to OsFilter.ANDROID,
      User(4, "u4", "bob", null, DisableSelectionReason.MSG_BLOCKED) to OsFilter.ANDROID,
      User(5, "u5", "꽃님", null) to OsFilter.ANDROID,
    )
    FriendPickerClient.instance.selectMultiple(this, PickerRequestParams()) { users, error ->
      result = users ?: error
      println("callback: $users $error")
    }
  }
}
