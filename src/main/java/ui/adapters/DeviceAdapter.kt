/*
 * Shows each Device as a checkbox, and writes a changed check straight into that Device before
 * telling the listener.
 */
package ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.model.Device
import com.sylerix.pocketfinder.R

/**
 * The account's devices, each checked when the limited user may see it. When editable, a tap
 * on a row changes that device's access.
 */
class DeviceAdapter(val items: ArrayList<Device>, val editable: Boolean, val listener: ((Device) -> Unit)?)
    : RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder>() {

    class DeviceViewHolder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder =
        DeviceViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_device_access, parent, false) as CheckBox)

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val device = items[position]
        /**
         * Removed first because a recycled checkbox still holds the previous device's listener;
         * setting isChecked would otherwise change that other device.
         */
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.text = device.nickName
        /**
         * A null active shows unchecked.
         */
        holder.checkBox.isChecked = device.active == true
        /**
         * When not editable the box is disabled, so its listener cannot fire from a tap.
         */
        holder.checkBox.isEnabled = editable
        holder.checkBox.setOnCheckedChangeListener { _, checked ->
            device.active = checked
            listener?.invoke(device)
        }
    }

    override fun getItemCount(): Int = items.size
}
