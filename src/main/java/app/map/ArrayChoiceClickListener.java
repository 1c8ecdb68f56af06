package app.map;

import android.content.DialogInterface;

import n1.p_2;

import y7.l_2;

public final class ArrayChoiceClickListener implements DialogInterface.OnClickListener {

    public final l_2 textCallback;
    public final String[] items;
    public final l_2 indexCallback;

    public ArrayChoiceClickListener(l_2 textCallback, String[] items, l_2 indexCallback) {
        this.textCallback = textCallback;
        this.items = items;
        this.indexCallback = indexCallback;
    }

    /**
     * i indexes items directly, so an out-of-range index throws. The text callback fires before
     * the index callback. The dialog is not dismissed here.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        l_2 textCallback = this.textCallback;
        String[] items = this.items;
        l_2 indexCallback = this.indexCallback;
        p_2.n(items, "$array");
        if(textCallback != null) {
            textCallback.i(items[i]);
        }
        if(indexCallback != null) {
            indexCallback.i(i);
        }
    }
}
