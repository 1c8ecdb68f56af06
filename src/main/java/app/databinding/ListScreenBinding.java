/*
 * Holds the root ConstraintLayout, the extended floating action button and the RecyclerView of a
 * list screen as plain final references, with no data binding or rebinding involved.
 */
package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public final class ListScreenBinding {
    public final ConstraintLayout root;

    public final ExtendedFloatingActionButton fab;

    public final RecyclerView list;

    public ListScreenBinding(ConstraintLayout root, ExtendedFloatingActionButton fab,
        RecyclerView list, MaterialTextView permissionText) {
        this.root = root;
        this.fab = fab;
        this.list = list;
    }
}
