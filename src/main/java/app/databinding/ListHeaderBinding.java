/*
 * Declares the binding base for the fragment_limited_user_detail screen. It exposes a RecyclerView
 * and five text views and carries a LimitedUser model variable. inflate creates it through
 * DataBindingUtil, and setModel is left to the subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.sylerix.pocketfinder.R;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import app.model.LimitedUser;

public abstract class ListHeaderBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final RecyclerView list;
    public final MaterialTextView headerTitle;
    public final MaterialTextView headerSubtitle;
    public final MaterialTextView counterLabel;
    public final MaterialTextView statusLabel;
    public final MaterialTextView footerLabel;
    /**
     * Current model; it is null until setModel runs.
     */
    public LimitedUser mModel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Passes the binding component, root and local field count to ViewDataBinding before the view
     * references are kept as final fields.
     */
    public ListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardHeader, CardView cardCounter, CardView cardStatus, MaterialTextView titleText, MaterialTextView subtitleText, RecyclerView list, MaterialTextView headerTitle, MaterialTextView headerSubtitle, MaterialTextView counterLabel, MaterialTextView statusLabel, MaterialTextView footerLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.headerTitle = headerTitle;
        this.headerSubtitle = headerSubtitle;
        this.counterLabel = counterLabel;
        this.statusLabel = statusLabel;
        this.footerLabel = footerLabel;
    }

    /**
     * Implemented by the subclass; the model may be null.
     */
    public abstract void setModel(LimitedUser Model);

    /**
     * Inflates the layout and returns its binding; attachToParent decides whether the root is
     * added to parent.
     */
    public static ListHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_limited_user_detail, parent, attachToParent);
    }
}
