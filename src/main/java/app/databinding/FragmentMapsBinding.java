/*
 * Holds three ready views handed in through the public constructor; unlike the inflate-based
 * bindings here, it looks nothing up itself.
 */
package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** View binding of fragment_maps: the map tab's map and its map type button. */
public final class FragmentMapsBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final FloatingActionButton btnMapOption;
  /**
   * map is the container view that hosts a fragment, not a map object itself.
   */
  public final FragmentContainerView map;

  public FragmentMapsBinding(ConstraintLayout rootView, FloatingActionButton btnMapOption,
      FragmentContainerView map) {
    this.rootView = rootView;
    this.btnMapOption = btnMapOption;
    this.map = map;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
