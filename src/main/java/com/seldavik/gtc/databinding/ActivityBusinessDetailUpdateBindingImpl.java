/*
 * Holds the views of the business detail update screen for the data binding library, which finds
 * them once through an id-to-slot table and exposes them as typed fields of the parent class. The
 * public constructor lets mapBindings walk the inflated tree into a 38-slot array, and the private
 * constructor casts each slot into the parent's fields. The dirty-flag methods then drive the
 * library's rebind cycle, and since no variables or expressions are bound, a rebind only clears
 * the flags.
 */
package com.seldavik.gtc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seldavik.gtc.R;

public class ActivityBusinessDetailUpdateBindingImpl extends ActivityBusinessDetailUpdateBinding {

    /**
     * Null because the layout declares no includes for mapBindings to resolve separately; the
     * progress layout is instead found by its id in sViewsWithIds.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, so the mapped slots
     * run 1 to 37 and the array needs 38 entries.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set so hasPendingBindings reports true before the first
     * executeBindings; every read and write here holds the lock on this.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.business_update_progress_layout, 1);
        sViewsWithIds.put(R.id.ll_business_update_toolbar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tv_business_update_toolbar_label, 4);
        sViewsWithIds.put(R.id.tv_business_name_error, 5);
        sViewsWithIds.put(R.id.et_business_name, 6);
        sViewsWithIds.put(R.id.tv_business_email_error, 7);
        sViewsWithIds.put(R.id.et_business_email, 8);
        sViewsWithIds.put(R.id.tv_business_phone_no_error, 9);
        sViewsWithIds.put(R.id.et_business_phone_no, 10);
        sViewsWithIds.put(R.id.tv_business_address_error, 11);
        sViewsWithIds.put(R.id.et_business_address, 12);
        sViewsWithIds.put(R.id.tv_business_country_error, 13);
        sViewsWithIds.put(R.id.et_business_country, 14);
        sViewsWithIds.put(R.id.tv_business_state_error, 15);
        sViewsWithIds.put(R.id.et_business_state, 16);
        sViewsWithIds.put(R.id.tv_business_city_error, 17);
        sViewsWithIds.put(R.id.et_business_city, 18);
        sViewsWithIds.put(R.id.tv_business_pin_code_error, 19);
        sViewsWithIds.put(R.id.et_business_pin_code, 20);
        sViewsWithIds.put(R.id.tv_customer_gst_no_error, 21);
        sViewsWithIds.put(R.id.et_business_gst_no, 22);
        sViewsWithIds.put(R.id.tv_business_pan_no_error, 23);
        sViewsWithIds.put(R.id.et_business_pan_no, 24);
        sViewsWithIds.put(R.id.tv_business_bank_account_name_error, 25);
        sViewsWithIds.put(R.id.et_business_bank_account_name, 26);
        sViewsWithIds.put(R.id.tv_business_bank_account_no_error, 27);
        sViewsWithIds.put(R.id.et_business_bank_account_no, 28);
        sViewsWithIds.put(R.id.tv_sales_person_company_name_error, 29);
        sViewsWithIds.put(R.id.et_sales_person_company_name, 30);
        sViewsWithIds.put(R.id.tv_business_bank_name_error, 31);
        sViewsWithIds.put(R.id.et_business_bank_name, 32);
        sViewsWithIds.put(R.id.tv_business_bank_branch_error, 33);
        sViewsWithIds.put(R.id.et_business_bank_branch, 34);
        sViewsWithIds.put(R.id.tv_business_bank_ifsc_code_error, 35);
        sViewsWithIds.put(R.id.et_business_bank_ifsc_code, 36);
        sViewsWithIds.put(R.id.btn_business_update_bank_info, 37);
    }

    public ActivityBusinessDetailUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 38-entry array, putting the root at slot 0 and each
        // view whose id is in sViewsWithIds at its mapped slot; a view absent from the layout
        // leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }

    private ActivityBusinessDetailUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot in the parent constructor's parameter order rather than slot order, so
        // slot 37, the bank-info button, goes first as a TextView; the 0 is the count of observed
        // local fields, of which there are none. Slot 1 is wrapped in a ProgressLayoutBinding only
        // when found, otherwise null is passed.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[37]
                , bindings[1] != null ? ProgressLayoutBinding.bind((android.view.View) bindings[1]) : null
                , (android.widget.EditText) bindings[12]
                , (android.widget.EditText) bindings[26]
                , (android.widget.EditText) bindings[28]
                , (android.widget.EditText) bindings[34]
                , (android.widget.EditText) bindings[36]
                , (android.widget.EditText) bindings[32]
                , (android.widget.EditText) bindings[18]
                , (android.widget.EditText) bindings[14]
                , (android.widget.EditText) bindings[8]
                , (android.widget.EditText) bindings[22]
                , (android.widget.EditText) bindings[6]
                , (android.widget.EditText) bindings[24]
                , (android.widget.EditText) bindings[10]
                , (android.widget.EditText) bindings[20]
                , (android.widget.EditText) bindings[16]
                , (android.widget.EditText) bindings[30]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[0]
                , (androidx.appcompat.widget.Toolbar) bindings[3]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[33]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[29]
        );
        // Clears the root's tag, then setRootTag stores this binding on root so the library can
        // find the binding from the view.
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Asks the library to run executeBindings later rather than inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
