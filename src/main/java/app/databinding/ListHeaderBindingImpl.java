package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.sylerix.pocketfinder.R;

import app.model.LimitedUser;

/**
 * Binds a limited user to fragment_limited_user_detail: name, user name, email and mobile phone
 * over the list of the account's devices.
 */
public class ListHeaderBindingImpl extends ListHeaderBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cardHeader, 5);
        sViewsWithIds.put(R.id.cardCounter, 6);
        sViewsWithIds.put(R.id.cardStatus, 7);
        sViewsWithIds.put(R.id.titleText, 8);
        sViewsWithIds.put(R.id.subtitleText, 9);
        sViewsWithIds.put(R.id.list, 10);
        sViewsWithIds.put(R.id.footerLabel, 11);
    }

    private long mDirtyFlags = 1L;

    public ListHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private ListHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[5], (CardView) bindings[6], (CardView) bindings[7],
                (MaterialTextView) bindings[8], (MaterialTextView) bindings[9], (RecyclerView) bindings[10],
                (MaterialTextView) bindings[1], (MaterialTextView) bindings[2], (MaterialTextView) bindings[3],
                (MaterialTextView) bindings[4], (MaterialTextView) bindings[11]);
        headerTitle.setTag(null);
        headerSubtitle.setTag(null);
        counterLabel.setTag(null);
        statusLabel.setTag(null);
        ((View) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setModel(LimitedUser model) {
        mModel = model;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 1) {
            setModel((LimitedUser) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        LimitedUser model = mModel;
        TextViewBindingAdapter.setText(headerTitle, model == null ? null : model.getFirstName() + " " + model.getLastName());
        TextViewBindingAdapter.setText(headerSubtitle, model == null ? null : model.getUserName());
        TextViewBindingAdapter.setText(counterLabel, model == null ? null : model.getEmailAddress());
        TextViewBindingAdapter.setText(statusLabel, model == null ? null : model.getMobilePhoneNumber());
    }
}
