package app.databinding;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Plain view holder with no model and no binding logic.
 */
public final class ListBinding2 {
  public final ExtendedFloatingActionButton fab;

  public final RecyclerView recyclerView;

  public final ConstraintLayout root;

  /**
   * cardView and textView10 are accepted but not kept. Only root, fab and recyclerView are
   * reachable afterwards.
   */
  public ListBinding2(ConstraintLayout rootView, ExtendedFloatingActionButton fab,
      CardView cardView, RecyclerView recyclerView, MaterialTextView textView10) {
    this.root = rootView;
    this.fab = fab;
    this.recyclerView = recyclerView;
  }
}
