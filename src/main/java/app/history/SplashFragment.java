/*
 * Inflates the splash layout once, after checking that the ivAppLogo image view is present, and
 * returns that same root view on every later onCreateView call.
 */
package app.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.sylerix.pocketfinder.R;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

public final class SplashFragment extends Fragment {

    public View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Once a view is cached it is returned as is, so inflater and container are used only on
        // the first call.
        if(this.view == null){
            View inflate = inflater.inflate(R.layout.fragment_splash, container, false);
            // A missing logo throws a NullPointerException naming the ID's resource, and nothing
            // is cached.
            if ((AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivAppLogo) == null) {
                String resourceName = inflate.getResources().getResourceName(R.id.ivAppLogo);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // The layout's root must be a ConstraintLayout, or this cast throws.
            this.view = (ConstraintLayout) inflate;

        }
        return this.view;
    }

}
