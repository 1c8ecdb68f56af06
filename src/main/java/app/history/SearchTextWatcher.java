package app.history;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Objects;

import ui.adapters.DeviceAdapter2;

public final class SearchTextWatcher implements TextWatcher {
    public final DeviceAdapter2 autocomplete;

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    public SearchTextWatcher(DeviceAdapter2 deviceAdapter2) {
        this.autocomplete = deviceAdapter2;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        DeviceAdapter2 deviceAdapter2 = this.autocomplete;
        Objects.requireNonNull(deviceAdapter2);
        deviceAdapter2.new DeviceFilter().filter(s);
    }
}
