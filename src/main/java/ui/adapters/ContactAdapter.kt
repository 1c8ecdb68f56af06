/*
 * Binds ContactInfo rows and reports taps to the listener. deleteItem removes a row from items and
 * animates it out.
 */
package ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.InfoItemBindingBase
import app.model.ContactInfo

/**
 * The account's contacts with name and email. A tap opens the contact; in edit mode each row shows
 * its delete button.
 */
class ContactAdapter(val items: ArrayList<ContactInfo>, val listener: ContactAdapterListener?)
    : RecyclerView.Adapter<ContactAdapter.ContactViewHolder>() {

    private var editMode = false

    interface ContactAdapterListener {
        fun onEdit(item: ContactInfo?, position: Int)
        fun onDelete(id: Int, pos: Int)
    }

    class ContactViewHolder(val binding: InfoItemBindingBase) : RecyclerView.ViewHolder(binding.root)

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        notifyDataSetChanged()
    }

    fun deleteItem(position: Int) {
        // The removal must come before the notifications so the counts they trigger match the
        // shortened list. An index outside items throws.
        items.removeAt(position)
        notifyItemRemoved(position)
        // Rebinds the rows after the removed one so their click handlers and positions are
        // current.
        notifyItemRangeChanged(position, items.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder =
        ContactViewHolder(InfoItemBindingBase.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        val item = items[position]
        holder.binding.setInfoModel(item)
        // setInfoEnabled takes editMode, so setEditMode's full rebind switches every row.
        holder.binding.setInfoEnabled(editMode)
        holder.binding.executePendingBindings()
        holder.binding.root.setOnClickListener { listener?.onEdit(item, holder.adapterPosition) }
        // Passes contactId and the position at tap time, which is -1 if the row is already
        // leaving.
        holder.binding.icon.setOnClickListener { listener?.onDelete(item.contactId, holder.adapterPosition) }
    }

    override fun getItemCount(): Int = items.size
}
