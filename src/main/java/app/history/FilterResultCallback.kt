package app.history

import app.model.AutocompleteAddress
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import ui.adapters.PlaceSuggestionAdapter

/**
 * The zone editor's address predictions: each becomes a suggestion with its full text and place
 * id, listed under the search field.
 */
class FilterResultCallback(private val fragment: ZoneAddEditFragment, val kind: Int) :
    OnSuccessListener<FindAutocompletePredictionsResponse> {
    override fun onSuccess(response: FindAutocompletePredictionsResponse) {
        val suggestions = response.autocompletePredictions.map {
            AutocompleteAddress(null, it.getFullText(null).toString(), it.placeId, 1)
        }
        fragment.binding.rvAddressAutocomplete.adapter =
            PlaceSuggestionAdapter(suggestions, PlaceSuggestionClickListener(fragment, suggestions))
    }
}
