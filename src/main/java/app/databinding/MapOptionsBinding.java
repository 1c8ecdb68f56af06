package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylerix.pocketfinder.R;

/**
 * View binding of dialog_map_option: the map type chooser with its normal, satellite and hybrid
 * options and the close button.
 */
public final class MapOptionsBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final ImageView btnClose;
  public final LinearLayout llMap;
  public final LinearLayout llSatellite;
  public final LinearLayout llHybrid;
  public final ImageView imgNormal;
  public final ImageView imgSatellite;
  public final ImageView imgHybrid;
  public final TextView txtMap;
  public final TextView txtSatellite;
  public final TextView txtHybrid;

  private MapOptionsBinding(LinearLayout rootView, ImageView btnClose, LinearLayout llMap,
      LinearLayout llSatellite, LinearLayout llHybrid, ImageView imgNormal, ImageView imgSatellite,
      ImageView imgHybrid, TextView txtMap, TextView txtSatellite, TextView txtHybrid) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.llMap = llMap;
    this.llSatellite = llSatellite;
    this.llHybrid = llHybrid;
    this.imgNormal = imgNormal;
    this.imgSatellite = imgSatellite;
    this.imgHybrid = imgHybrid;
    this.txtMap = txtMap;
    this.txtSatellite = txtSatellite;
    this.txtHybrid = txtHybrid;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MapOptionsBinding bind(View rootView) {
    int[] ids = {R.id.btnClose, R.id.llMap, R.id.llSatellite, R.id.llHybrid, R.id.imgNormal,
        R.id.imgSatellite, R.id.imgHybrid, R.id.txtMap, R.id.txtSatellite, R.id.txtHybrid};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String name = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
      }
    }
    return new MapOptionsBinding((LinearLayout) rootView, (ImageView) views[0],
        (LinearLayout) views[1], (LinearLayout) views[2], (LinearLayout) views[3],
        (ImageView) views[4], (ImageView) views[5], (ImageView) views[6], (TextView) views[7],
        (TextView) views[8], (TextView) views[9]);
  }
}
