package app.history;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class ClearFieldClickListener implements View.OnClickListener {
    public final int kind;
    public final EditAccountFragment owner;

    public ClearFieldClickListener(EditAccountFragment editAccountFragment, int i) {
        this.kind = i;
        this.owner = editAccountFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EditAccountFragment editAccountFragment = this.owner;
                int i = EditAccountFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(editAccountFragment, "this$0");
                editAccountFragment.getBinding().cityInput.setText((CharSequence) null);
                return;
            case 1:
                EditAccountFragment editAccountFragment2 = this.owner;
                int i2 = EditAccountFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(editAccountFragment2, "this$0");
                editAccountFragment2.getBinding().firstNameInput.setText((CharSequence) null);
                return;
            default:
                EditAccountFragment editAccountFragment3 = this.owner;
                int i3 = EditAccountFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(editAccountFragment3, "this$0");
                editAccountFragment3.getBinding().address1Input.setText((CharSequence) null);
                return;
        }
    }
}
