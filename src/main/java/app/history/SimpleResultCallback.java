/*
 * A result callback that ignores every outcome. Success only unboxes the flag, which throws if it
 * is null, and errors and lost connections are dropped.
 */
package app.history;

import kotlin.jvm.internal.Intrinsics;

import app.retrofit.ResultCallback;

public final class SimpleResultCallback implements ResultCallback<Boolean> {
    @Override
    public void onSuccess(Boolean data) {
        data.booleanValue();
    }

    @Override
    public void onNoInternet() {
    }

    @Override
    public void onError(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
