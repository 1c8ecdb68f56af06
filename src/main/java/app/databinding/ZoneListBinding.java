/*
 * Looks up the zone list screen's views under a given root without data binding and keeps three of
 * them: the root, the extended floating action button and the recycler view. The card view and
 * text view it finds are passed to the constructor but not kept.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.sylerix.pocketfinder.R;

public final class ZoneListBinding {
  public final ExtendedFloatingActionButton fab;

  public final RecyclerView recyclerView;

  public final ConstraintLayout root;

  public ZoneListBinding(ConstraintLayout rootView, ExtendedFloatingActionButton fab,
      CardView cardView, RecyclerView recyclerView, MaterialTextView textView10) {
    this.root = rootView;
    this.fab = fab;
    this.recyclerView = recyclerView;
  }

  public static ZoneListBinding bind(View root) {
    // The root must be a ConstraintLayout or the cast throws; findViewById returns null for an id
    // not in the tree, and the constructor stores whatever it returns.
    return new ZoneListBinding((ConstraintLayout) root, root.findViewById(R.id.btnFab),
        root.findViewById(R.id.cardView), root.findViewById(R.id.recyclerView),
        root.findViewById(R.id.textView10));
  }
}
