/*
 * Holds direct references to the password-updated dialog's back-to-login button, icon and
 * description text under a LinearLayout root. The inflate overloads inflate
 * dialog_password_updated and hand the result to bind. bind resolves the three children by id and
 * throws with the resource name of the first one it cannot find.
 */
package com.seldavik.gtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldavik.gtc.R;

public final class DialogPasswordUpdatedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDialogBackToLogin;

  @NonNull
  public final ImageView imageForgotPassIcon;

  @NonNull
  public final TextView textForgotPassDescription;

  private DialogPasswordUpdatedBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDialogBackToLogin, @NonNull ImageView imageForgotPassIcon,
      @NonNull TextView textForgotPassDescription) {
    this.rootView = rootView;
    this.btnDialogBackToLogin = btnDialogBackToLogin;
    this.imageForgotPassIcon = imageForgotPassIcon;
    this.textForgotPassDescription = textForgotPassDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPasswordUpdatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPasswordUpdatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. addView attaches the view when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_password_updated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPasswordUpdatedBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // A miss at any of the three lookups breaks to the throw with id left at that view. For
    // example, if only the icon is absent, the button lookup succeeds, the icon lookup fails, the
    // description is never searched, and the message names the imageForgotPassIcon id.
    missingId: {
      id = R.id.btn_dialog_back_to_login;
      Button btnDialogBackToLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogBackToLogin == null) {
        break missingId;
      }

      id = R.id.imageForgotPassIcon;
      ImageView imageForgotPassIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageForgotPassIcon == null) {
        break missingId;
      }

      id = R.id.textForgotPassDescription;
      TextView textForgotPassDescription = ViewBindings.findChildViewById(rootView, id);
      if (textForgotPassDescription == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new DialogPasswordUpdatedBinding((LinearLayout) rootView, btnDialogBackToLogin,
          imageForgotPassIcon, textForgotPassDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
