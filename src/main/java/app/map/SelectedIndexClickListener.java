package app.map;

import android.content.DialogInterface;

import n1.p_2;

import z7.m_2;

public final class SelectedIndexClickListener implements DialogInterface.OnClickListener {
    public final m_2 selectedItem;

    public SelectedIndexClickListener(m_2 selectedItem) {
        this.selectedItem = selectedItem;
    }

    /**
     * This only records the clicked index. It never dismisses the dialog and never notifies
     * anyone.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        m_2 selectedItem = this.selectedItem;
        p_2.n(selectedItem, "$selectedItem");
        p_2.n(dialogInterface, "<anonymous parameter 0>");
        selectedItem.p = i;
    }
}
