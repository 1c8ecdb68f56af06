package app.widget;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.sylerix.pocketfinder.R;

import g5.a_2;

import o0.c_2;

import resources.ResourceColors;

import util.ViewBindings;

import w4.p_2;

/**
 * A radio button that can tint its button with colors taken from the Material theme.
 */
public class MaterialThemeRadioButton extends AppCompatRadioButton {
  /**
   * Row order must match the colors array built in getMaterialThemeColorsTintList, index for
   * index. A ColorStateList uses the first row that matches, and a negative attribute means that
   * state must be absent.
   */
  public static final int[][] CHECKED_STATES =
      new int[][] {
        new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
      };

  public ColorStateList tintList;
  public boolean useMaterialThemeColors;

  public MaterialThemeRadioButton(Context context, AttributeSet attrs) {
    super(
        a_2.a(
            context, attrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
        attrs,
        R.attr.radioButtonStyle);

    Context context2 = getContext();

    TypedArray attributes =
        p_2.d(
            context2,
            attrs,
            ViewBindings.RADIO_BUTTON_ATTRS,
            R.attr.radioButtonStyle,
            R.style.Widget_MaterialComponents_CompoundButton_RadioButton);

    // Indexes 0 and 1 are positions in ViewBindings.RADIO_BUTTON_ATTRS, so reordering that array
    // changes which values are read here.
    if (attributes.hasValue(0)) {
      c_2.c(
          this, ResourceColors.getColorStateList(context2, attributes, 0));
    }
    useMaterialThemeColors = attributes.getBoolean(1, false);
    // Every value is read before recycling, because a TypedArray must not be used after recycle.
    attributes.recycle();
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (useMaterialThemeColors && (c_2.a(this) == null)) {
      setUseMaterialThemeColors(true);
    }
  }

  /**
   * Sets whether this RadioButton should use the Material theme colors for its color. If false
   * then {@code null} will be set as its {@code buttonTint}.
   *
   * @param useMaterialThemeColors Whether or not to use the Material theme colors.
   */
  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    c_2.c(
        this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    // The list is built once and cached. A later change to the theme colors is not picked up
    // unless tintList is reset to null.
    if (tintList == null) {
      int colorControlActivated = ViewBindings.resolveColor(this, R.attr.colorControlActivated);
      int colorOnSurface = ViewBindings.resolveColor(this, R.attr.colorOnSurface);
      int colorSurface = ViewBindings.resolveColor(this, R.attr.colorSurface);
      int[][] states = CHECKED_STATES;
      int[] colors = new int[states.length];
      // The last argument is 1.0 for enabled checked, 0.54 for enabled unchecked, and 0.38 for
      // both disabled rows, so a disabled button looks the same checked or not.
      int checkedColor = ViewBindings.layerColors(colorSurface, colorControlActivated, 1.0f);
      colors[0] = checkedColor;
      colors[1] = ViewBindings.layerColors(colorSurface, colorOnSurface, 0.54f);
      colors[2] = ViewBindings.layerColors(colorSurface, colorOnSurface, 0.38f);
      colors[3] = ViewBindings.layerColors(colorSurface, colorOnSurface, 0.38f);

      tintList = new ColorStateList(states, colors);
    }
    return tintList;
  }
}
