/*
 * Wraps the view tree of the quotation-making screen, inflated from
 * R.layout.activity_make_quotation, and exposes each required child as a typed final field. Both
 * inflate overloads end in bind, as does any caller holding an already inflated tree. bind looks
 * up twenty-one ids in a fixed order and wraps the three included sub-layouts in their own binding
 * objects. It calls the private constructor only when every lookup succeeds, so a returned
 * instance never has a null field. If a view is absent, it throws instead of returning a partly
 * filled object.
 */
package com.seldavik.gtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldavik.gtc.R;

public final class ActivityMakeQuotationBinding implements ViewBinding {
  /**
   * Outermost view of the layout, the one handed to bind and cast to RelativeLayout. It is what
   * getRoot returns, and it is not the CoordinatorLayout held in the public rootView field.
   */
  @NonNull
  private final RelativeLayout rootView_;

  /**
   * Binding object for the included customer card, made by ItemCustomerInfoBinding.bind from the
   * view found under card_quotation_customer_detail. The card's inner views are reached through
   * this object, not through fields here.
   */
  @NonNull
  public final ItemCustomerInfoBinding cardQuotationCustomerDetail;

  @NonNull
  public final ItemDiscountBinding cardQuotationDiscount;

  @NonNull
  public final ImageView ivQuotationAddCustomer;

  @NonNull
  public final LinearLayout llCustomerManageToolbar;

  @NonNull
  public final LinearLayout llQuotationAddCustomer;

  @NonNull
  public final LinearLayout llQuotationAddDiscount;

  @NonNull
  public final LinearLayout llQuotationAddProduct;

  @NonNull
  public final LinearLayout llQuotationAddTerms;

  @NonNull
  public final LinearLayout llQuotationDate;

  /**
   * Typed as TextView, not LinearLayout. The assignment in bind casts the looked-up view to
   * TextView, so the layout must declare a TextView under ll_quotation_generate_quotation or bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final TextView llQuotationGenerateQuotation;

  @NonNull
  public final LinearLayout llQuotationGenerateQuotationButton;

  @NonNull
  public final ProgressLayoutBinding makeQuotationProgressLayout;

  /**
   * Inner CoordinatorLayout found by R.id.root_view. Code that needs the whole screen must use
   * getRoot(), which returns the outer RelativeLayout instead.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rvQuotationProduct;

  @NonNull
  public final RecyclerView rvQuotationTerms;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvMakeQuotationTitleLabel;

  @NonNull
  public final TextView tvQuotationAmountDue;

  @NonNull
  public final TextView tvQuotationDate;

  @NonNull
  public final TextView tvQuotationNo;

  @NonNull
  public final View viewDiscount;

  /**
   * Only bind calls this, after every lookup has succeeded, so it stores its arguments without
   * checks. Several neighbouring parameters share a type, so a reordered argument in bind would
   * still compile but wire views to the wrong fields.
   */
  private ActivityMakeQuotationBinding(@NonNull RelativeLayout rootView_,
      @NonNull ItemCustomerInfoBinding cardQuotationCustomerDetail,
      @NonNull ItemDiscountBinding cardQuotationDiscount, @NonNull ImageView ivQuotationAddCustomer,
      @NonNull LinearLayout llCustomerManageToolbar,
      @NonNull LinearLayout llQuotationAddCustomer,
      @NonNull LinearLayout llQuotationAddDiscount, @NonNull LinearLayout llQuotationAddProduct,
      @NonNull LinearLayout llQuotationAddTerms, @NonNull LinearLayout llQuotationDate,
      @NonNull TextView llQuotationGenerateQuotation,
      @NonNull LinearLayout llQuotationGenerateQuotationButton,
      @NonNull ProgressLayoutBinding makeQuotationProgressLayout,
      @NonNull CoordinatorLayout rootView, @NonNull RecyclerView rvQuotationProduct,
      @NonNull RecyclerView rvQuotationTerms, @NonNull Toolbar toolbar,
      @NonNull TextView tvMakeQuotationTitleLabel, @NonNull TextView tvQuotationAmountDue,
      @NonNull TextView tvQuotationDate, @NonNull TextView tvQuotationNo, @NonNull View viewDiscount) {
    this.rootView_ = rootView_;
    this.cardQuotationCustomerDetail = cardQuotationCustomerDetail;
    this.cardQuotationDiscount = cardQuotationDiscount;
    this.ivQuotationAddCustomer = ivQuotationAddCustomer;
    this.llCustomerManageToolbar = llCustomerManageToolbar;
    this.llQuotationAddCustomer = llQuotationAddCustomer;
    this.llQuotationAddDiscount = llQuotationAddDiscount;
    this.llQuotationAddProduct = llQuotationAddProduct;
    this.llQuotationAddTerms = llQuotationAddTerms;
    this.llQuotationDate = llQuotationDate;
    this.llQuotationGenerateQuotation = llQuotationGenerateQuotation;
    this.llQuotationGenerateQuotationButton = llQuotationGenerateQuotationButton;
    this.makeQuotationProgressLayout = makeQuotationProgressLayout;
    this.rootView = rootView;
    this.rvQuotationProduct = rvQuotationProduct;
    this.rvQuotationTerms = rvQuotationTerms;
    this.toolbar = toolbar;
    this.tvMakeQuotationTitleLabel = tvMakeQuotationTitleLabel;
    this.tvQuotationAmountDue = tvQuotationAmountDue;
    this.tvQuotationDate = tvQuotationDate;
    this.tvQuotationNo = tvQuotationNo;
    this.viewDiscount = viewDiscount;
  }

