/*
 * Inflates alert_fragment and keeps its root and its two child views, so callers need no lookups
 * of their own.
 */
package com.sylerix.pocketfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.sylerix.pocketfinder.R;

/** View binding of alert_fragment: the alerts tab's list and its empty text. */
public final class AlertFragmentBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final RecyclerView alertRecyclerView;
  public final MaterialTextView txtNoRecordFound;

  private AlertFragmentBinding(View root) {
    // Fails with ClassCastException unless the layout's root is a FrameLayout. With attachToParent
    // true, LayoutInflater returns parent instead, so parent is what gets cast and searched.
    rootView = (FrameLayout) root;
    // findViewById returns null if the layout lacks this id.
    alertRecyclerView = root.findViewById(R.id.alertRecyclerView);
    txtNoRecordFound = root.findViewById(R.id.txtNoRecordFound);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static AlertFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return new AlertFragmentBinding(inflater.inflate(R.layout.alert_fragment, parent, attachToParent));
  }
}
