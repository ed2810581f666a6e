/*
 * Declares the data-binding type for the product management screen: an abstract ViewDataBinding
 * that holds four typed views. Every inflate and bind overload goes through the data binding
 * runtime for R.layout.activity_product_management. The overloads without a component argument
 * fill in DataBindingUtil.getDefaultComponent(), and the deprecated ones let a caller pass a
 * component explicitly.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.seldavik.gtc.R;

public abstract class ActivityProductManagementBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llInquiryToolbar;

  @NonNull
  public final ProgressLayoutBinding productManageProgressLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvProductManageToolbarLabel;

  /**
   * A concrete subclass calls this with the views it extracted. _localFieldCount is forwarded to
   * the base class as the number of observable field slots to allocate.
   */
  protected ActivityProductManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llInquiryToolbar,
      ProgressLayoutBinding productManageProgressLayout, Toolbar toolbar,
      TextView tvProductManageToolbarLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llInquiryToolbar = llInquiryToolbar;
    this.productManageProgressLayout = productManageProgressLayout;
    this.toolbar = toolbar;
    this.tvProductManageToolbarLabel = tvProductManageToolbarLabel;
  }

  @NonNull
  public static ActivityProductManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component once per call and delegates, so both overload pairs share the
    // one inflation path below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProductManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are forwarded unchanged to inflation, and the runtime creates the
    // binding object for this layout id. The generic argument types that result as this class.
    return ViewDataBinding.<ActivityProductManagementBinding>inflateInternal(inflater, R.layout.activity_product_management, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProductManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProductManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityProductManagementBinding>inflateInternal(inflater, R.layout.activity_product_management, null, false, component);
  }

  public static ActivityProductManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductManagementBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding for this layout id and returns a ViewDataBinding, which
    // the cast narrows to this type.
    return (ActivityProductManagementBinding)bind(component, view, R.layout.activity_product_management);
  }
}