  /**
   * Returns the outer RelativeLayout that bind received, which is the view to attach to a window
   * or parent, rather than the inner rootView field.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  /**
   * With a null parent, LayoutInflater does not turn the root's layout_ attributes into layout
   * params, so the caller's container decides them when the view is attached.
   */
  @NonNull
  public static ActivityMakeQuotationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakeQuotationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachToRoot stays false, so the inflater builds layout params
    // for the parent's type without adding the view; the explicit addView below does the
    // attaching. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_make_quotation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakeQuotationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labeled block gives a single failure exit. Each lookup first stores its id, so a break
    // leaves id naming the first view that was not found, and control drops to the throw after the
    // block. Lookups run in field order, so if both toolbar and tv_quotation_no are absent, the
    // message names toolbar.
    missingId: {
      id = R.id.card_quotation_customer_detail;
      View cardQuotationCustomerDetail = ViewBindings.findChildViewById(rootView, id);
      if (cardQuotationCustomerDetail == null) {
        break missingId;
      }
      // The included card is bound only after its container is known to exist. That container view
      // becomes the root passed to ItemCustomerInfoBinding.bind, which handles the card's own
      // children.
      ItemCustomerInfoBinding binding_cardQuotationCustomerDetail = ItemCustomerInfoBinding.bind(cardQuotationCustomerDetail);

      id = R.id.card_quotation_discount;
      View cardQuotationDiscount = ViewBindings.findChildViewById(rootView, id);
      if (cardQuotationDiscount == null) {
        break missingId;
      }
      ItemDiscountBinding binding_cardQuotationDiscount = ItemDiscountBinding.bind(cardQuotationDiscount);

      id = R.id.iv_quotation_add_customer;
      ImageView ivQuotationAddCustomer = ViewBindings.findChildViewById(rootView, id);
      if (ivQuotationAddCustomer == null) {
        break missingId;
      }

      id = R.id.llCustomerManageToolbar;
      LinearLayout llCustomerManageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerManageToolbar == null) {
        break missingId;
      }

      id = R.id.ll_quotation_add_customer;
      LinearLayout llQuotationAddCustomer = ViewBindings.findChildViewById(rootView, id);
      if (llQuotationAddCustomer == null) {
        break missingId;
      }

