/*
 * Concrete data binding for the quotation detail layout, with no variables and no observable
 * fields. The constructor asks mapBindings to walk the root and fill a 19-slot array. Slots 5 to
 * 18 come from the id table in sViewsWithIds, and slots 0 to 4 come from the layout's binding
 * tags. The slots go to the parent constructor, slots 0 and 1 are kept as private LinearLayouts,
 * and slots 3 and 4 are bound as LayoutVerticalViewLineBinding. mDirtyFlags, guarded by this,
 * records pending work: invalidateAll sets it, executeBindings clears it, and hasPendingBindings
 * reports it.
 */
package com.seldavik.gtc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.seldavik.gtc.R;

public class FragmentQuotationDetailBindingImpl extends FragmentQuotationDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        // Each view id maps to its slot in the bindings array. For example, R.id.app_name lands in
        // slot 8, which the constructor casts to the TextView passed as appName.
        sViewsWithIds.put(R.id.cl_quotation_detail, 5);
        sViewsWithIds.put(R.id.iv_quotation_pdf_view, 6);
        sViewsWithIds.put(R.id.iv_quotation_edit_quotation, 7);
        sViewsWithIds.put(R.id.app_name, 8);
        sViewsWithIds.put(R.id.tv_quotation_detail_quotation_no, 9);
        sViewsWithIds.put(R.id.tv_quotation_detail_quotation_date, 10);
        sViewsWithIds.put(R.id.tv_quotation_detail_customer_name, 11);
        sViewsWithIds.put(R.id.tv_quotation_detail_customer_company, 12);
        sViewsWithIds.put(R.id.tv_quotation_detail_customer_contact_no, 13);
        sViewsWithIds.put(R.id.tv_quotation_detail_customer_email, 14);
        sViewsWithIds.put(R.id.tv_quotation_detail_customer_address, 15);
        sViewsWithIds.put(R.id.tv_quotation_follow_up_detail_label, 16);
        sViewsWithIds.put(R.id.rv_quotation_detail_follow_up, 17);
        sViewsWithIds.put(R.id.tv_add_follow_up_detail, 18);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private final com.seldavik.gtc.databinding.LayoutVerticalViewLineBinding mboundView11;
    private final com.seldavik.gtc.databinding.LayoutVerticalViewLineBinding mboundView2;

    public FragmentQuotationDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array size, one more than the highest slot index (18) read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentQuotationDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means there are no observables to track, in line with onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (com.seldavik.gtc.ui.AutoResizeTextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            );
        // The tags used to locate these views are cleared once the views are captured.
        this.llCustomerDetail.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        Object childBinding_11 = bindings[3];
        // Slots 3 and 4 may be empty. In that case the matching included binding stays null
        // instead of failing.
        this.mboundView11 = childBinding_11 != null ? com.seldavik.gtc.databinding.LayoutVerticalViewLineBinding.bind((View) childBinding_11) : null;
        Object childBinding_2 = bindings[4];
        this.mboundView2 = childBinding_2 != null ? com.seldavik.gtc.databinding.LayoutVerticalViewLineBinding.bind((View) childBinding_2) : null;
        // setRootTag stores this binding on the root so later lookups for that view return it.
        // invalidateAll then schedules a first binding pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Field initialisers run right after the super constructor, so mDirtyFlags starts
                // at all ones and is set to 1 here during construction. Any nonzero value counts
                // as pending.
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
            // Accepts every variableId and stores nothing, returning true in all cases.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags; with no variables, there are no view values to push.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
