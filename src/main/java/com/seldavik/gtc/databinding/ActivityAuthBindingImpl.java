/*
 * Concrete binding for the auth screen. It maps the root RelativeLayout, a fragment container and
 * an included progress layout into slots, then passes the two named children to the parent class.
 * No variables or observable fields exist, so rebinding only sets and clears one dirty bit.
 */
package com.seldavik.gtc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seldavik.gtc.R;

public class ActivityAuthBindingImpl extends ActivityAuthBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.auth_progress_layout, 1);
        sViewsWithIds.put(R.id.auth_nav_fragment_container, 2);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityAuthBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, then the progress include at 1 and the fragment container at
        // 2, as numbered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityAuthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            , (bindings[1] != null) ? ProgressLayoutBinding.bind((View) bindings[1]) : null
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one dirty bit is used; executeBindings resets it to zero, which
                // hasPendingBindings then reports as nothing pending.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
