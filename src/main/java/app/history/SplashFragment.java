package app.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.sylerix.pocketfinder.R;

import h8.a0_2;
import n1.p_2;

/**
 * Shows the splash layout and reuses the same view across view recreations.
 */
public final class SplashFragment extends Fragment {

    public View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        p_2.n(inflater, "inflater");

        // The layout is inflated only once. Later calls return the cached view and ignore
        // container.
        if(this.view == null){
            View inflate = inflater.inflate(R.layout.fragment_splash, container, false);
            // Only ivAppLogo is required. Its absence throws and names the missing id.
            if ((AppCompatImageView) a0_2.p(inflate, R.id.ivAppLogo) == null) {
                String resourceName = inflate.getResources().getResourceName(R.id.ivAppLogo);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            this.view = (ConstraintLayout) inflate;

        }
        return this.view;
    }

}
