/*
 * Binds WatcherInfo rows and sends taps to the listener. setDeleteMode rebinds every row so each
 * row's delete icon follows the mode.
 */
package ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.StatusBinding
import app.model.WatcherInfo

/**
 * The account's limited users with name and user name. A tap opens the user; in delete mode each
 * row shows its delete button.
 */
class LimitedUserAdapter(val items: ArrayList<WatcherInfo>, val listener: ItemActionListener?)
    : RecyclerView.Adapter<LimitedUserAdapter.WatcherViewHolder>() {

    private var deleteMode = false

    interface ItemActionListener {
        fun onItemSelected(device: WatcherInfo, position: Int)
        fun confirmDelete(deviceId: Int, position: Int)
    }

    class WatcherViewHolder(val binding: StatusBinding) : RecyclerView.ViewHolder(binding.root)

    fun setDeleteMode(deleteMode: Boolean) {
        this.deleteMode = deleteMode
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WatcherViewHolder =
        WatcherViewHolder(StatusBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: WatcherViewHolder, position: Int) {
        val item = items[position]
        holder.binding.setDetail(item)
        // setEnabled takes deleteMode; the binding decides what that changes in the row.
        holder.binding.setEnabled(deleteMode)
        // Applied immediately so the row is measured with its real content.
        holder.binding.executePendingBindings()
        holder.binding.root.setOnClickListener { listener?.onItemSelected(item, holder.adapterPosition) }
        // Passes watcherUserId, which must be non-null or the tap throws, and the position at tap
        // time, which is -1 for a row being removed.
        holder.binding.icon.setOnClickListener { listener?.confirmDelete(item.watcherUserId!!, holder.adapterPosition) }
    }

    override fun getItemCount(): Int = items.size
}
