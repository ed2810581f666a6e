/*
 * Holds direct references to the discount dialog's views: an add button, an amount field, a label,
 * a close icon and an error text, all under a LinearLayout root. Both inflate overloads end in
 * bind. bind looks up each child by id and builds the binding only when all five are found.
 * Otherwise it throws, naming the first id it could not find.
 */
package com.seldavik.gtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldavik.gtc.R;

public final class DialogDiscountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnQuotationAddDiscount;

  @NonNull
  public final EditText etQuotationDiscount;

  @NonNull
  public final TextView ivQuotationAddDiscountLabel;

  @NonNull
  public final ImageView ivQuotationCloseDiscountDialog;

  @NonNull
  public final TextView tvQuotationDiscountError;

  private DialogDiscountBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnQuotationAddDiscount, @NonNull EditText etQuotationDiscount,
      @NonNull TextView ivQuotationAddDiscountLabel,
      @NonNull ImageView ivQuotationCloseDiscountDialog,
      @NonNull TextView tvQuotationDiscountError) {
    this.rootView = rootView;
    this.btnQuotationAddDiscount = btnQuotationAddDiscount;
    this.etQuotationDiscount = etQuotationDiscount;
    this.ivQuotationAddDiscountLabel = ivQuotationAddDiscountLabel;
    this.ivQuotationCloseDiscountDialog = ivQuotationCloseDiscountDialog;
    this.tvQuotationDiscountError = tvQuotationDiscountError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater use the parent's layout parameters without
    // attaching the view. Attaching happens below only when asked, so attachToParent true with a
    // null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiscountBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup breaks out of this labelled block on a miss, so control reaches the throw with
    // id still holding that view's id. The checks run in field order, and only the first missing
    // view is reported; the later ones are never looked up.
    missingId: {
      id = R.id.btn_quotation_add_discount;
      Button btnQuotationAddDiscount = ViewBindings.findChildViewById(rootView, id);
      if (btnQuotationAddDiscount == null) {
        break missingId;
      }

      id = R.id.et_quotation_discount;
      EditText etQuotationDiscount = ViewBindings.findChildViewById(rootView, id);
      if (etQuotationDiscount == null) {
        break missingId;
      }

      id = R.id.iv_quotation_add_discount_label;
      TextView ivQuotationAddDiscountLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivQuotationAddDiscountLabel == null) {
        break missingId;
      }

      id = R.id.iv_quotation_close_discount_dialog;
      ImageView ivQuotationCloseDiscountDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivQuotationCloseDiscountDialog == null) {
        break missingId;
      }

      id = R.id.tv_quotation_discount_error;
      TextView tvQuotationDiscountError = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotationDiscountError == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all five lookups have succeeded.
      return new DialogDiscountBinding((LinearLayout) rootView, btnQuotationAddDiscount,
          etQuotationDiscount, ivQuotationAddDiscountLabel, ivQuotationCloseDiscountDialog,
          tvQuotationDiscountError);
    }
    // getResourceName turns the numeric id left in id into its resource name, so the message shows
    // a readable id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
