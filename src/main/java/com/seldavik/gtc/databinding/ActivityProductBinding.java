/*
 * Binds the product screen's toolbar row, title and progress overlay from
 * R.layout.activity_product. Both inflate overloads end in bind. bind checks four ids in order and
 * returns an instance only when all of them resolve. Otherwise it throws a NullPointerException
 * carrying the resource name of the first missing id.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldavik.gtc.R;

public final class ActivityProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llProductToolbar;

  /**
   * Binding object for the included progress layout, not the container view itself. Its root is
   * the view found under product_progress_layout.
   */
  @NonNull
  public final ProgressLayoutBinding productProgressLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvProductToolbarTitle;

  private ActivityProductBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llProductToolbar,
      @NonNull ProgressLayoutBinding productProgressLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvProductToolbarTitle) {
    this.rootView = rootView;
    this.llProductToolbar = llProductToolbar;
    this.productProgressLayout = productProgressLayout;
    this.toolbar = toolbar;
    this.tvProductToolbarTitle = tvProductToolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent's layout params but never attaches here; addView does that when
    // attachToParent is true, and then a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id is set before every lookup, so the break target knows which one failed. If both
    // toolbar and tv_product_toolbar_title are missing, the break after toolbar fires first, so
    // the exception names toolbar.
    missingId: {
      id = R.id.ll_product_toolbar;
      LinearLayout llProductToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llProductToolbar == null) {
        break missingId;
      }

      id = R.id.product_progress_layout;
      View productProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (productProgressLayout == null) {
        break missingId;
      }
      ProgressLayoutBinding binding_productProgressLayout = ProgressLayoutBinding.bind(productProgressLayout);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_product_toolbar_title;
      TextView tvProductToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductToolbarTitle == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout at the top of the layout and throws a
      // ClassCastException otherwise.
      return new ActivityProductBinding((RelativeLayout) rootView, llProductToolbar,
          binding_productProgressLayout, toolbar, tvProductToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
