package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

/**
 * This is a plain holder with no rebind logic. appBar is accepted but not kept.
 */
public final class ListBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  public final MaterialToolbar toolbar;

  public final MaterialTextView titleView;

  /**
   * @param rootView The root view for this binding.
   * @param appBar The AppBarLayout; not kept.
   * @param recyclerView The RecyclerView.
   * @param toolbar The MaterialToolbar.
   * @param titleView The title text view.
   */
  public ListBinding(ConstraintLayout rootView, AppBarLayout appBar,
      RecyclerView recyclerView, MaterialToolbar toolbar,
      MaterialTextView titleView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.titleView = titleView;
  }
}
