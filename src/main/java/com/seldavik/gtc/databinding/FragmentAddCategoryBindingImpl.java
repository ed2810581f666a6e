/*
 * Concrete binding for the add-category fragment layout, with no variables or expressions to
 * evaluate. The constructor gathers the root and nine id'd views into an array indexed through
 * sViewsWithIds and hands them to the parent's fields. It then tags the root and schedules a first
 * rebind. The dirty flag is the only mutable state: invalidateAll sets it, executeBindings clears
 * it, and hasPendingBindings reports whether it is non-zero.
 */
package com.seldavik.gtc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldavik.gtc.R;

public class FragmentAddCategoryBindingImpl extends FragmentAddCategoryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so
        // btn_category_add at 6 reaches btnCategoryAdd through bindings[6].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_category_image, 1);
        sViewsWithIds.put(R.id.tv_category_name_error, 2);
        sViewsWithIds.put(R.id.et_category_name, 3);
        sViewsWithIds.put(R.id.tv_category_discount_error, 4);
        sViewsWithIds.put(R.id.et_category_discount, 5);
        sViewsWithIds.put(R.id.btn_category_add, 6);
        sViewsWithIds.put(R.id.ll_category_edit, 7);
        sViewsWithIds.put(R.id.btn_category_update, 8);
        sViewsWithIds.put(R.id.btn_category_remove, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentAddCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size: the root in slot 0 plus the nine mapped ids in slots 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentAddCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's field order, not slot order. The 0 declares no
        // observable local fields, which is why onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (com.joooonho.SelectableRoundedImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then attaches this binding to the root view so
        // the binding can be found from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 marks a full rebind as pending until executeBindings resets the flag.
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
            // Returns true for any variableId and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking the same monitor as invalidateAll and hasPendingBindings keeps reads and writes
        // of the flag consistent across threads. After this reset, hasPendingBindings returns
        // false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
