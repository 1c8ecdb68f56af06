/*
 * Holds typed references to the login form views and inflates the login layout through the data
 * binding library with no parent. The constructor keeps the login button, the remember checkbox,
 * the user and password inputs with their layouts, and two text views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylerix.pocketfinder.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class LoginBinding extends ViewDataBinding {
  public final MaterialButton loginButton;

  public final MaterialCheckBox rememberCheckBox;

  public final TextInputEditText passwordInput;

  public final TextInputLayout passwordLayout;

  public final TextInputEditText userInput;

  public final TextInputLayout userLayout;

  public final MaterialTextView activeDeviceText;

  public final MaterialTextView lostPasswordText;

  /**
   * The first text view, the logo image, the linear layout and the version text view are accepted
   * but dropped. A subclass must keep this parameter order for the kept views to land in the right
   * fields.
   */
  public LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView appCompatTextView, MaterialButton loginButton,
      MaterialCheckBox rememberCheckBox, TextInputEditText passwordInput,
      TextInputLayout passwordLayout, TextInputEditText userInput, TextInputLayout userLayout,
      AppCompatImageView ivAppLogo, LinearLayoutCompat linearLayoutCompat,
      AppCompatTextView appVersion, MaterialTextView activeDeviceText,
      MaterialTextView lostPasswordText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
    this.rememberCheckBox = rememberCheckBox;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.userInput = userInput;
    this.userLayout = userLayout;
    this.activeDeviceText = activeDeviceText;
    this.lostPasswordText = lostPasswordText;
  }

  public static final int layoutId = 0;

  /**
   * A null parent with false leaves the root detached, so the caller must attach getRoot itself.
   * The binding DataBindingUtil creates must extend LoginBinding or the implicit cast throws.
   */
  public static LoginBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_login, null, false);
  }
}
