/*
 * Click listener that empties one ContactAddEditFragment input: kind 0 clears the last name, and
 * any other kind clears the email field.
 */
package app.history;

import android.view.View;

public final class ClearFieldsClickListener implements View.OnClickListener {
    public final int kind;
    public final ContactAddEditFragment owner;

    public ClearFieldsClickListener(ContactAddEditFragment contactAddEditFragment, int kind) {
        this.kind = kind;
        this.owner = contactAddEditFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.owner.getBinding().edtLastName.setText(null);
                return;
            // Every nonzero kind, not just 1, clears edtEmail.
            default:
                this.owner.getBinding().edtEmail.setText(null);
                return;
        }
    }
}
