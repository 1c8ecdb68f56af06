/*
 * Inflates fragment_alert_map and wraps the result, casting the root view to ConstraintLayout and
 * looking up btnMapOption once, so callers reach the button as a field instead of searching the
 * view tree.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sylerix.pocketfinder.R;

/** View binding of fragment_alert_map: an alert's map and its map type button. */
public final class AlertMapBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final FloatingActionButton btnMapOption;

  private AlertMapBinding(View root) {
    // The cast throws ClassCastException if the given view is not a ConstraintLayout.
    rootView = (ConstraintLayout) root;
    btnMapOption = root.findViewById(R.id.btnMapOption);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AlertMapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return new AlertMapBinding(inflater.inflate(R.layout.fragment_alert_map, parent, attachToParent));
  }
}
