/* Stand-in for Google Maps' RuntimeRemoteException (play-services-maps). */
package mapsexceptions;

import android.os.RemoteException;

public final class MapRemoteException extends RuntimeException {
    public MapRemoteException(RemoteException cause) {
        super(cause);
    }
}
