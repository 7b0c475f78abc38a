/*
 * Robolectric tests that drive the picker as a user would: launching through the client, tapping
 * rows, searching, confirming and checking what reaches the callback. Each launch builds a fresh
 * ExampleHost, captures the picker intent before that activity starts, and then starts it.
 */
package example

import android.content.Intent
import android.content.pm.ActivityInfo.*
import android.os.Bundle
import android.os.Looper.getMainLooper
import android.view.*
import android.view.inputmethod.InputMethodManager
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import com.kakao.sdk.common.model.*
import com.kakao.sdk.partner.friend.client.FriendPickerClient
import com.kakao.sdk.partner.friend.model.*
import com.kakao.sdk.partner.friend.view.FriendPickerActivity
import com.kakao.sdk.v2.partner.friend.R
import friendpicker.ActionLogger
import friendpicker.api.FriendsApi
import friendpicker.internal.core.ui.picker.PickerLauncher
import friendpicker.view.PickerActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.*

typealias Call = FriendPickerClient.(android.content.Context, PickerRequestParams, (SelectedUsers?, Throwable?) -> Unit) -> Unit

/**
 * A tall screen lets more rows be laid out as child views for rows to read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class PickerTest {
  private var result: Any? = null

  /**
   * The host's own picker intent is dropped first. The returned intent is not started yet, so a
   * test can change it or FriendsApi.friends before start.
   */
  private fun launch(params: PickerRequestParams = PickerRequestParams(), call: Call = FriendPickerClient::selectMultiple): Intent {
    val host = buildActivity(ExampleHost::class.java).setup().get()
    shadowOf(host).nextStartedActivity
    FriendPickerClient.instance.call(host, params) { users, error -> result = users ?: error }
    return shadowOf(host).nextStartedActivity
  }

  private fun start(intent: Intent) =
    buildActivity(Class.forName(intent.component!!.className) as Class<PickerActivity>, intent).setup().get()

  private fun idle() = shadowOf(getMainLooper()).idle()

  private fun PickerActivity.view(id: Int) = findViewById<View>(id)!!

  /**
   * Idles the main looper first, so posted friend requests, image results and replies are handled.
   */
  private fun PickerActivity.rows(id: Int = R.id.friends) = (view(id) as ViewGroup).run {
    idle()
    (0 until childCount).map { getChildAt(it) }
  }

  private fun View.text() = "${(this as? TextView ?: findViewById(R.id.nickname))?.text}"

  private fun PickerActivity.names(id: Int = R.id.friends) = rows(id).map { it.text() }

  /**
   * Takes the last matching row, so a favorite is tapped in its initial section, not under
   * Favorites.
   */
  private fun PickerActivity.tap(name: String, id: Int = R.id.friends) = rows(id).last { it.text() == name }.performClick()

  /**
   * -1 means the drawable did not come from a resource, as with a downloaded bitmap.
   */
  private fun PickerActivity.image(row: Int) =
    shadowOf(rows()[row].findViewById<ImageView>(R.id.profile_image)!!.drawable).createdFromResId

  private fun PickerActivity.confirm() = view(R.id.confirm_button).performClick().also { idle() }

  @Test
  fun exampleHost() {
    val host = buildActivity(ExampleHost::class.java).setup().get()
    val picker = start(shadowOf(host).nextStartedActivity)
    println(picker.names())
    // Favorites first, then ㄱ, ㅂ, A and B; 박지연 is listed twice and lowercase bob sits under B.
    assertEquals(listOf("Favorites", "박지연", "ㄱ", "김민수", "꽃님", "ㅂ", "박지연", "A", "Alice", "B", "bob"), picker.names())
    // Waits up to 100 rounds of 20 ms while row 1 still shows the placeholder.
    repeat(100) { if (picker.image(1) > 0) Thread.sleep(20) }
    assertEquals(listOf(-1, R.drawable.profile_placeholder), listOf(picker.image(1), picker.image(3)))

    picker.tap("김민수")
    assertEquals(listOf("김민수"), picker.names(R.id.picked_friends))
    assertEquals("1", (picker.view(R.id.count_text) as TextView).text)
    assertTrue(picker.view(R.id.confirm_button).isEnabled)
    // Removing the only pick hides the strip and disables confirm, since the minimum is 1.
    picker.tap("김민수", R.id.picked_friends)
    assertEquals(View.GONE, picker.view(R.id.picked_friends).visibility)
    assertFalse(picker.view(R.id.confirm_button).isEnabled)
    picker.tap("Alice")
    picker.tap("김민수")
    picker.confirm()
    assertEquals(listOf("u3", "u2"), (host.result as SelectedUsers).users.map { it.uuid })
  }

  @Test
  fun otherCallsWithTheirLooks() {
    val looks = listOf(ViewAppearance.LIGHT to PickerOrientation.PORTRAIT, ViewAppearance.DARK to PickerOrientation.LANDSCAPE)
    listOf<Call>(FriendPickerClient::selectSingle, FriendPickerClient::selectSinglePopup, FriendPickerClient::selectMultiplePopup)
      .forEachIndexed { i, call ->
        val (look, orientation) = looks.getOrElse(i) { ViewAppearance.AUTO to PickerOrientation.AUTO }
        // Case 0 is single with LIGHT and PORTRAIT, case 1 single popup with DARK and LANDSCAPE,
        // and case 2 multiple popup with AUTO.
        val picker = start(launch(PickerRequestParams(look, orientation), call))
        if (i < 2) {
          assertEquals(listOf(R.style.DayOnlyFull, R.style.NightOnlyPopup)[i], picker.themeResId)
          assertEquals(listOf(SCREEN_ORIENTATION_SENSOR_PORTRAIT, SCREEN_ORIENTATION_SENSOR_LANDSCAPE)[i], picker.requestedOrientation)
        }
        assertEquals(if (i > 0) PickerLauncher.POPUP_WIDTH else -1, picker.window.attributes.width)
        assertEquals(if (i > 0) 0.5f else 1f, picker.window.attributes.dimAmount)
        picker.tap("김민수")
        picker.tap("Alice")
        picker.confirm()
        // In single mode Alice replaces 김민수; in multiple mode both are kept.
        assertEquals(if (i < 2) listOf("u2") else listOf("u2", "u3"), (result as SelectedUsers).users.map { it.uuid })
      }
  }

  @Test
  fun errorsReachTheCallback() {
    ActionLogger.enabled = true
    // Back press reaches the callback as Cancelled and writes one log line.
    start(launch()).onBackPressed()
    idle()
    assertEquals(ClientErrorCause.Cancelled, (result as ClientError).reason)
    assertEquals(1, ShadowLog.getLogsForTag("ActionLogger").size)

    val intent = launch()
    // A Bundle where the parameters belong makes reading them fail with a ClassCastException,
    // reported as Unknown.
    intent.getBundleExtra("key.bundle")!!.putParcelable("key.param", Bundle())
    buildActivity(FriendPickerActivity::class.java, intent).create()
    idle()
    assertEquals(ClientErrorCause.Unknown, (result as ClientError).reason)
    assertTrue((result as ClientError).cause is ClassCastException)

    val failing = launch()
    // The list is cleared after launch but before start, so the request fails and the picker
    // finishes.
    FriendsApi.friends = null
    assertTrue(start(failing).isFinishing)
    assertEquals("no signed-in user", (result as ClientError).message)
  }

  @Test
  fun osFilterEmptyListAndSearch() {
    assertEquals(listOf("A", "Alice"), start(launch(PickerRequestParams(osFilter = OsFilter.IOS))).names())
    val intent = launch()
    // With no friends, only the empty view shows; the search bar and confirm are hidden.
    FriendsApi.friends = listOf()
    start(intent).run {
      val ids = listOf(R.id.empty_friend_view, R.id.search_bar, R.id.confirm_button)
      assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), ids.map { view(it).visibility })
    }
    start(launch()).run {
      val field = view(R.id.search_edit_text) as EditText
      // Only 박지연 matches, listed under Favorites and under ㅂ.
      field.setText("지")
      assertEquals(listOf("Favorites", "박지연", "ㅂ", "박지연"), names())
      assertEquals(View.VISIBLE, view(R.id.search_bar_delete_btn).visibility)
      field.setText("zz")
      assertEquals(listOf("No friends found."), names())
      view(R.id.search_bar_delete_btn).performClick()
      assertEquals(View.GONE, view(R.id.search_bar_delete_btn).visibility)
      // Clearing the field restores all 11 rows.
      assertEquals(11, names().size)
    }
  }

  @Test
  fun pickRules() {
    val picker = start(launch(PickerRequestParams(maxPickableCount = 1, minPickableCount = 2)))
    // bob has a disable reason, so tapping it picks nothing.
    picker.tap("bob")
    assertEquals(0, picker.rows(R.id.picked_friends).size)
    picker.tap("김민수")
    picker.tap("Alice")
    assertEquals("You can pick up to 1 friends.", ShadowToast.getTextOfLatestToast())
    picker.confirm()
    // One pick is below the minimum of 2, so confirming only shows a toast.
    assertEquals("Pick at least 2 friends.", ShadowToast.getTextOfLatestToast())
    assertNull(result)
    picker.tap("김민수")
    assertFalse(picker.view(R.id.confirm_button).isEnabled)
    // User equality ignores nickname and check state.
    assertTrue(Item.User(1, "u", "a", null) in hashSetOf(Item.User(1, "u", "b", null, isChecked = true)))
  }

  @Test
  fun sideIndexJumpsAndScrollHidesKeyboard() {
    val intent = launch()
    // Forty friends without ids, all filed under Z.
    FriendsApi.friends = FriendsApi.friends!! + (1..40).map { Item.User(null, "z$it", "Z$it", null) to OsFilter.ALL }
    val picker = start(intent)
    // There is no X section, so the jump lands on Z.
    picker.rows(R.id.side_index).first { it.text() == "X" }.performClick()
    assertEquals("Z", picker.names()[0])
    val keyboard = picker.getSystemService(InputMethodManager::class.java)!!
    keyboard.showSoftInput(picker.view(R.id.search_edit_text), 0)
    (picker.view(R.id.friends) as RecyclerView).smoothScrollBy(0, -300)
    // Scrolling the list hides the soft keyboard.
    assertFalse(shadowOf(keyboard).isSoftInputVisible)
  }
}
