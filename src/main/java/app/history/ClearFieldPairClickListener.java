/*
 * Click listener for LimitedUserEditFragment that empties one name field. Type 0 clears the first
 * name input, and every other type clears the last name input, including negative values.
 */
package app.history;

import android.view.View;

public final class ClearFieldPairClickListener implements View.OnClickListener {
    public final int type;
    public final LimitedUserEditFragment owner;

    public ClearFieldPairClickListener(LimitedUserEditFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.owner.getBinding().firstNameInput.setText(null);
                return;
            default:
                this.owner.getBinding().lastNameInput.setText(null);
                return;
        }
    }
}
