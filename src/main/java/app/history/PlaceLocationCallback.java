package app.history;

import kotlin.jvm.internal.Intrinsics;

import android.location.Location;

import app.databinding.ZoneEditorBaseBinding;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;

public final class PlaceLocationCallback implements e4.f_2, e4.h_2 {
    public final ZoneAddEditFragment fragment;

    @Override
    public void d(Object obj) {
        ZoneAddEditFragment fragment = this.fragment;
        FetchPlaceResponse response = (FetchPlaceResponse) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        LatLng latLng = response.getPlace().getLatLng();
        if (latLng != null) {
            ZoneEditorBaseBinding binding = fragment.binding;
            ZoneEditorBaseBinding zoneEditorBaseBinding = null;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                zoneEditorBaseBinding = binding;
            }
            zoneEditorBaseBinding.radiusSeekBar.setProgress(50);
            fragment.drawZoneCircle(latLng, fragment.defaultRadius);
        }
    }

    public PlaceLocationCallback(ZoneAddEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(e4.l_2 it) {
        ZoneAddEditFragment fragment = this.fragment;
        int i = ZoneAddEditFragment.NO_FLAG;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        Location location = (Location) it.l();
        if (location != null) {
            fragment.drawZoneCircle(new LatLng(location.getLatitude(), location.getLongitude()), fragment.defaultRadius);
        } else {
            fragment.drawZoneCircle(fragment.defaultCenter, fragment.defaultRadius);
        }
    }
}
