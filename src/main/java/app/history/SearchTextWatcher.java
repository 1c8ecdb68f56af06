/*
 * Filters the device search list as the user types. Each text change runs a new DeviceFilter from
 * the adapter over the whole current text; the before and after hooks do nothing.
 */
package app.history;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Objects;

import ui.adapters.DeviceSearchAdapter;

public final class SearchTextWatcher implements TextWatcher {
    public final DeviceSearchAdapter adapter;

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    public SearchTextWatcher(DeviceSearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        DeviceSearchAdapter adapter = this.adapter;
        Objects.requireNonNull(adapter);
        // DeviceFilter is an inner class, so it is created on this adapter instance.
        adapter.new DeviceFilter().filter(s);
    }
}
