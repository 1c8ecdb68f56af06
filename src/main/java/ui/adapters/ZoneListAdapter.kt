/*
 * Binds ZoneRuleGroup items to toggle rows by zone name and reports taps to the listener.
 * setEditMode rebinds every row so the delete icon follows the mode.
 */
package ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ToggleBinding
import app.model.ZoneRuleGroup

/**
 * A device's zones by name. A tap opens the zone; in edit mode each row shows its delete button.
 */
class ZoneListAdapter(val zones: ArrayList<ZoneRuleGroup>, val listener: ZoneItemListener?)
    : RecyclerView.Adapter<ZoneListAdapter.ZoneViewHolder>() {

    private var editMode = false

    interface ZoneItemListener {
        fun openZoneDetail(item: ZoneRuleGroup, index: Int)
        fun showDeleteConfirmation(ruleId: String, position: Int)
    }

    class ZoneViewHolder(val binding: ToggleBinding) : RecyclerView.ViewHolder(binding.root)

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZoneViewHolder =
        ZoneViewHolder(ToggleBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ZoneViewHolder, position: Int) {
        val item = zones[position]
        // A null zone or name leaves the label empty.
        holder.binding.label.text = item.zone?.name
        holder.binding.setEnabled(editMode)
        holder.binding.executePendingBindings()
        // Opens with the group itself and the position read at tap time, which is -1 for a row
        // being removed.
        holder.binding.root.setOnClickListener { listener?.openZoneDetail(item, holder.adapterPosition) }
        // Throws if the group's rule or its ruleId is null. The delete callback gets the id as a
        // string.
        holder.binding.icon.setOnClickListener { listener?.showDeleteConfirmation(item.rule?.ruleId!!, holder.adapterPosition) }
    }

    override fun getItemCount(): Int = zones.size
}
