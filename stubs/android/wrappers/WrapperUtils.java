/* Stand-in for Google Maps' internal unwrapping (play-services-maps), through play-services-basement's ObjectWrapper. */
package wrappers;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class WrapperUtils {
    private WrapperUtils() {
    }

    public static Object unwrapValue(IObjectWrapper wrapper) {
        return ObjectWrapper.unwrap(wrapper);
    }
}