      id = R.id.ll_quotation_add_discount;
      LinearLayout llQuotationAddDiscount = ViewBindings.findChildViewById(rootView, id);
      if (llQuotationAddDiscount == null) {
        break missingId;
      }

      id = R.id.ll_quotation_add_product;
      LinearLayout llQuotationAddProduct = ViewBindings.findChildViewById(rootView, id);
      if (llQuotationAddProduct == null) {
        break missingId;
      }

      id = R.id.ll_quotation_add_terms;
      LinearLayout llQuotationAddTerms = ViewBindings.findChildViewById(rootView, id);
      if (llQuotationAddTerms == null) {
        break missingId;
      }

      id = R.id.ll_quotation_date;
      LinearLayout llQuotationDate = ViewBindings.findChildViewById(rootView, id);
      if (llQuotationDate == null) {
        break missingId;
      }

      id = R.id.ll_quotation_generate_quotation;
      TextView llQuotationGenerateQuotation = ViewBindings.findChildViewById(rootView, id);
      if (llQuotationGenerateQuotation == null) {
        break missingId;
      }

      id = R.id.ll_quotation_generate_quotation_button;
      LinearLayout llQuotationGenerateQuotationButton = ViewBindings.findChildViewById(rootView, id);
      if (llQuotationGenerateQuotationButton == null) {
        break missingId;
      }

      id = R.id.make_quotation_progress_layout;
      View makeQuotationProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (makeQuotationProgressLayout == null) {
        break missingId;
      }
      ProgressLayoutBinding binding_makeQuotationProgressLayout = ProgressLayoutBinding.bind(makeQuotationProgressLayout);

      // This local shares its name with the private field but holds the inner CoordinatorLayout.
      // The constructor call stores it in the public rootView field, while the outer view goes
      // into the private rootView_ field.
      id = R.id.root_view;
      CoordinatorLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.rv_quotation_product;
      RecyclerView rvQuotationProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvQuotationProduct == null) {
        break missingId;
      }

      id = R.id.rv_quotation_terms;
      RecyclerView rvQuotationTerms = ViewBindings.findChildViewById(rootView, id);
      if (rvQuotationTerms == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_make_quotation_title_label;
      TextView tvMakeQuotationTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeQuotationTitleLabel == null) {
        break missingId;
      }

      id = R.id.tv_quotation_amount_due;
      TextView tvQuotationAmountDue = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotationAmountDue == null) {
        break missingId;
      }

      id = R.id.tv_quotation_date;
      TextView tvQuotationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotationDate == null) {
        break missingId;
      }

      id = R.id.tv_quotation_no;
      TextView tvQuotationNo = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotationNo == null) {
        break missingId;
      }

      id = R.id.view_discount;
      View viewDiscount = ViewBindings.findChildViewById(rootView, id);
      if (viewDiscount == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout. Any other root type throws
      // a ClassCastException here even after every child was found.
      return new ActivityMakeQuotationBinding((RelativeLayout) rootView, binding_cardQuotationCustomerDetail,
          binding_cardQuotationDiscount, ivQuotationAddCustomer, llCustomerManageToolbar,
          llQuotationAddCustomer, llQuotationAddDiscount, llQuotationAddProduct,
          llQuotationAddTerms, llQuotationDate, llQuotationGenerateQuotation,
          llQuotationGenerateQuotationButton, binding_makeQuotationProgressLayout, rootView_,
          rvQuotationProduct, rvQuotationTerms, toolbar, tvMakeQuotationTitleLabel,
          tvQuotationAmountDue, tvQuotationDate, tvQuotationNo, viewDiscount);
    }
    // Reached only through a break. getResourceName turns the stored int id into its
    // package-qualified name, so a missing tv_quotation_no gives a message ending in
    // com.seldavik.gtc:id/tv_quotation_no.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
