package app.history;

import app.retrofit.ResultCallback;

public final class SimpleResultCallback implements ResultCallback {
    @Override
    public void onSuccess(Object data) {
        ((Boolean) data).booleanValue();
    }

    @Override
    public void onNoInternet() {
    }

    @Override
    public void onError(String message) {
        n1.p_2.n(message, "message");
    }
}
