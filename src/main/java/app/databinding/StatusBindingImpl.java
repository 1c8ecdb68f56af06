/*
 * Binds a WatcherInfo and a Boolean flag to one list row using three dirty bits: 0x1 for the
 * detail, 0x2 for the flag, and 0x4 for a full pass requested by the constructor or invalidateAll.
 * executeBindings refreshes the title and subtitle when 0x1 or 0x4 is set, and the icon when 0x2
 * or 0x4 is set, so changing one variable leaves the other's views untouched.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.sylerix.pocketfinder.R;

import app.model.WatcherInfo;

public class StatusBindingImpl extends StatusBinding  {

    public StatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 slots: 0 is the root and 1 to 3 are the bound views, so no id table is passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private StatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            );
        this.icon.setTag(null);
        this.titleLabel.setTag(null);
        this.subtitleLabel.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // 0x4 replaces the all-ones start value and marks the first full pass.
            mDirtyFlags = 0x4L;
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
    public void setDetail(app.model.WatcherInfo Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            // Bit 0x1 limits the next pass to the title and subtitle unless other bits are also
            // set.
            mDirtyFlags |= 0x1L;
        }
        // Id 9 is the id that setVariable routes here.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setEnabled(java.lang.Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            // Bit 0x2 limits the next pass to the icon; id 7 below matches setVariable.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits in one locked step, so a setter call during the pass
            // schedules a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WatcherInfo detail = mDetail;
        java.lang.String detailFullName = null;
        java.lang.String detailLastName = null;
        java.lang.String detailUserName = null;
        java.lang.String detailFirstName = null;
        Boolean enabled = mEnabled;

        // Mask 0x5 means the detail bit or a full pass; for example, after only setEnabled the
        // flags are 0x2, and 0x2 & 0x5 is 0, so these reads are skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                if (detail != null) {
                    // read detail.userName
                    detailUserName = detail.getUserName();
                    // read detail.lastName
                    detailLastName = detail.getLastName();
                    // read detail.firstName
                    detailFirstName = detail.getFirstName();
                }


                // read detail.firstName + " " + detail.lastName
                detailFullName = detailFirstName + " " + detailLastName;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxEnabled = false;
        // Mask 0x6 means the flag bit or a full pass; safeUnbox turns a null flag into false.
        if ((dirtyFlags & 0x6L) != 0) {



                // read ViewDataBinding.safeUnbox(enabled)
                androidxDatabindingViewDataBindingSafeUnboxEnabled = ViewDataBinding.safeUnbox(enabled);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            app.adapters.BindingAdapters.setEnabledIcon(this.icon, androidxDatabindingViewDataBindingSafeUnboxEnabled);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // titleLabel shows the first and last name joined by one space; for example, First and
            // Last give First Last.
            TextViewBindingAdapter.setText(this.titleLabel, detailFullName);
            TextViewBindingAdapter.setText(this.subtitleLabel, detailUserName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x4, which passes both masks and refreshes every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 9 goes to setDetail and id 7 to setEnabled; each cast throws for a wrong type, and
        // other ids return false.
        if (variableId == 9) {
            setDetail((app.model.WatcherInfo) variable);
            return true;
        }
        if (variableId == 7) {
            setEnabled((java.lang.Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never requests a rebind.
        return false;
    }
}
