/*
 * Binds each Alert to a data-binding row. Taps on the row or its status icon go to the listener
 * with the row's current adapter position. setEditMode rebinds all rows to switch the icon.
 */
package ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.StatusBindingBase
import app.model.Alert

/**
 * The alerts tab's rows. A tap opens the alert; in edit mode each row shows its delete button in
 * place of the alert icon.
 */
class AlertAdapter(val context: Context, @JvmField val alerts: ArrayList<Alert>, val listener: AlertClickListener? = null)
    : RecyclerView.Adapter<AlertAdapter.AlertViewHolder>() {

    private var editMode = false

    interface AlertClickListener {
        fun onItemClick(alert: Alert, position: Int)
        fun onDeleteClick(alertId: Int, position: Int)
    }

    class AlertViewHolder(val binding: StatusBindingBase) : RecyclerView.ViewHolder(binding.root)

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlertViewHolder =
        AlertViewHolder(StatusBindingBase.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: AlertViewHolder, position: Int) {
        val alert = alerts[position]
        holder.binding.setAlertModel(alert)
        holder.binding.setIsAlert(!editMode)
        // Applies the bound values now, so the row has its final size before RecyclerView lays it
        // out.
        holder.binding.executePendingBindings()
        // adapterPosition is read at tap time, so it follows moves. It is NO_POSITION (-1) while
        // the row is being removed.
        holder.binding.root.setOnClickListener { listener?.onItemClick(alert, holder.adapterPosition) }
        // This listener is set in both modes. alertId must be non-null or the tap throws.
        holder.binding.statusIcon.setOnClickListener { listener?.onDeleteClick(alert.alertId!!, holder.adapterPosition) }
    }

    override fun getItemCount(): Int = alerts.size
}
