/*
 * Concrete binding for the add-customer form layout, with no variables or expressions to evaluate.
 * The constructor collects the LinearLayout root and 28 id'd views, an error text and an input
 * field for each of twelve customer details plus four button views, into an array indexed through
 * sViewsWithIds. It passes them to the parent's public fields, tags the root and schedules a first
 * rebind. The only mutable state is the dirty flag: invalidateAll sets it, executeBindings clears
 * it, and hasPendingBindings reports it.
 */
package com.seldavik.gtc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldavik.gtc.R;

public class FragmentAddCustomerBindingImpl extends FragmentAddCustomerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Error text and input field ids alternate, error first. The first-name pair takes slots 1
        // and 2, and so on down to the GST pair at 23 and 24. The add button, the update/remove
        // container and its two buttons take slots 25 to 28.
        sViewsWithIds.put(R.id.tv_customer_first_name_error, 1);
        sViewsWithIds.put(R.id.et_customer_first_name, 2);
        sViewsWithIds.put(R.id.tv_customer_last_name_error, 3);
        sViewsWithIds.put(R.id.et_customer_last_name, 4);
        sViewsWithIds.put(R.id.tv_customer_company_name_error, 5);
        sViewsWithIds.put(R.id.et_customer_company_name, 6);
        sViewsWithIds.put(R.id.tv_customer_email_error, 7);
        sViewsWithIds.put(R.id.et_customer_email, 8);
        sViewsWithIds.put(R.id.tv_customer_contact_no_error, 9);
        sViewsWithIds.put(R.id.et_customer_contact_no, 10);
        sViewsWithIds.put(R.id.tv_customer_country_error, 11);
        sViewsWithIds.put(R.id.et_customer_country, 12);
        sViewsWithIds.put(R.id.tv_customer_state_error, 13);
        sViewsWithIds.put(R.id.et_customer_state, 14);
        sViewsWithIds.put(R.id.tv_customer_city_error, 15);
        sViewsWithIds.put(R.id.et_customer_city, 16);
        sViewsWithIds.put(R.id.tv_customer_pincode_error, 17);
        sViewsWithIds.put(R.id.et_customer_pincode, 18);
        sViewsWithIds.put(R.id.tv_customer_address_error, 19);
        sViewsWithIds.put(R.id.et_customer_address, 20);
        sViewsWithIds.put(R.id.tv_customer_pan_no_error, 21);
        sViewsWithIds.put(R.id.et_customer_pan_no, 22);
        sViewsWithIds.put(R.id.tv_customer_gst_no_error, 23);
        sViewsWithIds.put(R.id.et_customer_gst_no, 24);
        sViewsWithIds.put(R.id.btn_customer_add, 25);
        sViewsWithIds.put(R.id.ll_update_remove_btns, 26);
        sViewsWithIds.put(R.id.btn_customer_update, 27);
        sViewsWithIds.put(R.id.btn_customer_remove, 28);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAddCustomerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the array size: the root in slot 0 plus the 28 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentAddCustomerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, and each slot comes from its id mapping. For
        // example, etCustomerAddress receives bindings[20] because et_customer_address maps to 20,
        // and tvCustomerFirstNameError receives bindings[1]. Editing the map means updating these
        // indices to match, or a view is bound to the wrong field or fails its cast.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[24]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[22]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[14]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            );
        // Slot 0 holds the root, which this layout requires to be a LinearLayout; any other root
        // type fails the cast.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so that all fields are assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0 marks a full rebind as pending, and requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag, including the all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any variableId without storing the value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered, no observed field can change, so nothing triggers a
        // rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all this does. Holding the lock shared with invalidateAll keeps
            // an invalidation on another thread from being half-seen.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
