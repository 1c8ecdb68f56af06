/*
 * Concrete binding for a layout whose only tracked view is a FrameLayout root. It keeps a
 * pending-rebind flag but binds no data, since setVariable and onFieldChange always return false.
 */
package app.databinding;

import android.view.View;

import com.sylerix.pocketfinder.R;

public class FrameBindingImpl extends FrameBinding {
  public long mDirtyFlags = -1L;

  public FrameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // With one slot and no ID map, mapBindings stores only the root, at slot 0, and that view
    // becomes frameLayout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }
  private FrameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[0]
        );
    this.frameLayout.setTag(null);
    // Lets DataBindingUtil.getBinding on root find this instance.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clears the pending flag only; no views are updated.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
