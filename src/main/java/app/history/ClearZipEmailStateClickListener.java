/*
 * Each instance is bound to one field by the type given at construction, and on click it empties
 * that field by setting its text to null.
 */
package app.history;

import android.view.View;

/**
 * Clears one field of the edit-account form: type 0 clears the zip code, 1 the email, and any
 * other value the state.
 */
public final class ClearZipEmailStateClickListener implements View.OnClickListener {
    public final int type;
    public final EditAccountFragment owner;

    public ClearZipEmailStateClickListener(EditAccountFragment editAccountFragment, int type) {
        this.type = type;
        this.owner = editAccountFragment;
    }

    @Override
    public final void onClick(View view) {
        // getBinding is called on every click, so the form's binding must still exist when a
        // button is tapped.
        switch (this.type) {
            case 0:
                this.owner.getBinding().zipInput.setText(null);
                return;
            case 1:
                this.owner.getBinding().emailInput.setText(null);
                return;
            default:
                this.owner.getBinding().stateInput.setText(null);
                return;
        }
    }
}
