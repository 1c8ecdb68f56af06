/*
 * Serves two asynchronous results for ZoneAddEditFragment, both ending in drawZoneCircle at the
 * fragment's default radius. As a success listener, it takes a fetched place, resets the radius
 * seek bar to 50 and centres the zone on the place's coordinates. As a completion listener for a
 * location task, it centres on the reported location, or on the fragment's default centre when
 * none is returned.
 */
package app.history;

import kotlin.jvm.internal.Intrinsics;

import android.location.Location;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import app.databinding.ZoneEditorBaseBinding;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;

public final class PlaceLocationCallback implements OnSuccessListener<Object>, OnCompleteListener<Location> {
    public final ZoneAddEditFragment fragment;

    @Override
    public void onSuccess(Object obj) {
        ZoneAddEditFragment fragment = this.fragment;
        FetchPlaceResponse response = (FetchPlaceResponse) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // PlaceSuggestionClickListener requests only LAT_LNG; if the place has no coordinates, the
        // seek bar and map are left untouched.
        LatLng latLng = response.getPlace().getLatLng();
        if (latLng != null) {
            ZoneEditorBaseBinding binding = fragment.binding;
            ZoneEditorBaseBinding zoneEditorBaseBinding = null;
            if (binding == null) {
                // The helper call itself throws, so the code below never runs with a null binding.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                zoneEditorBaseBinding = binding;
            }
            zoneEditorBaseBinding.seekRedius.setProgress(50);
            fragment.drawZoneCircle(latLng, fragment.defaultRadius);
        }
    }

    public PlaceLocationCallback(ZoneAddEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Task<Location> it) {
        ZoneAddEditFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        Location location = it.getResult();
        if (location != null) {
            fragment.drawZoneCircle(new LatLng(location.getLatitude(), location.getLongitude()), fragment.defaultRadius);
        } else {
            fragment.drawZoneCircle(fragment.defaultCenter, fragment.defaultRadius);
        }
    }
}
