/*
 * Holds the views of the device history layout, which has no data-binding variables. inflate
 * creates the layout, looks up each required child by ID, and either returns a binding over them
 * or throws an exception naming the first view it could not find. The stored child references are
 * typed Object, so callers cast them back to their view types.
 */
package app.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sylerix.pocketfinder.R;

public final class DeviceHistoryBinding {

    // Identifies which layout variant this binding holds
    public final int variant;

    public final ConstraintLayout rootLayout;

    public final Object mapOptionButton;

    public final Object dateInput;

    public final Object dateLayout;

    public final Object nextIcon;

    public final Object previousIcon;

    public final Object mapView;

    /**
     * Stores the variant exactly as given; inflate always passes 0.
     */
    public DeviceHistoryBinding(ConstraintLayout rootLayout, View mapOptionButton, View cardView, View dateInput, ViewGroup dateLayout, View nextIcon, View previousIcon, View mapView, int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.mapOptionButton = mapOptionButton;
        this.dateInput = dateInput;
        this.dateLayout = dateLayout;
        this.nextIcon = nextIcon;
        this.previousIcon = previousIcon;
        this.mapView = mapView;
    }

    /**
     * The layout is always inflated unattached and then added by hand when attachToParent is true,
     * so parent may be null only when attachToParent is false.
     */
    public static DeviceHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_device_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // i always holds the ID currently being checked, so a failed lookup reports that view. For
        // example, a missing imgNext throws "Missing required view with ID: " followed by the
        // resource name of R.id.imgNext.
        int i = R.id.btnMapOption;
        FloatingActionButton button = (FloatingActionButton) ViewBindings.findChildViewById(root, R.id.btnMapOption);
        if (button != null) {
            i = R.id.cardView4;
            CardView cardView = (CardView) ViewBindings.findChildViewById(root, R.id.cardView4);
            if (cardView != null) {
                i = R.id.edtDateInput;
                TextInputEditText dateInput = (TextInputEditText) ViewBindings.findChildViewById(root, R.id.edtDateInput);
                if (dateInput != null) {
                    i = R.id.edtDateLayout;
                    TextInputLayout dateLayout = (TextInputLayout) ViewBindings.findChildViewById(root, R.id.edtDateLayout);
                    if (dateLayout != null) {
                        i = R.id.imgNext;
                        ImageView nextImg = (ImageView) ViewBindings.findChildViewById(root, R.id.imgNext);
                        if (nextImg != null) {
                            i = R.id.imgPrevious;
                            ImageView previousImg = (ImageView) ViewBindings.findChildViewById(root, R.id.imgPrevious);
                            if (previousImg != null) {
                                i = R.id.map;
                                FragmentContainerView mapView = (FragmentContainerView) ViewBindings.findChildViewById(root, R.id.map);
                                if (mapView != null) {
                                    return new DeviceHistoryBinding((ConstraintLayout) root, button, cardView, dateInput, dateLayout, nextImg, previousImg, mapView, 0);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Both branches return the same root layout, so the variant does not change the result.
     */
    public ConstraintLayout getRoot() {
        switch (variant) {
            case 0:
                return rootLayout;
            default:
                return rootLayout;
        }
    }
}
