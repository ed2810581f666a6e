/*
 * Gives typed access to the change-password screen's fields, error labels, toolbar and an included
 * progress layout. inflate builds the layout detached, optionally adds it to a parent, and passes
 * the root to bind. bind finds each required child by id in a fixed order, wraps the included
 * progress view in its own ProgressLayoutBinding, and builds the holder only if every lookup
 * succeeds; otherwise it throws with the first missing view's resource name.
 */
package com.seldavik.gtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldavik.gtc.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final Button btnPasswordSubmit;

  @NonNull
  public final ProgressLayoutBinding changePasswordProgressLayout;

  @NonNull
  public final CoordinatorLayout clChangePassword;

  @NonNull
  public final EditText etPasswordConfirmPass;

  @NonNull
  public final EditText etPasswordNewPass;

  @NonNull
  public final ImageView imageForgotPassIcon;

  @NonNull
  public final LinearLayout llChangePasswordToolbar;

  @NonNull
  public final LinearLayout llPasswordConfirmPass;

  @NonNull
  public final LinearLayout llPasswordNewPass;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView textForgotPassDescription;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPasswordConfirmPassError;

  @NonNull
  public final TextView tvPasswordNewPassError;

  private ActivityChangePasswordBinding(@NonNull RelativeLayout rootView_,
      @NonNull Button btnPasswordSubmit,
      @NonNull ProgressLayoutBinding changePasswordProgressLayout,
      @NonNull CoordinatorLayout clChangePassword, @NonNull EditText etPasswordConfirmPass,
      @NonNull EditText etPasswordNewPass, @NonNull ImageView imageForgotPassIcon,
      @NonNull LinearLayout llChangePasswordToolbar, @NonNull LinearLayout llPasswordConfirmPass,
      @NonNull LinearLayout llPasswordNewPass, @NonNull RelativeLayout rootView,
      @NonNull TextView textForgotPassDescription, @NonNull Toolbar toolbar,
      @NonNull TextView tvPasswordConfirmPassError, @NonNull TextView tvPasswordNewPassError) {
    this.rootView_ = rootView_;
    this.btnPasswordSubmit = btnPasswordSubmit;
    this.changePasswordProgressLayout = changePasswordProgressLayout;
    this.clChangePassword = clChangePassword;
    this.etPasswordConfirmPass = etPasswordConfirmPass;
    this.etPasswordNewPass = etPasswordNewPass;
    this.imageForgotPassIcon = imageForgotPassIcon;
    this.llChangePasswordToolbar = llChangePasswordToolbar;
    this.llPasswordConfirmPass = llPasswordConfirmPass;
    this.llPasswordNewPass = llPasswordNewPass;
    this.rootView = rootView;
    this.textForgotPassDescription = textForgotPassDescription;
    this.toolbar = toolbar;
    this.tvPasswordConfirmPassError = tvPasswordConfirmPassError;
    this.tvPasswordNewPassError = tvPasswordNewPassError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than the parent, which bind
    // needs; attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing view's id in
    // the order below; if toolbar and tvPasswordNewPassError are both absent, toolbar is reported.
    missingId: {
      id = R.id.btn_password_submit;
      Button btnPasswordSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnPasswordSubmit == null) {
        break missingId;
      }

      id = R.id.change_password_progress_layout;
      View changePasswordProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordProgressLayout == null) {
        break missingId;
      }
      // The included view is null-checked first, then wrapped before the remaining lookups run.
      ProgressLayoutBinding binding_changePasswordProgressLayout = ProgressLayoutBinding.bind(changePasswordProgressLayout);

      id = R.id.cl_change_password;
      CoordinatorLayout clChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (clChangePassword == null) {
        break missingId;
      }

      id = R.id.et_password_confirm_pass;
      EditText etPasswordConfirmPass = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordConfirmPass == null) {
        break missingId;
      }

      id = R.id.et_password_new_pass;
      EditText etPasswordNewPass = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordNewPass == null) {
        break missingId;
      }

      id = R.id.imageForgotPassIcon;
      ImageView imageForgotPassIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageForgotPassIcon == null) {
        break missingId;
      }

      id = R.id.ll_change_password_toolbar;
      LinearLayout llChangePasswordToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llChangePasswordToolbar == null) {
        break missingId;
      }

      id = R.id.ll_password_confirm_pass;
      LinearLayout llPasswordConfirmPass = ViewBindings.findChildViewById(rootView, id);
      if (llPasswordConfirmPass == null) {
        break missingId;
      }

      id = R.id.ll_password_new_pass;
      LinearLayout llPasswordNewPass = ViewBindings.findChildViewById(rootView, id);
      if (llPasswordNewPass == null) {
        break missingId;
      }

      // No lookup is needed since the root is the view passed in; a root that is not a
      // RelativeLayout throws ClassCastException here, after the earlier lookups have already
      // succeeded.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.textForgotPassDescription;
      TextView textForgotPassDescription = ViewBindings.findChildViewById(rootView, id);
      if (textForgotPassDescription == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_password_confirm_pass_error;
      TextView tvPasswordConfirmPassError = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordConfirmPassError == null) {
        break missingId;
      }

      id = R.id.tv_password_new_pass_error;
      TextView tvPasswordNewPassError = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordNewPassError == null) {
        break missingId;
      }

      // Both root parameters receive the same RelativeLayout: the first becomes rootView_ for
      // getRoot, the eleventh the public rootView.
      return new ActivityChangePasswordBinding((RelativeLayout) rootView, btnPasswordSubmit,
          binding_changePasswordProgressLayout, clChangePassword, etPasswordConfirmPass,
          etPasswordNewPass, imageForgotPassIcon, llChangePasswordToolbar, llPasswordConfirmPass,
          llPasswordNewPass, rootView_, textForgotPassDescription, toolbar,
          tvPasswordConfirmPassError, tvPasswordNewPassError);
    }
    // Only reached by a break: turns the saved id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
