/*
 * Wraps a layout whose root view is itself a Button, exposing that one view both as the root and
 * as notifCount, with no child lookups.
 */
package com.seldavik.gtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seldavik.gtc.R;

public final class FeedUpdateCountBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button notifCount;

  private FeedUpdateCountBinding(@NonNull Button rootView, @NonNull Button notifCount) {
    this.rootView = rootView;
    this.notifCount = notifCount;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedUpdateCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedUpdateCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached through addView only when attachToParent is true; a null parent at that
    // point throws.
    View root = inflater.inflate(R.layout.feed_update_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedUpdateCountBinding bind(@NonNull View rootView) {
    // This explicit check fails with a NullPointerException naming rootView before any cast is
    // attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // notifCount and rootView end up as the same object; a root of any other type fails this cast
    // with ClassCastException.
    Button notifCount = (Button) rootView;

    return new FeedUpdateCountBinding((Button) rootView, notifCount);
  }
}
