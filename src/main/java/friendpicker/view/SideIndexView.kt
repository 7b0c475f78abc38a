/*
 * Shows a column of letters beside the main list. Touching one scrolls that list so the matching
 * section header sits at the top. The letters come from a string array chosen by orientation, and
 * the headers to jump to come in through setSections.
 */
package friendpicker.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kakao.sdk.partner.friend.model.Item
import friendpicker.viewmodel.INITIALS

/** The letters beside the main list; touching one scrolls to its section, or to the next one. */
internal class SideIndexView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
  var recyclerView: RecyclerView? = null
  private var sections = listOf<Item.Header>()

  fun setSections(sections: List<Item.Header>, sectionCount: Int, favoriteHeaderIdx: Int, userCount: Int) {
    this.sections = sections
  }

  fun setLetters(portraitArrayRes: Int, landscapeArrayRes: Int) {
    // Every call rebuilds the letter views, and each letter gets an equal share of the height.
    val landscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    removeAllViews()
    for (letter in resources.getStringArray(if (landscape) landscapeArrayRes else portraitArrayRes)) {
      addView(TextView(context).apply {
        text = letter
        textSize = 10f
        gravity = Gravity.CENTER
        setOnClickListener { jumpTo(letter) }
      }, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
    }
  }

  private fun jumpTo(letter: String) {
    val list = recyclerView ?: return
    // Takes the first header whose initial comes at or after the letter in INITIALS order. If only
    // a Z section follows, X jumps to Z; if no header qualifies, nothing scrolls.
    val header = sections.firstOrNull { INITIALS.indexOf(it.title) >= INITIALS.indexOf(letter) } ?: return
    val position = (list.adapter as FriendPickerAdapter).items.indexOf(header)
    (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
  }
}
