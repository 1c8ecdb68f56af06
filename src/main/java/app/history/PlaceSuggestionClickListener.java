/*
 * Handles a tap on an address suggestion in the zone editor. It writes the suggestion's full
 * address into the search box. When the suggestion has a place id, it asks the Places client for
 * that place's coordinates only. PlaceLocationCallback handles the reply and redraws the zone
 * circle. No failure listener is attached, so a failed fetch leaves the map as it was.
 */
package app.history;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;
import android.widget.TextView;

import app.databinding.ZoneEditorBaseBinding;
import app.model.AutocompleteAddress;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.List;

import ui.adapters.PlaceSuggestionAdapter.OnPlaceClickListener;

public final class PlaceSuggestionClickListener implements OnPlaceClickListener {
    public final ZoneAddEditFragment fragment;
    public final List<AutocompleteAddress> places;

    public PlaceSuggestionClickListener(ZoneAddEditFragment zoneAddEditFragment, List<AutocompleteAddress> places) {
        this.fragment = zoneAddEditFragment;
        this.places = places;
    }

    @Override
    public void onPlaceClick(AutocompleteAddress data, int position) {
        Intrinsics.checkNotNullParameter(data, "data");
        String tag = this.fragment.getTag();
        // Logging reads the list captured at construction by position, so position must be a valid
        // index into it, even though only data is used afterwards.
        Log.i(tag, this.places.get(position).toString());
        ZoneEditorBaseBinding binding = this.fragment.binding;
        if (binding != null) {
            // EDITABLE stores the text in an Editable buffer, so the user can keep editing the
            // filled-in address.
            binding.edtSearchInput.setText(data.fullAddress, TextView.BufferType.EDITABLE);
            String str = data.placeId;
            // A suggestion without a place id only fills the text box.
            if (str != null) {
                ZoneAddEditFragment zoneAddEditFragment = this.fragment;
                // Asking for the LAT_LNG field alone keeps the fetched place limited to
                // coordinates.
                FetchPlaceRequest build = FetchPlaceRequest.builder(str, java.util.Collections.singletonList(Place.Field.LAT_LNG)).build();
                PlacesClient placesClient = zoneAddEditFragment.placesClient;
                // placesClient must be set before suggestions are tapped; otherwise this throws.
                if (placesClient != null) {
                    placesClient.fetchPlace(build).addOnSuccessListener(new PlaceLocationCallback(zoneAddEditFragment));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("placesClient");
                    throw null;
                }
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
