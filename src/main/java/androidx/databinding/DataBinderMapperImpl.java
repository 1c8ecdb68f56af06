/*
 * Maps a layout resource id to a new binding for one inflated root view, through a chain of id
 * comparisons; a matching id builds its binding from the component and view, and an unknown id
 * gives null. Only this single-root lookup answers: the multi-view lookup, the tag lookup and the
 * variable-name conversion return fixed empty values.
 */
package androidx.databinding;

import android.view.View;

import com.sylerix.pocketfinder.R;

import app.databinding.DeviceDetailsBinding;
import app.databinding.ItemDetailBindingImpl;
import app.databinding.InfoItemBinding;
import app.databinding.MapSheetBindingImpl;
import app.databinding.NotificationSettingsBinding;
import app.databinding.AlertItemBinding;
import app.databinding.ContactFormBindingImpl;
import app.databinding.ContactDetailsBindingImpl;
import app.databinding.StatusBindingImpl;
import app.databinding.ListHeaderBindingImpl;
import app.databinding.AddressFormBindingImpl;
import app.databinding.ProfileInfoBinding;
import app.databinding.PasswordChangeBinding;
import app.databinding.PowerLimitBindingImpl;
import app.databinding.AlertSettingsBindingImpl;
import app.databinding.ToggleBindingImpl;
import app.databinding.DeviceNameBinding;
import app.databinding.ZoneEditorBinding;
import app.databinding.ItemBindingImpl;
import app.databinding.FrameBindingImpl;
import app.databinding.LoginBindingImpl;

/**
 * What the data-binding build step would generate for this app: the binding class that serves
 * each layout with a binding. DataBindingUtil looks this class up by its name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Resource ids are distinct, so at most one branch matches and the order of the checks does not
   * change the result. Every call builds a new binding and nothing is cached, so item layouts such
   * as item_device get one binding per view passed in.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.activity_login) {
      return new FrameBindingImpl(component, view);
    }
    if (layoutId == R.layout.fragment_login) {
      return new LoginBindingImpl(component, view);
    }
    if (layoutId == R.layout.fragment_device_detail) {
      return new DeviceDetailsBinding(component, view);
    }
    if (layoutId == R.layout.item_device) {
      return new ItemDetailBindingImpl(component, view);
    }
    if (layoutId == R.layout.item_contact_info) {
      return new InfoItemBinding(component, view);
    }
    if (layoutId == R.layout.fragment_zone_detail) {
      return new MapSheetBindingImpl(component, view);
    }
    if (layoutId == R.layout.fragment_speed_limit) {
      return new NotificationSettingsBinding(component, view);
    }
    if (layoutId == R.layout.item_alert) {
      return new AlertItemBinding(component, view);
    }
    if (layoutId == R.layout.fragment_contact_form) {
      return new ContactFormBindingImpl(component, view);
    }
    // fragment_contact_details maps to ContactDetailsBindingImpl, the class that
    // ContactDetailsBinding.inflate receives through DataBindingUtil.
    if (layoutId == R.layout.fragment_contact_details) {
      return new ContactDetailsBindingImpl(component, view);
    }
    if (layoutId == R.layout.item_limited_user) {
      return new StatusBindingImpl(component, view);
    }
    if (layoutId == R.layout.fragment_limited_user_detail) {
      return new ListHeaderBindingImpl(component, view);
    }
    if (layoutId == R.layout.fragment_edit_account) {
      return new AddressFormBindingImpl(component, view);
    }
    if (layoutId == R.layout.fragment_account_holder) {
      return new ProfileInfoBinding(component, view);
    }
    if (layoutId == R.layout.fragment_change_password) {
      return new PasswordChangeBinding(component, view);
    }
    if (layoutId == R.layout.fragment_power_limit) {
      return new PowerLimitBindingImpl(component, view);
    }
    if (layoutId == R.layout.fragment_alert_settings) {
      return new AlertSettingsBindingImpl(component, view);
    }
    if (layoutId == R.layout.item_zone) {
      return new ToggleBindingImpl(component, view);
    }
    if (layoutId == R.layout.fragment_device_profile) {
      return new DeviceNameBinding(component, view);
    }
    if (layoutId == R.layout.fragment_zone_editor) {
      return new ZoneEditorBinding(component, view);
    }
    if (layoutId == R.layout.item_place_suggestion) {
      return new ItemBindingImpl(component, view);
    }
    // Any other id gives null, including layouts that only use view binding, such as
    // fragment_forgot_password, whose binding class inflates itself.
    return null;
  }

  /**
   * Always null: no layout here is bound from several root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /**
   * Always 0, which is no valid resource id, so no tag resolves to a layout.
   */
  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  /**
   * Always null for any id, including 5, the id ContactDetailsBindingImpl uses for its model.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
