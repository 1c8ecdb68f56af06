/*
 * View binding of one history report: inflate builds fragment_report, and the constructor finds
 * each text view and the card once by id, keeping them in final fields for the caller to fill.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.sylerix.pocketfinder.R;

/** View binding of fragment_report: one history point's address, position, speed, heading, time and alert. */
public final class FragmentReportBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final MaterialTextView txtAddress;
  public final MaterialTextView txtLatlong;
  public final MaterialTextView txtSpeed;
  public final MaterialTextView txtHeading;
  public final MaterialTextView txtTime;
  public final MaterialTextView txtAlertType;
  public final MaterialTextView txtAlertMessage;
  public final CardView cardView2;

  private FragmentReportBinding(View root) {
    // The root must be a LinearLayout, or the cast throws ClassCastException; an id missing from
    // the layout leaves its field null.
    rootView = (LinearLayout) root;
    txtAddress = root.findViewById(R.id.txtAddress);
    txtLatlong = root.findViewById(R.id.txtLatlong);
    txtSpeed = root.findViewById(R.id.txtSpeed);
    txtHeading = root.findViewById(R.id.txtHeading);
    txtTime = root.findViewById(R.id.txtTime);
    txtAlertType = root.findViewById(R.id.txtAlertType);
    txtAlertMessage = root.findViewById(R.id.txtAlertMessage);
    cardView2 = root.findViewById(R.id.cardView2);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentReportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Each call inflates a new view tree and makes a new binding; fragment_report has no entry in
    // DataBinderMapperImpl.
    return new FragmentReportBinding(inflater.inflate(R.layout.fragment_report, parent, attachToParent));
  }
}
