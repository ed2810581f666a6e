package com.seldavik.gtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.joooonho.SelectableRoundedImageView;
import com.seldavik.gtc.R;

/**
 * Data-binding base for the add-category layout; the generated subclass supplies the view
 * references.
 */
public abstract class FragmentAddCategoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCategoryAdd;

  @NonNull
  public final TextView btnCategoryRemove;

  @NonNull
  public final TextView btnCategoryUpdate;

  @NonNull
  public final EditText etCategoryDiscount;

  @NonNull
  public final EditText etCategoryName;

  @NonNull
  public final SelectableRoundedImageView ivCategoryImage;

  @NonNull
  public final LinearLayout llCategoryEdit;

  @NonNull
  public final TextView tvCategoryDiscountError;

  @NonNull
  public final TextView tvCategoryNameError;

  /**
   * The view arguments come in alphabetical field order, which the subclass must match when
   * reading its bindings array.
   */
  protected FragmentAddCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCategoryAdd, TextView btnCategoryRemove, TextView btnCategoryUpdate,
      EditText etCategoryDiscount, EditText etCategoryName,
      SelectableRoundedImageView ivCategoryImage, LinearLayout llCategoryEdit,
      TextView tvCategoryDiscountError, TextView tvCategoryNameError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCategoryAdd = btnCategoryAdd;
    this.btnCategoryRemove = btnCategoryRemove;
    this.btnCategoryUpdate = btnCategoryUpdate;
    this.etCategoryDiscount = etCategoryDiscount;
    this.etCategoryName = etCategoryName;
    this.ivCategoryImage = ivCategoryImage;
    this.llCategoryEdit = llCategoryEdit;
    this.tvCategoryDiscountError = tvCategoryDiscountError;
    this.tvCategoryNameError = tvCategoryNameError;
  }

  @NonNull
  public static FragmentAddCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so adapters set on DataBindingUtil apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the given data binding component, which provides the binding
   * adapters and conversions. The overloads without a component pass the default one.
   *
   * @param inflater The LayoutInflater used to inflate the View
   * @param root The parent ViewGroup into which the inflated View will be attached
   * @param attachToRoot If true, the inflated View will be attached as a child of root
   * @param component The data binding component used to generate the View hierarchy
   * @return The binding instance for the inflated layout
   */
  @NonNull
  @Deprecated
  public static FragmentAddCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal creates the matching subclass for this layout id, so the result can be cast
    // to this type.
    return ViewDataBinding.<FragmentAddCategoryBinding>inflateInternal(inflater, R.layout.fragment_add_category, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout without a parent, using the given data binding component, which
   * provides the binding adapters and conversions.
   *
   * @param inflater The LayoutInflater used to inflate the View
   * @param component The data binding component used to generate the View hierarchy
   * @return The binding instance for the inflated layout
   */
  @NonNull
  @Deprecated
  public static FragmentAddCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the view's layout params are not taken from any
    // parent.
    return ViewDataBinding.<FragmentAddCategoryBinding>inflateInternal(inflater, R.layout.fragment_add_category, null, false, component);
  }

  @NonNull
  public static FragmentAddCategoryBinding bind(@NonNull View view) {
    // Uses the default component for an already inflated view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view of this layout, using the given data binding component,
   * which provides the binding adapters and conversions.
   *
   * @param view The View in a layout that was inflated from the associated layout resource
   * @param component The data binding component used to generate the View hierarchy
   * @return The binding instance for the given View
   */
  @NonNull
  @Deprecated
  public static FragmentAddCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id must match the view's layout, or the cast to this type fails.
    return (FragmentAddCategoryBinding)bind(component, view, R.layout.fragment_add_category);
  }
}
