/*
 * Lets the user search contacts and pick one. The filter runs on a background thread against the
 * full items list. It publishes its result into filteredItems, which is what the rows, the count
 * and the clicks read.
 */
package ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.databinding.InfoItemBindingBase
import app.model.ContactInfo
import java.util.Locale

/**
 * Lists ContactInfo rows searchable by first name, last name or email. The click listener also
 * receives the row position.
 */
class SelectContactAdapter(val items: ArrayList<ContactInfo>,val listener: ContactClickListener?)
    : RecyclerView.Adapter<SelectContactAdapter.ContactViewHolder>(),Filterable {

    /**
     * This shares the items instance until a non-empty query replaces it.
     */
    var filteredItems = items

    class ContactViewHolder(val binding: InfoItemBindingBase)
        : RecyclerView.ViewHolder(binding.root)

    interface ContactClickListener{
        fun onItemClick(contact: ContactInfo, position: Int)
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        // Only the model is bound, with no executePendingBindings call, so the binding applies its
        // values on its next frame.
        holder.binding.setInfoModel(filteredItems[position])
        holder.binding.root.setOnClickListener {
            // The position passed on is an index into filteredItems at bind time, not into items.
            listener?.onItemClick(filteredItems[position],position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView attaches the view itself. The parent only
        // supplies layout params.
        return ContactViewHolder(
            InfoItemBindingBase.inflate(
                inflater,
                parent,
                false
            )
        )

    }

    /**
     * Counts filteredItems, matching the list that onBindViewHolder indexes.
     */
    override fun getItemCount(): Int = filteredItems.size

    override fun getFilter(): Filter {
        // Each call builds a new ContactFilter over this adapter's items.
        return ContactFilter()
    }

    inner class ContactFilter : Filter(){
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // The query is lowercased once, so every row compares against the same text. A null
            // query becomes "null".
            val charSearch = constraint.toString().lowercase(Locale.ROOT)
            // Built on the filter's worker thread and handed over in publishResults, so the list
            // the view reads changes only on the main thread, with its notification.
            val filtered = if (charSearch.isNotEmpty()) {

                // Matches keep the order of items. A contact matching on several fields is still
                // added once, since the three tests share one if.
                val filteredList = ArrayList<ContactInfo>()
                // Query "SMITH" becomes "smith", so a contact with last name "Smithers" matches
                // even if neither of the other fields does.
                for (item in items) {


                    // Substring match on any of three fields: "ann" matches first name "Joanna" or
                    // an email containing "ann". Locale.ROOT keeps this independent of the device
                    // locale.
                    if (item.firstName
                            .lowercase(Locale.ROOT).contains(charSearch)
                        || item.email.lowercase(Locale.ROOT).contains(charSearch)
                        || item.lastName.lowercase(Locale.ROOT).contains(charSearch)) {
                        filteredList.add(item)
                    }
                }

                // A new list: contacts added to items later appear only after the next search.
                filteredList
            } else {
                // An empty query shows every contact by reusing items.
                items
            }

            val filterResults = FilterResults()
            // FilterResults.count is left unset; publishResults reads only values.
            filterResults.values = filtered

            return filterResults
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // The cast relies on performFiltering always storing an ArrayList<ContactInfo> in
            // values.
            filteredItems = results?.values as ArrayList<ContactInfo>
            // Redraws every row because the filtered list can differ at any position.
            notifyDataSetChanged()
        }
    }


}
