package com.seldavik.gtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.seldavik.gtc.R;

/**
 * Data-binding base for the add-customer layout with paired input and error views per field.
 */
public abstract class FragmentAddCustomerBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCustomerAdd;

  @NonNull
  public final TextView btnCustomerRemove;

  @NonNull
  public final TextView btnCustomerUpdate;

  @NonNull
  public final EditText etCustomerAddress;

  @NonNull
  public final EditText etCustomerCity;

  @NonNull
  public final EditText etCustomerCompanyName;

  @NonNull
  public final EditText etCustomerContactNo;

  @NonNull
  public final EditText etCustomerCountry;

  @NonNull
  public final EditText etCustomerEmail;

  @NonNull
  public final EditText etCustomerFirstName;

  @NonNull
  public final EditText etCustomerGstNo;

  @NonNull
  public final EditText etCustomerLastName;

  @NonNull
  public final EditText etCustomerPanNo;

  @NonNull
  public final EditText etCustomerPincode;

  @NonNull
  public final EditText etCustomerState;

  @NonNull
  public final LinearLayout llUpdateRemoveBtns;

  @NonNull
  public final TextView tvCustomerAddressError;

  @NonNull
  public final TextView tvCustomerCityError;

  @NonNull
  public final TextView tvCustomerCompanyNameError;

  @NonNull
  public final TextView tvCustomerContactNoError;

  @NonNull
  public final TextView tvCustomerCountryError;

  @NonNull
  public final TextView tvCustomerEmailError;

  @NonNull
  public final TextView tvCustomerFirstNameError;

  @NonNull
  public final TextView tvCustomerGstNoError;

  @NonNull
  public final TextView tvCustomerLastNameError;

  @NonNull
  public final TextView tvCustomerPanNoError;

  @NonNull
  public final TextView tvCustomerPincodeError;

  @NonNull
  public final TextView tvCustomerStateError;

  /**
   * Parameters follow alphabetical field order; the subclass must pass its bindings array entries
   * in this same order.
   */
  protected FragmentAddCustomerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCustomerAdd, TextView btnCustomerRemove, TextView btnCustomerUpdate,
      EditText etCustomerAddress, EditText etCustomerCity, EditText etCustomerCompanyName,
      EditText etCustomerContactNo, EditText etCustomerCountry, EditText etCustomerEmail,
      EditText etCustomerFirstName, EditText etCustomerGstNo, EditText etCustomerLastName,
      EditText etCustomerPanNo, EditText etCustomerPincode, EditText etCustomerState,
      LinearLayout llUpdateRemoveBtns, TextView tvCustomerAddressError,
      TextView tvCustomerCityError, TextView tvCustomerCompanyNameError,
      TextView tvCustomerContactNoError, TextView tvCustomerCountryError,
      TextView tvCustomerEmailError, TextView tvCustomerFirstNameError,
      TextView tvCustomerGstNoError, TextView tvCustomerLastNameError,
      TextView tvCustomerPanNoError, TextView tvCustomerPincodeError,
      TextView tvCustomerStateError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCustomerAdd = btnCustomerAdd;
    this.btnCustomerRemove = btnCustomerRemove;
    this.btnCustomerUpdate = btnCustomerUpdate;
    this.etCustomerAddress = etCustomerAddress;
    this.etCustomerCity = etCustomerCity;
    this.etCustomerCompanyName = etCustomerCompanyName;
    this.etCustomerContactNo = etCustomerContactNo;
    this.etCustomerCountry = etCustomerCountry;
    this.etCustomerEmail = etCustomerEmail;
    this.etCustomerFirstName = etCustomerFirstName;
    this.etCustomerGstNo = etCustomerGstNo;
    this.etCustomerLastName = etCustomerLastName;
    this.etCustomerPanNo = etCustomerPanNo;
    this.etCustomerPincode = etCustomerPincode;
    this.etCustomerState = etCustomerState;
    this.llUpdateRemoveBtns = llUpdateRemoveBtns;
    this.tvCustomerAddressError = tvCustomerAddressError;
    this.tvCustomerCityError = tvCustomerCityError;
    this.tvCustomerCompanyNameError = tvCustomerCompanyNameError;
    this.tvCustomerContactNoError = tvCustomerContactNoError;
    this.tvCustomerCountryError = tvCustomerCountryError;
    this.tvCustomerEmailError = tvCustomerEmailError;
    this.tvCustomerFirstNameError = tvCustomerFirstNameError;
    this.tvCustomerGstNoError = tvCustomerGstNoError;
    this.tvCustomerLastNameError = tvCustomerLastNameError;
    this.tvCustomerPanNoError = tvCustomerPanNoError;
    this.tvCustomerPincodeError = tvCustomerPincodeError;
    this.tvCustomerStateError = tvCustomerStateError;
  }

  @NonNull
  public static FragmentAddCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the given data binding component, which provides the binding
   * adapters and conversions. The overloads without a component pass the default one.
   *
   * @param inflater The LayoutInflater used to inflate the View
   * @param root The parent ViewGroup into which the inflated View will be attached
   * @param attachToRoot If true, the inflated View will be attached as a child of root
   * @param component The data binding component used to generate the View hierarchy
   * @return The binding instance for the inflated layout
   */
  @NonNull
  @Deprecated
  public static FragmentAddCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the subclass tied to this layout id, which makes the generic result
    // valid.
    return ViewDataBinding.<FragmentAddCustomerBinding>inflateInternal(inflater, R.layout.fragment_add_customer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout without a parent, using the given data binding component, which
   * provides the binding adapters and conversions.
   *
   * @param inflater The LayoutInflater used to inflate the View
   * @param component The data binding component used to generate the View hierarchy
   * @return The binding instance for the inflated layout
   */
  @NonNull
  @Deprecated
  public static FragmentAddCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout params are not resolved against one.
    return ViewDataBinding.<FragmentAddCustomerBinding>inflateInternal(inflater, R.layout.fragment_add_customer, null, false, component);
  }

  @NonNull
  public static FragmentAddCustomerBinding bind(@NonNull View view) {
    // Binds an inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view of this layout, using the given data binding component,
   * which provides the binding adapters and conversions.
   *
   * @param view The View in a layout that was inflated from the associated layout resource
   * @param component The data binding component used to generate the View hierarchy
   * @return The binding instance for the given View
   */
  @NonNull
  @Deprecated
  public static FragmentAddCustomerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout, or the cast to this type fails.
    return (FragmentAddCustomerBinding)bind(component, view, R.layout.fragment_add_customer);
  }
}
