/*
 * Declares the view fields for the fragment_change_password layout: a text input layout and edit
 * text pair each for the current, new and confirmation password. A subclass passes the views into
 * the constructor, which stores the six inputs and layouts. inflate builds the binding for that
 * layout through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.sylerix.pocketfinder.R;

public abstract class PasswordChangeBaseBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Assigned 0 in the static initializer instead of inline, so it is not a compile-time
     * constant.
     */
    public static final int NONE;
    public final com.google.android.material.textfield.TextInputEditText edtConfirmPasswordInput;
    public final com.google.android.material.textfield.TextInputLayout edtConfirmPasswordLayout;
    public final com.google.android.material.textfield.TextInputEditText edtCurrentPasswordInput;
    public final com.google.android.material.textfield.TextInputLayout edtCurrentPasswordLayout;
    public final com.google.android.material.textfield.TextInputEditText edtNewPasswordInput;
    public final com.google.android.material.textfield.TextInputLayout edtNewPasswordLayout;

    static {
        NONE = 0;
    }

    /**
     * Arguments must follow this parameter order. The input and layout types repeat three times,
     * so swapping the current and new password views would compile yet wire the wrong fields.
     */
    public PasswordChangeBaseBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView2, com.google.android.material.textfield.TextInputEditText edtConfirmPasswordInput
        , com.google.android.material.textfield.TextInputLayout edtConfirmPasswordLayout
        , com.google.android.material.textfield.TextInputEditText edtCurrentPasswordInput
        , com.google.android.material.textfield.TextInputLayout edtCurrentPasswordLayout
        , com.google.android.material.textfield.TextInputEditText edtNewPasswordInput
        , com.google.android.material.textfield.TextInputLayout edtNewPasswordLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtConfirmPasswordInput = edtConfirmPasswordInput;
        this.edtConfirmPasswordLayout = edtConfirmPasswordLayout;
        this.edtCurrentPasswordInput = edtCurrentPasswordInput;
        this.edtCurrentPasswordLayout = edtCurrentPasswordLayout;
        this.edtNewPasswordInput = edtNewPasswordInput;
        this.edtNewPasswordLayout = edtNewPasswordLayout;
    }

    /**
     * The object DataBindingUtil builds for fragment_change_password is returned through an
     * implicit cast to PasswordChangeBaseBinding, inferred from this method's return type. When
     * attachToParent is false, parent only supplies layout parameters and may be null.
     */
    public static PasswordChangeBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_change_password, parent, attachToParent);
    }
}
