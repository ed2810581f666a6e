/*
 * Exposes typed fields for the quotation filter layout and creates them through the data-binding
 * library. The views come in six sets sharing a name stem: company name, customer name, from date,
 * to date, sales person and status. Each set has a LinearLayout container, a value view and an
 * error TextView, and two Buttons sit alongside. The inflate overloads reach
 * ViewDataBinding.inflateInternal with R.layout.fragment_quotation_filter, and bind reaches
 * ViewDataBinding.bind with that id. DataBindingUtil.getDefaultComponent() is used where no
 * component is given. The protected constructor is the only place the fields are set.
 */
package com.seldavik.gtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.seldavik.gtc.R;

public abstract class FragmentQuotationFilterBinding extends ViewDataBinding {

  @NonNull
  public final Button btnFilterQuotationClear;

  @NonNull
  public final Button btnFilterQuotationFilter;

  /**
   * The two name values are the only EditText fields. The from date, to date, sales person and
   * status values are declared as plain TextView.
   */
  @NonNull
  public final EditText etFilterQuotationCompanyName;

  @NonNull
  public final EditText etFilterQuotationCustomerName;

  @NonNull
  public final LinearLayout llFilterQuotationCompanyName;

  @NonNull
  public final LinearLayout llFilterQuotationCustomerName;

  @NonNull
  public final LinearLayout llFilterQuotationFromDate;

  @NonNull
  public final LinearLayout llFilterQuotationSalesPerson;

  @NonNull
  public final LinearLayout llFilterQuotationStatus;

  @NonNull
  public final LinearLayout llFilterQuotationToDate;

  /**
   * rootView is set from its own constructor argument, separate from the _root handed to
   * ViewDataBinding. This field and getRoot() are linked only by what the subclass passes in.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * Each of the six sets has its own error TextView, named after its value with an Error suffix,
   * so errors are addressed per set.
   */
  @NonNull
  public final TextView tvFilterQuotationCompanyNameError;

  @NonNull
  public final TextView tvFilterQuotationCustomerNameError;

  @NonNull
  public final TextView tvFilterQuotationFromDate;

  @NonNull
  public final TextView tvFilterQuotationFromDateError;

  @NonNull
  public final TextView tvFilterQuotationSalesPersonName;

  @NonNull
  public final TextView tvFilterQuotationSalesPersonNameError;

  @NonNull
  public final TextView tvFilterQuotationStatus;

  @NonNull
  public final TextView tvFilterQuotationStatusError;

  @NonNull
  public final TextView tvFilterQuotationToDate;

  @NonNull
  public final TextView tvFilterQuotationToDateError;

  /**
   * Twenty-one views arrive after the three ViewDataBinding arguments, in the same order as the
   * field declarations. A subclass must pass them in exactly this order, because many neighbours
   * share a type (LinearLayout, TextView) and a swap would still compile.
   */
  protected FragmentQuotationFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnFilterQuotationClear, Button btnFilterQuotationFilter,
      EditText etFilterQuotationCompanyName, EditText etFilterQuotationCustomerName,
      LinearLayout llFilterQuotationCompanyName, LinearLayout llFilterQuotationCustomerName,
      LinearLayout llFilterQuotationFromDate, LinearLayout llFilterQuotationSalesPerson,
      LinearLayout llFilterQuotationStatus, LinearLayout llFilterQuotationToDate,
      ScrollView rootView, TextView tvFilterQuotationCompanyNameError,
      TextView tvFilterQuotationCustomerNameError, TextView tvFilterQuotationFromDate,
      TextView tvFilterQuotationFromDateError, TextView tvFilterQuotationSalesPersonName,
      TextView tvFilterQuotationSalesPersonNameError, TextView tvFilterQuotationStatus,
      TextView tvFilterQuotationStatusError, TextView tvFilterQuotationToDate,
      TextView tvFilterQuotationToDateError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFilterQuotationClear = btnFilterQuotationClear;
    this.btnFilterQuotationFilter = btnFilterQuotationFilter;
    this.etFilterQuotationCompanyName = etFilterQuotationCompanyName;
    this.etFilterQuotationCustomerName = etFilterQuotationCustomerName;
    this.llFilterQuotationCompanyName = llFilterQuotationCompanyName;
    this.llFilterQuotationCustomerName = llFilterQuotationCustomerName;
    this.llFilterQuotationFromDate = llFilterQuotationFromDate;
    this.llFilterQuotationSalesPerson = llFilterQuotationSalesPerson;
    this.llFilterQuotationStatus = llFilterQuotationStatus;
    this.llFilterQuotationToDate = llFilterQuotationToDate;
    this.rootView = rootView;
    this.tvFilterQuotationCompanyNameError = tvFilterQuotationCompanyNameError;
    this.tvFilterQuotationCustomerNameError = tvFilterQuotationCustomerNameError;
    this.tvFilterQuotationFromDate = tvFilterQuotationFromDate;
    this.tvFilterQuotationFromDateError = tvFilterQuotationFromDateError;
    this.tvFilterQuotationSalesPersonName = tvFilterQuotationSalesPersonName;
    this.tvFilterQuotationSalesPersonNameError = tvFilterQuotationSalesPersonNameError;
    this.tvFilterQuotationStatus = tvFilterQuotationStatus;
    this.tvFilterQuotationStatusError = tvFilterQuotationStatusError;
    this.tvFilterQuotationToDate = tvFilterQuotationToDate;
    this.tvFilterQuotationToDateError = tvFilterQuotationToDateError;
  }

  @NonNull
  public static FragmentQuotationFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so this and the four-argument form inflate identically.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.seldavik.gtc.R.layout.fragment_quotation_filter, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentQuotationFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_quotation_filter under root. With attachToRoot true, the new tree
    // is added to root during inflation.
    return ViewDataBinding.<FragmentQuotationFilterBinding>inflateInternal(inflater, R.layout.fragment_quotation_filter, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQuotationFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.seldavik.gtc.R.layout.fragment_quotation_filter, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentQuotationFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the result is detached and the caller adds getRoot() to a
    // container.
    return ViewDataBinding.<FragmentQuotationFilterBinding>inflateInternal(inflater, R.layout.fragment_quotation_filter, null, false, component);
  }

  public static FragmentQuotationFilterBinding bind(@NonNull View view) {
    // Uses the default component, so a plain bind(view) behaves like bind(view, component) given
    // that default.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentQuotationFilterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view tree already inflated from the filter layout. The cast depends on
    // ViewDataBinding.bind creating the class registered for R.layout.fragment_quotation_filter.
    return (FragmentQuotationFilterBinding)bind(component, view, R.layout.fragment_quotation_filter);
  }
}
