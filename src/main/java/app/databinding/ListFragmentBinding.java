/*
 * Holds the device list tab's views, handed in ready through the public constructor; it looks
 * nothing up and inflates nothing.
 */
package app.databinding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of list_fragment: the device list tab's search field and list. */
public final class ListFragmentBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final RecyclerView deviceRecyclerView;
  public final TextInputEditText edtSearchInput;
  /**
   * The layout wraps the search input and shows its hint and any error, and the two are kept as
   * separate fields.
   */
  public final TextInputLayout edtSearchLayout;

  public ListFragmentBinding(FrameLayout rootView, RecyclerView deviceRecyclerView,
      TextInputEditText edtSearchInput, TextInputLayout edtSearchLayout) {
    this.rootView = rootView;
    this.deviceRecyclerView = deviceRecyclerView;
    this.edtSearchInput = edtSearchInput;
    this.edtSearchLayout = edtSearchLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
