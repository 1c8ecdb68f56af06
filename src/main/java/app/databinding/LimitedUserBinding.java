/*
 * View binding of the limited user edit screen: inflate builds fragment_limited_user_edit, and the
 * constructor looks up every view once by id. Each form field comes as a pair, the TextInputLayout
 * that shows the hint and any error and the TextInputEditText that holds the text, followed by the
 * device access list.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sylerix.pocketfinder.R;

/** View binding of fragment_limited_user_edit: the limited user's form and device access list. */
public final class LimitedUserBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final TextInputLayout firstNameLayout;
  public final TextInputEditText firstNameInput;
  public final TextInputLayout lastNameLayout;
  public final TextInputEditText lastNameInput;
  public final TextInputLayout emailLayout;
  public final TextInputEditText emailInput;
  public final TextInputLayout mobileLayout;
  public final TextInputEditText mobileInput;
  public final TextInputLayout userIdLayout;
  public final TextInputEditText userIdInput;
  public final TextInputLayout passcodeLayout;
  public final TextInputEditText passcodeInput;
  public final TextInputLayout confirmPasscodeLayout;
  public final TextInputEditText confirmPasscodeInput;
  public final RecyclerView deviceAccessList;

  private LimitedUserBinding(View root) {
    // The root must be a ConstraintLayout, or the cast throws ClassCastException; an id the layout
    // lacks leaves its field null.
    rootView = (ConstraintLayout) root;
    firstNameLayout = root.findViewById(R.id.firstNameLayout);
    firstNameInput = root.findViewById(R.id.firstNameInput);
    lastNameLayout = root.findViewById(R.id.lastNameLayout);
    lastNameInput = root.findViewById(R.id.lastNameInput);
    emailLayout = root.findViewById(R.id.emailLayout);
    emailInput = root.findViewById(R.id.emailInput);
    mobileLayout = root.findViewById(R.id.mobileLayout);
    mobileInput = root.findViewById(R.id.mobileInput);
    userIdLayout = root.findViewById(R.id.userIdLayout);
    userIdInput = root.findViewById(R.id.userIdInput);
    passcodeLayout = root.findViewById(R.id.passcodeLayout);
    passcodeInput = root.findViewById(R.id.passcodeInput);
    // The passcode and its confirmation are two separate inputs, and this binding does not compare
    // them.
    confirmPasscodeLayout = root.findViewById(R.id.confirmPasscodeLayout);
    confirmPasscodeInput = root.findViewById(R.id.confirmPasscodeInput);
    // The RecyclerView shows nothing until its user sets a layout manager and an adapter.
    deviceAccessList = root.findViewById(R.id.deviceAccessList);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LimitedUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // fragment_limited_user_edit has no entry in DataBinderMapperImpl, which only knows
    // fragment_limited_user_detail, so this method inflates directly.
    return new LimitedUserBinding(inflater.inflate(R.layout.fragment_limited_user_edit, parent, attachToParent));
  }
}
