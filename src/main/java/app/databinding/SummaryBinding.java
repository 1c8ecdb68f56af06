/*
 * Holds typed references to a card's title and value text views and four label text views, and
 * inflates the fragment_speed_limit layout through the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.sylerix.pocketfinder.R;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class SummaryBinding extends ViewDataBinding {
  public final MaterialTextView titleText;

  public final MaterialTextView valueText;

  public final MaterialTextView labelOne;

  public final MaterialTextView labelTwo;

  public final MaterialTextView labelThree;

  public final MaterialTextView labelFour;

  /**
   * The card is not stored. summaryTitleText and summaryValueText go into titleText and valueText,
   * and the four labels keep their names.
   */
  public SummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, MaterialTextView summaryTitleText, MaterialTextView summaryValueText,
      MaterialTextView labelOne, MaterialTextView labelTwo, MaterialTextView labelThree,
      MaterialTextView labelFour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = summaryTitleText;
    this.valueText = summaryValueText;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
  }

  public static final int layoutId = 0;

    /**
     * The binding DataBindingUtil creates for that layout must extend SummaryBinding or the
     * implicit cast throws.
     */
    public static SummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_speed_limit, parent, attachToParent);
    }
}
