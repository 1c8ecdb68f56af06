package app.history;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class ClearFieldsClickListener implements View.OnClickListener {
    public final int kind;
    public final ContactAddEditFragment owner;

    public ClearFieldsClickListener(ContactAddEditFragment contactAddEditFragment, int i) {
        this.kind = i;
        this.owner = contactAddEditFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ContactAddEditFragment contactAddEditFragment = this.owner;
                int i = ContactAddEditFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(contactAddEditFragment, "this$0");
                contactAddEditFragment.getBinding().edtLastName.setText((CharSequence) null);
                return;
            default:
                ContactAddEditFragment contactAddEditFragment2 = this.owner;
                int i2 = ContactAddEditFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(contactAddEditFragment2, "this$0");
                contactAddEditFragment2.getBinding().edtEmail.setText((CharSequence) null);
                return;
        }
    }
}
