/*
 * View binding for an account_fragment view that is already inflated: bind takes that root and
 * looks up each entry and the speed unit buttons by id once, keeping them in final fields. It does
 * no inflating, so the caller owns inflation and the root's lifetime.
 */
package app.databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textview.MaterialTextView;
import com.sylerix.pocketfinder.R;

/** View binding of account_fragment: the account tab's entries and the mph / km/h toggle. */
public final class FragmentAccountBinding implements ViewBinding {
  private final NestedScrollView rootView;
  public final MaterialTextView tvAccountOptAccountHolder;
  public final MaterialTextView tvAccountOptContacts;
  public final MaterialTextView tvAccountOptLimitedUsers;
  public final MaterialTextView tvAccountChangePass;
  public final MaterialTextView tvAccountOptManagement;
  public final MaterialTextView tvAccountOptSupport;
  public final MaterialTextView tvPrivacyPolicy;
  public final MaterialButtonToggleGroup btgAccountOptSpeedUnitToggleContainer;
  public final MaterialButton btnMph;
  public final MaterialButton btnKph;

  private FragmentAccountBinding(View root) {
    // The root must be a NestedScrollView, or the cast throws ClassCastException; an id the layout
    // lacks leaves its field null.
    rootView = (NestedScrollView) root;
    tvAccountOptAccountHolder = root.findViewById(R.id.tv_account_opt_account_holder);
    tvAccountOptContacts = root.findViewById(R.id.tv_account_opt_contacts);
    tvAccountOptLimitedUsers = root.findViewById(R.id.tv_account_opt_limited_users);
    tvAccountChangePass = root.findViewById(R.id.tv_account_change_pass);
    tvAccountOptManagement = root.findViewById(R.id.tv_account_opt_management);
    tvAccountOptSupport = root.findViewById(R.id.tv_account_opt_support);
    tvPrivacyPolicy = root.findViewById(R.id.tv_privacy_policy);
    // The group and its two buttons are looked up separately, and the binding does not link them.
    btgAccountOptSpeedUnitToggleContainer = root.findViewById(R.id.btg_account_opt_speed_unit_toggle_container);
    btnMph = root.findViewById(R.id.btn_mph);
    btnKph = root.findViewById(R.id.btn_kph);
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentAccountBinding bind(View root) {
    // Each call builds a new binding with fresh lookups, and nothing is cached on the view.
    return new FragmentAccountBinding(root);
  }
}
