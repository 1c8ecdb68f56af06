/*
 * Plain view binding with no data binding: the constructor looks up each view once by id and keeps
 * it in a final field, so callers reach the views without their own findViewById.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sylerix.pocketfinder.R;

/** View binding of fragment_forgot_password: the user name entered twice and the send button. */
public final class ForgotPasswordBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final MaterialToolbar toolbar;
  public final TextInputLayout userLayout;
  public final TextInputEditText userInput;
  public final TextInputLayout confirmUserLayout;
  public final TextInputEditText confirmUserInput;
  public final MaterialButton sendPasswordButton;

  private ForgotPasswordBinding(View root) {
    // The root must be a LinearLayout, or the cast throws ClassCastException; an id missing from
    // the layout leaves its field null.
    rootView = (LinearLayout) root;
    toolbar = root.findViewById(R.id.toolbar);
    userLayout = root.findViewById(R.id.userLayout);
    userInput = root.findViewById(R.id.userInput);
    confirmUserLayout = root.findViewById(R.id.confirmUserLayout);
    confirmUserInput = root.findViewById(R.id.confirmUserInput);
    sendPasswordButton = root.findViewById(R.id.btnSendPassword);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ForgotPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates fragment_forgot_password and binds the result; DataBinderMapperImpl has no entry
    // for this layout, so DataBindingUtil is not used.
    return new ForgotPasswordBinding(inflater.inflate(R.layout.fragment_forgot_password, parent, attachToParent));
  }
}
