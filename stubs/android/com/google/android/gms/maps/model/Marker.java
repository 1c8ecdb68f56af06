/*
 * Stand-in for Google Maps' Marker (play-services-maps): a pin on the stand-in map, shown as an
 * image view that the map stands where the marker is; a tap on it is a tap on the marker.
 */
package com.google.android.gms.maps.model;

import android.widget.ImageView;

import mapsinternal.MarkerDelegateStub;

public final class Marker {
    private LatLng position;
    private Object tag;
    private boolean draggable;
    private final String title;
    /** The view that shows this marker on the map. */
    public final ImageView view;
    /** How the map hands this marker to its internal listeners. */
    public final MarkerDelegateStub delegate = new MarkerDelegateStub(this);
    private final Runnable showInfoWindow;
    private final Runnable moved;

    public Marker(MarkerOptions options, ImageView view, Runnable showInfoWindow, Runnable moved) {
        // The options' icon is not kept: the view passed in shows the marker, where Google Maps
        // draws the icon given in the options.
        position = options.getPosition();
        draggable = options.isDraggable();
        title = options.getTitle();
        this.view = view;
        this.showInfoWindow = showInfoWindow;
        this.moved = moved;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        moved.run();
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public String getTitle() {
        return title;
    }

    public void showInfoWindow() {
        showInfoWindow.run();
    }
}
