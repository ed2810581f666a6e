/*
 * Concrete binding for the admin management screen. Its constructor maps the view tree once into
 * an array of slots, hands the nine named views to the parent class and keeps the root
 * LinearLayout itself. The layout binds no variables or observable fields, so the rebind cycle
 * tracks only one dirty bit, which invalidateAll sets and executeBindings clears.
 */
package com.seldavik.gtc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seldavik.gtc.R;

public class ActivityAdminManagementBindingImpl extends ActivityAdminManagementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets an array slot used by the constructor below; slot 0 is left for the root
        // view, so the numbers start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llCustomerManageToolbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tvProductToolbarTitle, 3);
        sViewsWithIds.put(R.id.cardAdminCategory, 4);
        sViewsWithIds.put(R.id.cardAdminProduct, 5);
        sViewsWithIds.put(R.id.cardAdminSalesPerson, 6);
        sViewsWithIds.put(R.id.cardAdminManageTerms, 7);
        sViewsWithIds.put(R.id.cardAdminBankDetail, 8);
        sViewsWithIds.put(R.id.cardAdminCustomer, 9);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityAdminManagementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover the root plus the nine ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityAdminManagementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices must line up with sViewsWithIds. For example, cardAdminBankDetail is id
        // slot 8, so bindings[8] is passed first, matching the parent constructor's first card
        // parameter.
        super(bindingComponent, root, 0
            , (CardView) bindings[8]
            , (CardView) bindings[4]
            , (CardView) bindings[9]
            , (CardView) bindings[7]
            , (CardView) bindings[5]
            , (CardView) bindings[6]
            , (LinearLayout) bindings[1]
            , (Toolbar) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with every bit set; this narrows it to the single bit this
                // layout uses, and hasPendingBindings reports true until executeBindings resets it
                // to zero.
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
