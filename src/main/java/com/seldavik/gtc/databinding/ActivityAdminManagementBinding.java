/*
 * Exposes the views of the admin management screen as typed fields: a toolbar with its title and
 * container, and six cards. The abstract class only stores views and offers static entry points.
 * The inflate variants build the layout through ViewDataBinding.inflateInternal, and the bind
 * variants wrap a view tree that already exists. The concrete subclass finds the views in the
 * hierarchy and passes them to the constructor. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package com.seldavik.gtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.seldavik.gtc.R;

public abstract class ActivityAdminManagementBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardAdminBankDetail;

  @NonNull
  public final CardView cardAdminCategory;

  @NonNull
  public final CardView cardAdminCustomer;

  @NonNull
  public final CardView cardAdminManageTerms;

  @NonNull
  public final CardView cardAdminProduct;

  @NonNull
  public final CardView cardAdminSalesPerson;

  @NonNull
  public final LinearLayout llCustomerManageToolbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvProductToolbarTitle;

  /**
   * Views arrive already located by the subclass and are stored as given. The argument order must
   * match the order the subclass passes them in, and since all six cards share the CardView type,
   * a swap would still compile.
   */
  protected ActivityAdminManagementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardAdminBankDetail, CardView cardAdminCategory, CardView cardAdminCustomer,
      CardView cardAdminManageTerms, CardView cardAdminProduct, CardView cardAdminSalesPerson,
      LinearLayout llCustomerManageToolbar, Toolbar toolbar, TextView tvProductToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardAdminBankDetail = cardAdminBankDetail;
    this.cardAdminCategory = cardAdminCategory;
    this.cardAdminCustomer = cardAdminCustomer;
    this.cardAdminManageTerms = cardAdminManageTerms;
    this.cardAdminProduct = cardAdminProduct;
    this.cardAdminSalesPerson = cardAdminSalesPerson;
    this.llCustomerManageToolbar = llCustomerManageToolbar;
    this.toolbar = toolbar;
    this.tvProductToolbarTitle = tvProductToolbarTitle;
  }

  @NonNull
  public static ActivityAdminManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as parameter.
   */
  @Deprecated
  @NonNull
  public static ActivityAdminManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing R.layout.activity_admin_management selects the binding for this layout, which is
    // cast to this type; root and attachToRoot behave as in LayoutInflater.inflate.
    return (ActivityAdminManagementBinding)ViewDataBinding.<ActivityAdminManagementBinding>inflateInternal(inflater, R.layout.activity_admin_management, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdminManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as parameter.
   */
  @Deprecated
  @NonNull
  public static ActivityAdminManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() in a
    // hierarchy itself.
    return (ActivityAdminManagementBinding)ViewDataBinding.<ActivityAdminManagementBinding>inflateInternal(inflater, R.layout.activity_admin_management, null, false, component);
  }

  public static ActivityAdminManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as parameter.
   */
  @Deprecated
  public static ActivityAdminManagementBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed along so the framework builds the binding that matches this layout
    // for the given root view.
    return (ActivityAdminManagementBinding)bind(component, view, R.layout.activity_admin_management);
  }
}
