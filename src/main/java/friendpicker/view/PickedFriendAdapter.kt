package friendpicker.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kakao.sdk.partner.friend.model.Item
import com.kakao.sdk.v2.partner.friend.R

/** The strip of picked friends; tapping a chip unpicks it. */
internal class PickedFriendAdapter(private val removeFriend: (Item.User) -> Unit) :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  val items = mutableListOf<Item.User>()

  override fun getItemCount() = items.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.friend_item, parent, false)
    view.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
    view.findViewById<View>(R.id.check)?.visibility = View.GONE
    return object : RecyclerView.ViewHolder(view) {}
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val user = items[position]
    bindUser(holder.itemView, user)
    holder.itemView.setOnClickListener { removeFriend(user) }
  }
}
