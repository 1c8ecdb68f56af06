/*
 * Turns a tap on a device in the search results into navigation. It reads the device id from the
 * tapped group, passes it as the "deviceId" argument of a new DeviceDetailFragment, and asks the
 * main activity to replace the search list with that fragment.
 */
package app.history;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import app.model.Device;
import app.model.DeviceTrackingGroup;

import ui.adapters.DeviceSearchAdapter;

public final class DeviceSelectedListener implements DeviceSearchAdapter.DeviceClickListener {
    public final SearchListFragment fragment;

    public DeviceSelectedListener(SearchListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(DeviceTrackingGroup item) {
        Device device = item.getDevice();
        Integer deviceId = device == null ? null : device.getDeviceId();
        // A group with no device, or a device without an id, throws here before any fragment is
        // created.
        Intrinsics.checkNotNull(deviceId);
        int intValue = deviceId.intValue();
        DeviceDetailFragment deviceDetailFragment = new DeviceDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("deviceId", intValue);
        deviceDetailFragment.setArguments(bundle);
        SearchListFragment deviceListFragment = this.fragment;
        deviceListFragment.getMainActivity().replaceFragment(deviceDetailFragment, deviceListFragment);
    }
}
