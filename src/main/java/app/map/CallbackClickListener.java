package app.map;

import android.content.DialogInterface;

import n1.p_2;

import y7.a_2;

public final class CallbackClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final a_2 callback;

    public CallbackClickListener(a_2 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    /**
     * Mode 0 only runs the callback. Every other mode dismisses the dialog first. A null callback
     * is skipped.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch(mode) {
            case 0: {
                if(callback != null) {
                    callback.a();
                }
            }
            break;

            default: {
                p_2.n(dialogInterface, "dialogInterface");
                dialogInterface.dismiss();
                if(callback != null) {
                    callback.a();
                }
            }
        }
    }
}
