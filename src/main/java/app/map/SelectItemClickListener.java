package app.map;

import android.content.DialogInterface;

import n1.p_2;

import y7.l_2;

import z7.m_2;

public final class SelectItemClickListener implements DialogInterface.OnClickListener {

    public final l_2 valueCallback;
    public final m_2 selectedItem;

    public SelectItemClickListener(l_2 callback, m_2 selectedItem) {
        this.valueCallback = callback;
        this.selectedItem = selectedItem;
    }

    /**
     * The clicked index i is ignored. The value reported is selectedItem.p, which
     * SelectedIndexClickListener writes. The callback runs before the dismiss.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        l_2 callback = this.valueCallback;
        m_2 selectedItem = this.selectedItem;
        p_2.n(selectedItem, "$selectedItem");
        p_2.n(dialogInterface, "dialogInterface");
        if(callback != null) {
            callback.i(selectedItem.p);
        }
        dialogInterface.dismiss();
    }
}
