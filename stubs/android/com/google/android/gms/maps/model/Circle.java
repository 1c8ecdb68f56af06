/* Stand-in for Google Maps' Circle (play-services-maps): a circle drawn on the map. */
package com.google.android.gms.maps.model;

public final class Circle {
    private LatLng center;
    private double radius;

    /**
     * Drops the options' colours and stroke width, which Google Maps' circle keeps.
     */
    public Circle(CircleOptions options) {
        center = options.center;
        radius = options.radius;
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }
}
