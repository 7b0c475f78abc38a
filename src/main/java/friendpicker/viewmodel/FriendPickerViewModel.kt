/*
 * Holds the picker's state across configuration changes: the launch arguments, the loaded friends,
 * the picks and the rows to show. load fetches friends and builds the full list through search.
 * search filters, sorts and groups friends under initial headers and publishes the rows in
 * friends. initial gives the header each name is filed under.
 */
package friendpicker.viewmodel

import android.content.Context
import android.os.ResultReceiver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kakao.sdk.common.model.KakaoSdkError
import com.kakao.sdk.partner.friend.model.Item
import com.kakao.sdk.partner.friend.model.PickerRequestParams
import com.kakao.sdk.partner.friend.model.SelectedUser
import com.kakao.sdk.v2.partner.friend.R
import friendpicker.api.FriendsApi

/** Section initials in list order. */
internal const val INITIALS = "ㄱㄴㄷㄹㅁㅂㅅㅇㅈㅊㅋㅌㅍㅎABCDEFGHIJKLMNOPQRSTUVWXYZ#"

/** A double consonant is filed under its single one. */
private const val HANGUL_INITIALS = "ㄱㄱㄴㄷㄷㄹㅁㅂㅂㅅㅅㅇㅈㅈㅊㅋㅌㅍㅎ"

/**
 * '김' and '꽃' both give ㄱ and '박' gives ㅂ. 'bob' gives B after uppercasing. A null or empty name,
 * or one in another script, gives #.
 */
internal fun initial(name: String?): String {
  val c = name?.firstOrNull()?.uppercaseChar() ?: '#'
  return when (c) {
    in '가'..'힣' -> HANGUL_INITIALS[(c - '가') / 588].toString()
    in 'A'..'Z' -> c.toString()
    else -> "#"
  }
}

internal class FriendPickerViewModel(
  val resultReceiver: ResultReceiver,
  val params: PickerRequestParams,
  val isSingle: Boolean,
  val isPopup: Boolean
) : ViewModel() {
  val selectedFriends = mutableListOf<Item.User>()
  /**
   * Starts out holding selectedFriends itself.
   */
  val pickedFriends = MutableLiveData<List<Item.User>>(selectedFriends)
  val friends = MutableLiveData<List<Item>>()
  val empty = MutableLiveData<Boolean>()
  var friendsSource: List<Item.User>? = null
  var legacySelection = false
  var sections = listOf<Item.Header>()

  fun load(context: Context, callback: (KakaoSdkError?) -> Unit) {
    FriendsApi.requestFriends(params.osFilter) { users, error ->
      if (users != null) {
        friendsSource = users
        empty.value = users.isEmpty()
        search(context, "")
      }
      // Gets null on success. On failure friendsSource stays null, so the fragment's null check
      // will request again.
      callback(error)
    }
  }

  fun search(context: Context, keyword: String) {
    // Case-insensitive substring match; does nothing before friends are loaded.
    val users = friendsSource?.filter { it.getFilterKeyword().contains(keyword, true) } ?: return
    // Sorted by the initial's place in INITIALS, then by lowercase keyword, so the groupBy below
    // yields sections in INITIALS order.
    val sorted = users.sortedWith(
      compareBy({ INITIALS.indexOf(initial(it.nickname)) }, { it.getFilterKeyword().lowercase() })
    )
    val list = mutableListOf<Item>()
    // Favorites come first and again under their initial; sections leaves out the favorites
    // header.
    val favorites = sorted.filter { it.favorite == true }
    if (favorites.isNotEmpty()) {
      list += Item.Header(context.getString(R.string.favorite))
      list += favorites
    }
    sections = sorted.groupBy { initial(it.nickname) }.map { (title, group) ->
      Item.Header(title).also { list += it; list += group }
    }
    // An empty result shows the no-result row only while searching; an empty keyword with no
    // friends leaves the list empty.
    friends.value = if (list.isEmpty() && keyword.isNotEmpty()) listOf(Item.EmptySearchResult) else list
  }

  fun setFriendSelected(user: Item.User, selected: Boolean) {
    friendsSource?.find { it == user }?.isChecked = selected
  }

  fun toResult(user: Item.User, appNotRegistered: Boolean) =
    SelectedUser(user.id, user.uuid, user.nickname, user.profileImageUrl, user.favorite, appNotRegistered)
}
