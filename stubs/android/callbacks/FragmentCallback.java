/* Stand-in for Google Maps' internal listener wrapper (play-services-maps): a listener bound to a fragment. */
package callbacks;

import androidx.fragment.app.Fragment;

public final class FragmentCallback {
    private final Fragment target;

    public FragmentCallback(Fragment target) {
        this.target = target;
    }

    public Fragment getTarget() {
        return target;
    }
}
