/*
 * Holds view-binding references for the product-with-category layout, whose root is a
 * RelativeLayout, without any data-binding machinery. inflate builds the view tree and hands its
 * root to bind. bind looks up six child views by id in a fixed order. It either returns a binding
 * holding all six or throws a NullPointerException naming the first id it did not find. Every
 * field is final, so a binding reflects one inflated tree for its whole life.
 */
package com.seldavik.gtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.seldavik.gtc.R;

public final class FragmentProductWithCategoryInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton fbProductWithCategoryAddProduct;

  @NonNull
  public final LinearLayout llProductWithCategoryChooseCategory;

  @NonNull
  public final RecyclerView rvProductWithCategory;

  @NonNull
  public final TextView tvCategoryNameError;

  @NonNull
  public final TextView tvProductManageCategoryName;

  @NonNull
  public final TextView tvProductWithCategoryEmptyLabel;

  private FragmentProductWithCategoryInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton fbProductWithCategoryAddProduct,
      @NonNull LinearLayout llProductWithCategoryChooseCategory,
      @NonNull RecyclerView rvProductWithCategory, @NonNull TextView tvCategoryNameError,
      @NonNull TextView tvProductManageCategoryName,
      @NonNull TextView tvProductWithCategoryEmptyLabel) {
    this.rootView = rootView;
    this.fbProductWithCategoryAddProduct = fbProductWithCategoryAddProduct;
    this.llProductWithCategoryChooseCategory = llProductWithCategoryChooseCategory;
    this.rvProductWithCategory = rvProductWithCategory;
    this.tvCategoryNameError = tvCategoryNameError;
    this.tvProductManageCategoryName = tvProductManageCategoryName;
    this.tvProductWithCategoryEmptyLabel = tvProductWithCategoryEmptyLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductWithCategoryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with a null parent, no layout params are taken from a container, and the
    // caller attaches getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductWithCategoryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. A given parent only supplies layout params, and attaching happens separately
    // below, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_product_with_category_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductWithCategoryInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.fb_product_with_category_add_product;
      FloatingActionButton fbProductWithCategoryAddProduct = ViewBindings.findChildViewById(rootView, id);
      if (fbProductWithCategoryAddProduct == null) {
        break missingId;
      }

      id = R.id.ll_product_with_category_choose_category;
      LinearLayout llProductWithCategoryChooseCategory = ViewBindings.findChildViewById(rootView, id);
      if (llProductWithCategoryChooseCategory == null) {
        break missingId;
      }

      id = R.id.rv_product_with_category;
      RecyclerView rvProductWithCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvProductWithCategory == null) {
        break missingId;
      }

      id = R.id.tv_category_name_error;
      TextView tvCategoryNameError = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryNameError == null) {
        break missingId;
      }

      id = R.id.tv_product_manage_category_name;
      TextView tvProductManageCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductManageCategoryName == null) {
        break missingId;
      }

      id = R.id.tv_product_with_category_empty_label;
      TextView tvProductWithCategoryEmptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProductWithCategoryEmptyLabel == null) {
        break missingId;
      }

      // This is reached only when all six lookups succeeded. The cast requires the view passed in
      // to be a RelativeLayout, otherwise a ClassCastException is thrown before any binding
      // exists.
      return new FragmentProductWithCategoryInfoBinding((RelativeLayout) rootView,
          fbProductWithCategoryAddProduct, llProductWithCategoryChooseCategory,
          rvProductWithCategory, tvCategoryNameError, tvProductManageCategoryName,
          tvProductWithCategoryEmptyLabel);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing list
    // gives a message ending in id/rv_product_with_category. Lookups run in declaration order, so
    // when several views are missing, only the first one in that order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
