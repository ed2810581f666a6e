/*
 * Gives typed access to the category screen's toolbar and progress views: inflate builds the
 * layout and hands its root to bind, which looks up each required child by id and wraps them, or
 * throws naming the first missing id.
 */
package com.seldavik.gtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldavik.gtc.R;

public final class ActivityCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llQuotationManageToolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlCategoryProgress;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txCustomerManageToolbarLabel;

  private ActivityCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llQuotationManageToolbar, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlCategoryProgress, @NonNull Toolbar toolbar,
      @NonNull TextView txCustomerManageToolbarLabel) {
    this.rootView = rootView;
    this.llQuotationManageToolbar = llQuotationManageToolbar;
    this.progressBar = progressBar;
    this.rlCategoryProgress = rlCategoryProgress;
    this.toolbar = toolbar;
    this.txCustomerManageToolbarLabel = txCustomerManageToolbarLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root itself, then adds it by hand;
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before checking, so breaking out of this labeled block leaves id
    // naming the first view not found in this order; if both toolbar and the label are missing,
    // only toolbar is reported.
    missingId: {
      id = R.id.ll_quotation_manage_toolbar;
      LinearLayout llQuotationManageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llQuotationManageToolbar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_category_progress;
      RelativeLayout rlCategoryProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlCategoryProgress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tx_customer_manage_toolbar_label;
      TextView txCustomerManageToolbarLabel = ViewBindings.findChildViewById(rootView, id);
      if (txCustomerManageToolbarLabel == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityCategoryBinding((RelativeLayout) rootView, llQuotationManageToolbar,
          progressBar, rlCategoryProgress, toolbar, txCustomerManageToolbarLabel);
    }
    // Reached only through a break: turns the failing id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
