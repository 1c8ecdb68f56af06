/*
 * Filters the device list by nickname on a background thread and swaps the filtered list in on the
 * main thread. filteredItems is what the view shows and counts, while items stays the full list
 * and is the source of every search. A click hands the tapped DeviceTrackingGroup to the listener.
 */
package ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemDetailBinding
import app.model.DeviceTrackingGroup
import java.util.Locale

/**
 * Shows DeviceTrackingGroup rows narrowed by nickname search. The listener may be null, in which case
 * clicks do nothing.
 */
class DeviceSearchAdapter(val items: ArrayList<DeviceTrackingGroup>, val listener: DeviceClickListener?)
    : RecyclerView.Adapter<DeviceSearchAdapter.DeviceViewHolder>(), Filterable {

    /**
     * This starts as the same list instance as items, so with no query applied the two are one
     * object.
     */
    var filteredItems = items

    class DeviceViewHolder(val binding: ItemDetailBinding)
        : RecyclerView.ViewHolder(binding.root)

    interface DeviceClickListener{
        fun onItemClick(device: DeviceTrackingGroup)
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        holder.binding.setItem(filteredItems[position])
        holder.binding.root.setOnClickListener {
            // Looks up the row in filteredItems using the position bound here.
            listener?.onItemClick(filteredItems[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        return DeviceViewHolder(
            ItemDetailBinding.inflate(
                inflater,
                parent,
                false
            )
        )

    }

    /**
     * Counts filteredItems, so the row count follows the last published search.
     */
    override fun getItemCount(): Int = filteredItems.size


    override fun getFilter(): Filter {
        // Returns a new filter each time. It reads items, not filteredItems, so a search always
        // starts from the full list.
        return DeviceFilter()
    }

    inner class DeviceFilter : Filter(){
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // A null query becomes the text "null" here, not an empty string.
            val charString = constraint.toString()
            // Built on the filter's worker thread and handed over in publishResults, so the list
            // the view reads changes only on the main thread, with its notification.
            val filtered = if (charString.isNotEmpty()) {

                // Rows are added in the order of items, each at most once.
                val filteredList = ArrayList<DeviceTrackingGroup>()
                // With query "VAN", the nicknames "my van" and "Vanessa" both match, since this is
                // a substring test.
                for (row in items) {


                    // A missing device or nickname matches no query. Both sides fold case with
                    // Locale.ROOT, so matches don't depend on the device language.
                    if (row.device?.nickName
                            ?.lowercase(Locale.ROOT)
                            ?.contains(charString.lowercase(Locale.ROOT)) == true
                    ) {
                        filteredList.add(row)
                    }
                }

                // A new list, so later changes to items do not show until the search runs again.
                // The empty-query branch shares items and shows such changes at once.
                filteredList
            } else {
                // An empty query restores items itself rather than a copy.
                items
            }

            val filterResults = FilterResults()
            filterResults.values = filtered

            return filterResults
        }


        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // The cast is unchecked. It holds because performFiltering stores only an
            // ArrayList<DeviceTrackingGroup>.
            filteredItems = results?.values as ArrayList<DeviceTrackingGroup>
            // The whole list is redrawn, since the filtered rows need not keep their old
            // positions.
            notifyDataSetChanged()
        }

    }


}
