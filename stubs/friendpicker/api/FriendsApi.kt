// Stand-in for the remote friends API (its server and client): the signed-in user's friends, kept in memory.
package friendpicker.api

import android.os.Handler
import android.os.Looper
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.common.model.KakaoSdkError
import com.kakao.sdk.partner.friend.model.Item
import com.kakao.sdk.partner.friend.model.OsFilter

object FriendsApi {
  /** Each friend with the platform where it uses the app; null while no user is signed in. */
  var friends: List<Pair<Item.User, OsFilter>>? = null

  fun requestFriends(filter: OsFilter, callback: (List<Item.User>?, KakaoSdkError?) -> Unit) {
    Handler(Looper.getMainLooper()).post {
      val all = friends
      if (all == null) {
        callback(null, ClientError(ClientErrorCause.Unknown, "no signed-in user"))
      } else {
        callback(all.filter { filter == OsFilter.ALL || it.second == filter }.map { it.first }, null)
      }
    }
  }
}
