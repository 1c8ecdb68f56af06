/*
 * Holds view references for the contact selection screen using plain view binding. inflate loads
 * the layout with no parent, looks up each view by ID, and keeps the root, the recycler view, the
 * toolbar and the title view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

import com.sylerix.pocketfinder.R;

public final class ListBinding implements ViewBinding {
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

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's XML layout parameters are not applied until the caller attaches
   * it. The root must be a ConstraintLayout or the cast throws, and findViewById returns null for
   * any ID not found, which would leave that field null.
   */
  public static ListBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_select_contact, null, false);
    return new ListBinding((ConstraintLayout) root, root.findViewById(R.id.appBar),
        root.findViewById(R.id.recyclerView), root.findViewById(R.id.toolbar),
        root.findViewById(R.id.titleView));
  }
}
