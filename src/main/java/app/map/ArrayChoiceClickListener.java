package app.map;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class ArrayChoiceClickListener implements DialogInterface.OnClickListener {

    public final Function1 textCallback;
    public final String[] items;
    public final Function1 indexCallback;

    public ArrayChoiceClickListener(Function1 textCallback, String[] items, Function1 indexCallback) {
        this.textCallback = textCallback;
        this.items = items;
        this.indexCallback = indexCallback;
    }

    /**
     * which indexes items directly, so an out-of-range index throws. The text callback fires before
     * the index callback. The dialog is not dismissed here.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Function1 textCallback = this.textCallback;
        String[] items = this.items;
        Function1 indexCallback = this.indexCallback;
        Intrinsics.checkNotNullParameter(items, "$array");
        if(textCallback != null) {
            textCallback.invoke(items[which]);
        }
        if(indexCallback != null) {
            indexCallback.invoke(which);
        }
    }
}
