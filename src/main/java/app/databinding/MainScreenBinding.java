/*
 * Holds the views of the device detail layout, fragment_device_detail, for data binding, plus a
 * DeviceTrackingGroup model. The constructor receives the bound views in one fixed order but keeps
 * only the root, the map option button, the floating action button, three icon views, the fragment
 * container and the text views; the two card views, the inner constraint layout and the linear
 * layout passed in are not stored. inflate creates the binding through DataBindingUtil, and a
 * subclass implements setModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import com.sylerix.pocketfinder.R;

import app.model.DeviceTrackingGroup;

public abstract class MainScreenBinding extends ViewDataBinding {
  public static final int NO_FLAGS;

  public final MaterialButton btnMapOption;

  public final FloatingActionButton fab;

  public final AppCompatImageView firstIconView;

  public final FragmentContainerView fragmentContainerView2;

  /**
   * Not final, unlike the view fields; set through the subclass's setModel.
   */
  public DeviceTrackingGroup mModel;

  public final ConstraintLayout root;

  public final AppCompatImageView secondIconView;

  public final MaterialTextView summaryView;

  public final AppCompatImageView thirdIconView;

  public final MaterialTextView txtEnter;

  public final MaterialTextView txtNotificationBody;

  public final MaterialTextView txtNotificationHeaderText;

  public final MaterialTextView txtNotifiedTo;

  public final MaterialTextView txtPushAlert;

  public final MaterialTextView txtRenameZone;

  public final MaterialTextView txtRenameZone4;

  public final MaterialTextView txtRenameZone_;

  public final MaterialTextView txtRenameZoneAddress;

  public final MaterialTextView txtRenameZoneSize;

  static {
    NO_FLAGS = 0;
  }

  /**
   * Parameters come in a different order from the field declarations, so a subclass must pass its
   * views by this list: root first, then the button, the floating action button, the card and
   * layout views that are not kept, the icons, the fragment container, and the text views ending
   * with the notification header and body.
   */
  public MainScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, MaterialButton btnMapOption, FloatingActionButton fab,
      CardView btnMapCancel, CardView cardView2, ConstraintLayout constraintLayout,
      AppCompatImageView firstIconView, AppCompatImageView secondIconView,
      AppCompatImageView thirdIconView, LinearLayoutCompat view,
      FragmentContainerView fragmentContainerView2, MaterialTextView summaryView,
      MaterialTextView txtRenameZone, MaterialTextView txtRenameZoneAddress,
      MaterialTextView txtRenameZoneSize, MaterialTextView txtRenameZone4,
      MaterialTextView txtEnter, MaterialTextView txtNotifiedTo, MaterialTextView txtPushAlert,
      MaterialTextView txtRenameZone_, MaterialTextView txtNotificationHeaderText,
      MaterialTextView txtNotificationBody) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.btnMapOption = btnMapOption;
    this.fab = fab;
    this.firstIconView = firstIconView;
    this.secondIconView = secondIconView;
    this.thirdIconView = thirdIconView;
    this.fragmentContainerView2 = fragmentContainerView2;
    this.summaryView = summaryView;
    this.txtRenameZone = txtRenameZone;
    this.txtRenameZoneAddress = txtRenameZoneAddress;
    this.txtRenameZoneSize = txtRenameZoneSize;
    this.txtRenameZone4 = txtRenameZone4;
    this.txtEnter = txtEnter;
    this.txtNotifiedTo = txtNotifiedTo;
    this.txtPushAlert = txtPushAlert;
    this.txtRenameZone_ = txtRenameZone_;
    this.txtNotificationHeaderText = txtNotificationHeaderText;
    this.txtNotificationBody = txtNotificationBody;
  }

  public abstract void setModel(DeviceTrackingGroup model);

  /**
   * Returns the binding registered for fragment_device_detail, typed as MainScreenBinding by the
   * generic return of DataBindingUtil.inflate.
   */
  public static MainScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_device_detail, parent, attachToParent);
  }
}
