package androidx.databinding;

import android.view.View;

import com.sylerix.pocketfinder.R;

import app.databinding.DeviceDetailsBinding;
import app.databinding.FrameBindingImpl;
import app.databinding.LoginBindingImpl;

/**
 * What the data-binding build step would generate for this app: the binding class that serves
 * each layout with a binding. DataBindingUtil looks this class up by its name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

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
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
