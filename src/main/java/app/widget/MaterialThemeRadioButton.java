/*
 * Radio button that applies a Material theme overlay to its context and can tint its button either
 * from a buttonTint attribute or from colors worked out from the theme. The constructor reads both
 * attributes. onAttachedToWindow applies theme colors only when they are requested and no tint is
 * set, and the theme tint list is built once and then cached.
 */
package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.sylerix.pocketfinder.R;

import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

/**
 * A radio button that can tint its button with colors taken from the Material theme.
 */
public class MaterialThemeRadioButton extends AppCompatRadioButton {
  /**
   * Order matters because a ColorStateList uses the first matching row. A negative attribute means
   * that state must be absent, and the colors array in getMaterialThemeColorsTintList follows
   * these four rows by index.
   */
  public static final int[][] CHECKED_STATES =
      new int[][] {
        new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
      };

  /**
   * Null until first needed, then reused on every later call to getMaterialThemeColorsTintList.
   */
  public ColorStateList tintList;
  public boolean useMaterialThemeColors;

  public MaterialThemeRadioButton(Context context, AttributeSet attrs) {
    super(
        MaterialThemeOverlay.wrap(
            context, attrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
        attrs,
        R.attr.radioButtonStyle);

    // getContext returns the wrapped context passed to the superclass, so attributes resolve with
    // the theme overlay applied.
    Context context2 = getContext();

    TypedArray attributes =
        ThemeEnforcement.obtainStyledAttributes(
            context2,
            attrs,
            com.google.android.material.R.styleable.MaterialRadioButton,
            R.attr.radioButtonStyle,
            R.style.Widget_MaterialComponents_CompoundButton_RadioButton);

    // The indexes are the attributes' positions in R.styleable.MaterialRadioButton.
    if (attributes.hasValue(com.google.android.material.R.styleable.MaterialRadioButton_buttonTint)) {
      CompoundButtonCompat.setButtonTintList(
          this, MaterialResources.getColorStateList(context2, attributes, com.google.android.material.R.styleable.MaterialRadioButton_buttonTint));
    }
    // Defaults to false, so without the attribute onAttachedToWindow leaves the tint alone.
    useMaterialThemeColors = attributes.getBoolean(com.google.android.material.R.styleable.MaterialRadioButton_useMaterialThemeColors, false);
    attributes.recycle();
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // An explicit tint, from XML or code, takes precedence: theme colors are applied only while
    // the tint list is still null.
    if (useMaterialThemeColors && (CompoundButtonCompat.getButtonTintList(this) == null)) {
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
    CompoundButtonCompat.setButtonTintList(
        this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    if (tintList == null) {
      int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
      int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
      int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
      int[][] states = CHECKED_STATES;
      int[] colors = new int[states.length];
      // At alpha 1.0 an opaque activated color fully covers the surface, so a checked, enabled
      // button shows the plain activated color.
      int checkedColor = MaterialColors.layer(colorSurface, colorControlActivated, 1.0f);
      colors[0] = checkedColor;
      // An unchecked, enabled button blends onSurface over surface at 54% opacity. Both disabled
      // rows use 38%, so disabled buttons look the same whether checked or not.
      colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
      colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
      colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);

      tintList = new ColorStateList(states, colors);
    }
    return tintList;
  }
}
