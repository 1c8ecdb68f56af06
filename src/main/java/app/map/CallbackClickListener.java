/*
 * Dialog button listener that runs an optional no-argument callback. Mode 0 only calls it and
 * leaves closing to the dialog. Any other mode dismisses the dialog first and then calls it.
 */
package app.map;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class CallbackClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final Function0 callback;

    public CallbackClickListener(Function0 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Only 0 is special. Every other value, negative ones included, takes the default branch.
        switch(mode) {
            case 0: {
                if(callback != null) {
                    callback.invoke();
                }
            }
            break;

            default: {
                Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
                dialogInterface.dismiss();
                if(callback != null) {
                    callback.invoke();
                }
            }
        }
    }
}
