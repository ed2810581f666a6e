/*
 * Binds the product list layout to typed fields for its search EditText, FloatingActionButton and
 * RecyclerView through the data-binding library. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_product_list. Each bind ends in
 * ViewDataBinding.bind with that same layout id. Overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so the data-binding library
 * supplies the concrete subclass, which passes the views it finds into the protected constructor.
 */
package com.seldavik.gtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.seldavik.gtc.R;

public abstract class FragmentProductListBinding extends ViewDataBinding {

  @NonNull
  public final EditText etProductSearch;

  @NonNull
  public final FloatingActionButton fbProductListAddProduct;

  @NonNull
  public final RecyclerView rvProduct;

  /**
   * The three views are stored once and never reassigned, so a binding keeps pointing at the view
   * tree it was built from. _localFieldCount goes straight to ViewDataBinding.
   */
  protected FragmentProductListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etProductSearch, FloatingActionButton fbProductListAddProduct,
      RecyclerView rvProduct) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etProductSearch = etProductSearch;
    this.fbProductListAddProduct = fbProductListAddProduct;
    this.rvProduct = rvProduct;
  }

  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so the three-argument and four-argument forms share one
    // inflation step.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.seldavik.gtc.R.layout.fragment_product_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProductListBinding>inflateInternal(inflater, R.layout.fragment_product_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.seldavik.gtc.R.layout.fragment_product_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the layout is inflated detached, and the caller
    // must add getRoot() to a container itself.
    return ViewDataBinding.<FragmentProductListBinding>inflateInternal(inflater, R.layout.fragment_product_list, null, false, component);
  }

  public static FragmentProductListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentProductListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning the binding type registered for
    // R.layout.fragment_product_list.
    return (FragmentProductListBinding)bind(component, view, R.layout.fragment_product_list);
  }
}
