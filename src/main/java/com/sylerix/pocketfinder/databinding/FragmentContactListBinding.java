/*
 * Inflates fragment_contact_list once and holds its root, list and floating button for the
 * fragment to use.
 */
package com.sylerix.pocketfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sylerix.pocketfinder.R;

/** View binding of fragment_contact_list: the contacts and the add button. */
public final class FragmentContactListBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final RecyclerView rvContactList;
  public final FloatingActionButton btnFab;

  private FragmentContactListBinding(View root) {
    // The cast needs a FrameLayout root. When attachToParent is true, inflate hands back parent
    // rather than the new view, so parent must be a FrameLayout and must hold the ids.
    rootView = (FrameLayout) root;
    rvContactList = root.findViewById(R.id.rvContactList);
    btnFab = root.findViewById(R.id.btnFab);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentContactListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent lends layout params to the new view even when it is not attached.
    return new FragmentContactListBinding(inflater.inflate(R.layout.fragment_contact_list, parent, attachToParent));
  }
}
