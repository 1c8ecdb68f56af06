/*
 * Stand-in for Google Maps' internal info-window click listener (play-services-maps): a binder to
 * which the map sends transaction 1 with the tapped marker's delegate.
 */
package com.google.android.gms.maps.internal;

import android.os.IInterface;

public interface IOnInfoWindowClickListener extends IInterface {
}
