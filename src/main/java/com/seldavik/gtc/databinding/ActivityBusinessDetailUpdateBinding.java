/*
 * Abstract binding for the business detail update screen. It gives typed access to a form of
 * EditText fields for business, tax and bank data, each paired with a TextView named for its
 * error, plus a toolbar, an action TextView and an included progress layout. The class only stores
 * the views it is given; a concrete subclass finds them in the hierarchy and calls the
 * constructor. Static inflate methods create the layout through ViewDataBinding.inflateInternal,
 * and bind methods wrap an existing view tree. The shorter overloads use
 * DataBindingUtil.getDefaultComponent() as the component.
 */
package com.seldavik.gtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.seldavik.gtc.R;

public abstract class ActivityBusinessDetailUpdateBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnBusinessUpdateBankInfo;

  /**
   * An included layout, exposed as its own binding rather than as a View, so its inner views are
   * reached through this field.
   */
  @NonNull
  public final ProgressLayoutBinding businessUpdateProgressLayout;

  /**
   * Each EditText below has an error TextView of matching name further down, except that the GST
   * number pairs by name with tvCustomerGstNoError.
   */
  @NonNull
  public final EditText etBusinessAddress;

  @NonNull
  public final EditText etBusinessBankAccountName;

  @NonNull
  public final EditText etBusinessBankAccountNo;

  @NonNull
  public final EditText etBusinessBankBranch;

  @NonNull
  public final EditText etBusinessBankIfscCode;

  @NonNull
  public final EditText etBusinessBankName;

  @NonNull
  public final EditText etBusinessCity;

  @NonNull
  public final EditText etBusinessCountry;

  @NonNull
  public final EditText etBusinessEmail;

  @NonNull
  public final EditText etBusinessGstNo;

  @NonNull
  public final EditText etBusinessName;

  @NonNull
  public final EditText etBusinessPanNo;

  @NonNull
  public final EditText etBusinessPhoneNo;

  @NonNull
  public final EditText etBusinessPinCode;

  @NonNull
  public final EditText etBusinessState;

  @NonNull
  public final EditText etSalesPersonCompanyName;

  @NonNull
  public final LinearLayout llBusinessUpdateToolbar;

  /**
   * Held like any other child view here; it is a field of its own, apart from the root that
   * getRoot() returns from the constructor's _root argument.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBusinessAddressError;

  @NonNull
  public final TextView tvBusinessBankAccountNameError;

  @NonNull
  public final TextView tvBusinessBankAccountNoError;

  @NonNull
  public final TextView tvBusinessBankBranchError;

  @NonNull
  public final TextView tvBusinessBankIfscCodeError;

  @NonNull
  public final TextView tvBusinessBankNameError;

  @NonNull
  public final TextView tvBusinessCityError;

  @NonNull
  public final TextView tvBusinessCountryError;

  @NonNull
  public final TextView tvBusinessEmailError;

  @NonNull
  public final TextView tvBusinessNameError;

  @NonNull
  public final TextView tvBusinessPanNoError;

  @NonNull
  public final TextView tvBusinessPhoneNoError;

  @NonNull
  public final TextView tvBusinessPinCodeError;

  @NonNull
  public final TextView tvBusinessStateError;

  @NonNull
  public final TextView tvBusinessUpdateToolbarLabel;

  @NonNull
  public final TextView tvCustomerGstNoError;

  @NonNull
  public final TextView tvSalesPersonCompanyNameError;

  /**
   * All views come in as arguments in the alphabetical order of their fields. Many share the
   * EditText or TextView type, so a subclass that swaps two of them still compiles, and the fields
   * would then point at the wrong views.
   */
  protected ActivityBusinessDetailUpdateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnBusinessUpdateBankInfo,
      ProgressLayoutBinding businessUpdateProgressLayout, EditText etBusinessAddress,
      EditText etBusinessBankAccountName, EditText etBusinessBankAccountNo,
      EditText etBusinessBankBranch, EditText etBusinessBankIfscCode, EditText etBusinessBankName,
      EditText etBusinessCity, EditText etBusinessCountry, EditText etBusinessEmail,
      EditText etBusinessGstNo, EditText etBusinessName, EditText etBusinessPanNo,
      EditText etBusinessPhoneNo, EditText etBusinessPinCode, EditText etBusinessState,
      EditText etSalesPersonCompanyName, LinearLayout llBusinessUpdateToolbar,
      RelativeLayout rootView, Toolbar toolbar, TextView tvBusinessAddressError,
      TextView tvBusinessBankAccountNameError, TextView tvBusinessBankAccountNoError,
      TextView tvBusinessBankBranchError, TextView tvBusinessBankIfscCodeError,
      TextView tvBusinessBankNameError, TextView tvBusinessCityError,
      TextView tvBusinessCountryError, TextView tvBusinessEmailError, TextView tvBusinessNameError,
      TextView tvBusinessPanNoError, TextView tvBusinessPhoneNoError,
      TextView tvBusinessPinCodeError, TextView tvBusinessStateError,
      TextView tvBusinessUpdateToolbarLabel, TextView tvCustomerGstNoError,
      TextView tvSalesPersonCompanyNameError) {
    // The parent keeps the binding component, the root view and the count of observable local
    // fields it tracks for changes, before the fields here are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBusinessUpdateBankInfo = btnBusinessUpdateBankInfo;
    this.businessUpdateProgressLayout = businessUpdateProgressLayout;
    this.etBusinessAddress = etBusinessAddress;
    this.etBusinessBankAccountName = etBusinessBankAccountName;
    this.etBusinessBankAccountNo = etBusinessBankAccountNo;
    this.etBusinessBankBranch = etBusinessBankBranch;
    this.etBusinessBankIfscCode = etBusinessBankIfscCode;
    this.etBusinessBankName = etBusinessBankName;
    this.etBusinessCity = etBusinessCity;
    this.etBusinessCountry = etBusinessCountry;
    this.etBusinessEmail = etBusinessEmail;
    this.etBusinessGstNo = etBusinessGstNo;
    this.etBusinessName = etBusinessName;
    this.etBusinessPanNo = etBusinessPanNo;
    this.etBusinessPhoneNo = etBusinessPhoneNo;
    this.etBusinessPinCode = etBusinessPinCode;
    this.etBusinessState = etBusinessState;
    this.etSalesPersonCompanyName = etSalesPersonCompanyName;
    this.llBusinessUpdateToolbar = llBusinessUpdateToolbar;
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvBusinessAddressError = tvBusinessAddressError;
    this.tvBusinessBankAccountNameError = tvBusinessBankAccountNameError;
    this.tvBusinessBankAccountNoError = tvBusinessBankAccountNoError;
    this.tvBusinessBankBranchError = tvBusinessBankBranchError;
    this.tvBusinessBankIfscCodeError = tvBusinessBankIfscCodeError;
    this.tvBusinessBankNameError = tvBusinessBankNameError;
    this.tvBusinessCityError = tvBusinessCityError;
    this.tvBusinessCountryError = tvBusinessCountryError;
    this.tvBusinessEmailError = tvBusinessEmailError;
    this.tvBusinessNameError = tvBusinessNameError;
    this.tvBusinessPanNoError = tvBusinessPanNoError;
    this.tvBusinessPhoneNoError = tvBusinessPhoneNoError;
    this.tvBusinessPinCodeError = tvBusinessPinCodeError;
    this.tvBusinessStateError = tvBusinessStateError;
    this.tvBusinessUpdateToolbarLabel = tvBusinessUpdateToolbarLabel;
    this.tvCustomerGstNoError = tvCustomerGstNoError;
    this.tvSalesPersonCompanyNameError = tvSalesPersonCompanyNameError;
  }

  @NonNull
  public static ActivityBusinessDetailUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as parameter.
   */
  @Deprecated
  @NonNull
  public static ActivityBusinessDetailUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource selects the binding for activity_business_detail_update, which is then
    // cast to this type.
    return (ActivityBusinessDetailUpdateBinding)ViewDataBinding.<ActivityBusinessDetailUpdateBinding>inflateInternal(inflater, R.layout.activity_business_detail_update, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBusinessDetailUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout without a parent and without attaching it, so the caller adds getRoot() to
    // a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as parameter.
   */
  @Deprecated
  @NonNull
  public static ActivityBusinessDetailUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false here means no parent's layout params are applied to the inflated
    // root.
    return (ActivityBusinessDetailUpdateBinding)ViewDataBinding.<ActivityBusinessDetailUpdateBinding>inflateInternal(inflater, R.layout.activity_business_detail_update, null, false, component);
  }

  public static ActivityBusinessDetailUpdateBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as parameter.
   */
  @Deprecated
  public static ActivityBusinessDetailUpdateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the framework which binding to build for the given view.
    return (ActivityBusinessDetailUpdateBinding)bind(component, view, R.layout.activity_business_detail_update);
  }
}
