/*
 * Looks up the views of the all-products list screen by id and holds them as final fields: a
 * search box, an add button, a RecyclerView, and a toolbar with its title. inflate builds the
 * layout and delegates to bind. bind checks each required view in turn and either returns a
 * complete binding or throws, naming the first missing id.
 */
package com.seldavik.gtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.seldavik.gtc.R;

public final class ActivityAllProductsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAllProductSearch;

  @NonNull
  public final FloatingActionButton fbProductListAddProduct;

  @NonNull
  public final LinearLayout llCustomerManageToolbar;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvProductToolbarTitle;

  private ActivityAllProductsListBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAllProductSearch, @NonNull FloatingActionButton fbProductListAddProduct,
      @NonNull LinearLayout llCustomerManageToolbar, @NonNull RecyclerView rvProduct,
      @NonNull Toolbar toolbar, @NonNull TextView tvProductToolbarTitle) {
    this.rootView = rootView;
    this.etAllProductSearch = etAllProductSearch;
    this.fbProductListAddProduct = fbProductListAddProduct;
    this.llCustomerManageToolbar = llCustomerManageToolbar;
    this.rvProduct = rvProduct;
    this.toolbar = toolbar;
    this.tvProductToolbarTitle = tvProductToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllProductsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllProductsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses the parent to build layout params. The view is
    // added by hand afterwards so that bind receives the inflated root, not the parent. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_all_products_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllProductsListBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below and skips the
    // remaining lookups, so only the first missing view is reported.
    missingId: {
      id = R.id.et_all_product_search;
      EditText etAllProductSearch = ViewBindings.findChildViewById(rootView, id);
      if (etAllProductSearch == null) {
        break missingId;
      }

      id = R.id.fbProductListAddProduct;
      FloatingActionButton fbProductListAddProduct = ViewBindings.findChildViewById(rootView, id);
      if (fbProductListAddProduct == null) {
        break missingId;
      }

      id = R.id.llCustomerManageToolbar;
      LinearLayout llCustomerManageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerManageToolbar == null) {
        break missingId;
      }

      id = R.id.rv_product;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvProductToolbarTitle;
      TextView tvProductToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductToolbarTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root has another type throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityAllProductsListBinding((LinearLayout) rootView, etAllProductSearch,
          fbProductListAddProduct, llCustomerManageToolbar, rvProduct, toolbar, tvProductToolbarTitle);
    }
    // getResourceName gives the full name, such as com.seldavik.gtc:id/rv_product when the
    // RecyclerView is absent, which makes the message point to the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
