/*
 * Holds typed references to the notification screen's views, inflated from
 * R.layout.activity_notification. Both inflate overloads inflate the layout and pass the result to
 * bind. bind resolves six ids in a fixed order and wraps the included progress layout in a
 * ProgressLayoutBinding. It builds the object only when all six are present; otherwise it throws a
 * NullPointerException naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldavik.gtc.R;

public final class ActivityNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llNotificationToolbar;

  @NonNull
  public final ProgressLayoutBinding notificationProgressLayout;

  @NonNull
  public final RecyclerView rvNotification;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNotificationEmptyNotification;

  /**
   * bind resolves this by the camel-case id R.id.tvProductToolbarTitle, unlike the snake-case ids
   * of the other views. The layout must use exactly that id or bind throws.
   */
  @NonNull
  public final TextView tvProductToolbarTitle;

  private ActivityNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llNotificationToolbar,
      @NonNull ProgressLayoutBinding notificationProgressLayout,
      @NonNull RecyclerView rvNotification, @NonNull Toolbar toolbar,
      @NonNull TextView tvNotificationEmptyNotification,
      @NonNull TextView tvProductToolbarTitle) {
    this.rootView = rootView;
    this.llNotificationToolbar = llNotificationToolbar;
    this.notificationProgressLayout = notificationProgressLayout;
    this.rvNotification = rvNotification;
    this.toolbar = toolbar;
    this.tvNotificationEmptyNotification = tvNotificationEmptyNotification;
    this.tvProductToolbarTitle = tvProductToolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while the view stays detached until the addView below.
    // Passing attachToParent true with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so on a break it identifies the view that was missing.
    // Lookups run top to bottom and stop at the first failure; if rv_notification and toolbar are
    // both absent, the message names rv_notification.
    missingId: {
      id = R.id.ll_notification_toolbar;
      LinearLayout llNotificationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llNotificationToolbar == null) {
        break missingId;
      }

      id = R.id.notification_progress_layout;
      View notificationProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationProgressLayout == null) {
        break missingId;
      }
      // Only the container view is checked here. Whether the included layout's own children exist
      // is left to ProgressLayoutBinding.bind, and any failure there surfaces from that call.
      ProgressLayoutBinding binding_notificationProgressLayout = ProgressLayoutBinding.bind(notificationProgressLayout);

      id = R.id.rv_notification;
      RecyclerView rvNotification = ViewBindings.findChildViewById(rootView, id);
      if (rvNotification == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_notification_empty_notification;
      TextView tvNotificationEmptyNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationEmptyNotification == null) {
        break missingId;
      }

      id = R.id.tvProductToolbarTitle;
      TextView tvProductToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductToolbarTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; otherwise a
      // ClassCastException is thrown after all six lookups succeeded.
      return new ActivityNotificationBinding((RelativeLayout) rootView, llNotificationToolbar,
          binding_notificationProgressLayout, rvNotification, toolbar,
          tvNotificationEmptyNotification, tvProductToolbarTitle);
    }
    // Converts the stored int id into its resource name so the exception message reads as a name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
