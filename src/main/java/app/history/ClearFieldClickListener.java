/*
 * Click listener that empties one EditAccountFragment input, chosen by the kind fixed at
 * construction: 0 clears the city, 1 the first name, and any other value the first address line.
 */
package app.history;

import android.view.View;

public final class ClearFieldClickListener implements View.OnClickListener {
    public final int kind;
    public final EditAccountFragment owner;

    public ClearFieldClickListener(EditAccountFragment editAccountFragment, int kind) {
        this.kind = kind;
        this.owner = editAccountFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.owner.getBinding().cityInput.setText(null);
                return;
            case 1:
                this.owner.getBinding().firstNameInput.setText(null);
                return;
            // Every kind other than 0 or 1 lands here, so kind 2, 7 or -1 all clear address1Input.
            default:
                this.owner.getBinding().address1Input.setText(null);
                return;
        }
    }
}
