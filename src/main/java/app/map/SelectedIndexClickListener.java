/*
 * Item listener for a single-choice list that only records the tapped index in a shared
 * Ref.IntRef. It neither dismisses the dialog nor calls anything.
 */
package app.map;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Ref;

public final class SelectedIndexClickListener implements DialogInterface.OnClickListener {
    public final Ref.IntRef selectedItem;

    public SelectedIndexClickListener(Ref.IntRef selectedItem) {
        this.selectedItem = selectedItem;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Ref.IntRef selectedItem = this.selectedItem;
        Intrinsics.checkNotNullParameter(selectedItem, "$selectedItem");
        Intrinsics.checkNotNullParameter(dialogInterface, "<anonymous parameter 0>");
        // Each tap overwrites the last one. Tapping 2 then 0 leaves 0 for SelectItemClickListener
        // to report.
        selectedItem.element = which;
    }
}
