/*
 * Click listener that empties one EditAccountFragment input by kind: 0 clears the country, 1 the
 * last name, and any other value the second address line.
 */
package app.history;

import android.view.View;

public final class ResetFieldClickListener implements View.OnClickListener {
    public final int kind;
    public final EditAccountFragment owner;

    public ResetFieldClickListener(EditAccountFragment editAccountFragment, int kind) {
        this.kind = kind;
        this.owner = editAccountFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.owner.getBinding().countryInput.setText(null);
                return;
            case 1:
                this.owner.getBinding().lastNameInput.setText(null);
                return;
            // Kind 2 and above, and negative kinds, all clear address2Input.
            default:
                this.owner.getBinding().address2Input.setText(null);
                return;
        }
    }
}
