/* Stand-in for Google Maps' internal listener wrapper (play-services-maps): holds the app's listener. */
package mapsapi;

public interface MapCallbackHolder {
    Object getListener();
}
