/*
 * Declares typed fields for the quotation detail layout and the factory methods that produce them
 * through the data-binding library. The inflate overloads call ViewDataBinding.inflateInternal
 * with R.layout.fragment_quotation_detail, and bind goes through ViewDataBinding.bind with the
 * same id. When no component is given, DataBindingUtil.getDefaultComponent() is supplied. The
 * subclass FragmentQuotationDetailBindingImpl fills the fifteen view fields from slots found while
 * mapping the inflated tree and passes a local field count of zero.
 */
package com.seldavik.gtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.seldavik.gtc.R;
import com.seldavik.gtc.ui.AutoResizeTextView;

public abstract class FragmentQuotationDetailBinding extends ViewDataBinding {

  @NonNull
  public final TextView appName;

  @NonNull
  public final CoordinatorLayout clQuotationDetail;

  @NonNull
  public final ImageView ivQuotationEditQuotation;

  @NonNull
  public final ImageView ivQuotationPdfView;

  /**
   * This is the one field taken from a tagged slot (index 2) rather than an id-mapped one.
   * FragmentQuotationDetailBindingImpl clears its tag right after construction.
   */
  @NonNull
  public final LinearLayout llCustomerDetail;

  @NonNull
  public final RecyclerView rvQuotationDetailFollowUp;

  @NonNull
  public final TextView tvAddFollowUpDetail;

  @NonNull
  public final TextView tvQuotationDetailCustomerAddress;

  @NonNull
  public final TextView tvQuotationDetailCustomerCompany;

  @NonNull
  public final TextView tvQuotationDetailCustomerContactNo;

  @NonNull
  public final TextView tvQuotationDetailCustomerEmail;

  @NonNull
  public final TextView tvQuotationDetailCustomerName;

  @NonNull
  public final TextView tvQuotationDetailQuotationDate;

  /**
   * Declared as the project's AutoResizeTextView rather than TextView, so the view in slot 9 must
   * be that class, or the cast in FragmentQuotationDetailBindingImpl fails.
   */
  @NonNull
  public final AutoResizeTextView tvQuotationDetailQuotationNo;

  @NonNull
  public final TextView tvQuotationFollowUpDetailLabel;

  /**
   * The argument order must match the order in which FragmentQuotationDetailBindingImpl passes its
   * cast slots. Many neighbours are TextViews, so a swap would still compile. The constructor only
   * stores the views, assigning each field exactly once.
   */
  protected FragmentQuotationDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView appName, CoordinatorLayout clQuotationDetail,
      ImageView ivQuotationEditQuotation, ImageView ivQuotationPdfView,
      LinearLayout llCustomerDetail, RecyclerView rvQuotationDetailFollowUp,
      TextView tvAddFollowUpDetail, TextView tvQuotationDetailCustomerAddress,
      TextView tvQuotationDetailCustomerCompany, TextView tvQuotationDetailCustomerContactNo,
      TextView tvQuotationDetailCustomerEmail, TextView tvQuotationDetailCustomerName,
      TextView tvQuotationDetailQuotationDate, AutoResizeTextView tvQuotationDetailQuotationNo,
      TextView tvQuotationFollowUpDetailLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appName = appName;
    this.clQuotationDetail = clQuotationDetail;
    this.ivQuotationEditQuotation = ivQuotationEditQuotation;
    this.ivQuotationPdfView = ivQuotationPdfView;
    this.llCustomerDetail = llCustomerDetail;
    this.rvQuotationDetailFollowUp = rvQuotationDetailFollowUp;
    this.tvAddFollowUpDetail = tvAddFollowUpDetail;
    this.tvQuotationDetailCustomerAddress = tvQuotationDetailCustomerAddress;
    this.tvQuotationDetailCustomerCompany = tvQuotationDetailCustomerCompany;
    this.tvQuotationDetailCustomerContactNo = tvQuotationDetailCustomerContactNo;
    this.tvQuotationDetailCustomerEmail = tvQuotationDetailCustomerEmail;
    this.tvQuotationDetailCustomerName = tvQuotationDetailCustomerName;
    this.tvQuotationDetailQuotationDate = tvQuotationDetailQuotationDate;
    this.tvQuotationDetailQuotationNo = tvQuotationDetailQuotationNo;
    this.tvQuotationFollowUpDetailLabel = tvQuotationFollowUpDetailLabel;
  }

  @NonNull
  public static FragmentQuotationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers without a custom DataBindingComponent reach the same
    // inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.seldavik.gtc.R.layout.fragment_quotation_detail, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentQuotationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through, so with true the inflated layout is added to root as part of
    // inflation.
    return ViewDataBinding.<FragmentQuotationDetailBinding>inflateInternal(inflater, R.layout.fragment_quotation_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQuotationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.seldavik.gtc.R.layout.fragment_quotation_detail, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentQuotationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the layout is inflated detached, and the caller is responsible for
    // adding getRoot() to a container.
    return ViewDataBinding.<FragmentQuotationDetailBinding>inflateInternal(inflater, R.layout.fragment_quotation_detail, null, false, component);
  }

  public static FragmentQuotationDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentQuotationDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because ViewDataBinding.bind picks the binding class registered for
    // R.layout.fragment_quotation_detail.
    return (FragmentQuotationDetailBinding)bind(component, view, R.layout.fragment_quotation_detail);
  }
}
