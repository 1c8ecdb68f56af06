package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylerix.pocketfinder.R;

/**
 * The only stored view is frameLayout, which the implementation takes from slot 0, the root.
 */
public abstract class FrameBinding extends ViewDataBinding {
  public final FrameLayout frameLayout;

  /**
   * @param _bindingComponent The binding component to use.
   * @param _root The root view for this binding.
   * @param _localFieldCount The number of local fields in this binding.
   * @param frameLayout The root FrameLayout of the layout.
   */
  public FrameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
  }

  /**
   * This is 0, not a layout resource id.
   */
  public static final int layoutId = 0;

  public static FrameBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_login, null, false);
  }
}
