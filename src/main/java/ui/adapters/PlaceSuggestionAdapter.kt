/*
 * Binds a read-only list of AutocompleteAddress items and reports a tap with the item and its
 * position. With no listener a tap does nothing.
 */
package ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemBinding
import app.model.AutocompleteAddress

/** The address suggestions under the zone editor's search field; a tap picks one. */
class PlaceSuggestionAdapter(val items: List<AutocompleteAddress>, val listener: OnPlaceClickListener?)
    : RecyclerView.Adapter<PlaceSuggestionAdapter.PlaceViewHolder>() {

    interface OnPlaceClickListener {
        fun onPlaceClick(data: AutocompleteAddress, position: Int)
    }

    class PlaceViewHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceViewHolder =
        PlaceViewHolder(ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) {
        val item = items[position]
        holder.binding.setModel(item)
        holder.binding.executePendingBindings()
        /**
         * The item is captured at bind time, while the position is read at tap time and is -1 for
         * a row being removed.
         */
        holder.binding.root.setOnClickListener { listener?.onPlaceClick(item, holder.adapterPosition) }
    }

    override fun getItemCount(): Int = items.size
}
