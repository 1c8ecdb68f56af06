package app.history;

import androidx.fragment.app.FragmentKt;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Hands the form back as the add_edit_contact fragment result, then goes back through the owner's
 * mainActivity.
 */
public final class AddEditContactAction extends Lambda<Unit> implements Function0<Unit> {
    public AddEditContactAction(ContactAddEditFragment contactAddEditFragment) {
        super(0);
        this.owner = contactAddEditFragment;
    }

    @Override
    public Unit invoke() {
        FragmentKt.setFragmentResult(this.owner, "add_edit_contact", this.owner.buildResultBundle());
        ComponentActivity mainActivity = this.owner.mainActivity;
        // The result is already set when an unset mainActivity throws here.
        if (mainActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
            throw null;
        }
        mainActivity.onBackPressed();
        return Unit.INSTANCE;
    }

    public final ContactAddEditFragment owner;
}
