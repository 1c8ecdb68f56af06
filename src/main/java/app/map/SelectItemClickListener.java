/*
 * Positive-button listener that closes a single-choice dialog and reports the chosen index. It
 * shares a Ref.IntRef with SelectedIndexClickListener. Taps on the list update the holder, and
 * this listener passes the holder's current value to the optional callback.
 */
package app.map;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Ref;

public final class SelectItemClickListener implements DialogInterface.OnClickListener {

    public final Function1 valueCallback;
    /**
     * This must be the same holder given to SelectedIndexClickListener. If no item was tapped, the
     * holder's starting value is what gets reported.
     */
    public final Ref.IntRef selectedItem;

    public SelectItemClickListener(Function1 callback, Ref.IntRef selectedItem) {
        this.valueCallback = callback;
        this.selectedItem = selectedItem;
    }

    /**
     * The clicked index which is ignored. The value reported is selectedItem.element, which
     * SelectedIndexClickListener writes. The callback runs before the dismiss.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Function1 callback = this.valueCallback;
        Ref.IntRef selectedItem = this.selectedItem;
        Intrinsics.checkNotNullParameter(selectedItem, "$selectedItem");
        Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
        if(callback != null) {
            callback.invoke(selectedItem.element);
        }
        dialogInterface.dismiss();
    }
}
