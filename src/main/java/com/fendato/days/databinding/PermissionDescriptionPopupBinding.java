/*
 * Binds a FrameLayout-rooted layout containing one required TextView, kept in a public final field
 * next to the root that getRoot returns. inflate creates the tree and then calls bind. bind finds
 * the TextView by ID below the root and casts the root. A missing TextView raises a
 * NullPointerException with the resource name.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewResIds;

@SuppressWarnings("unused")
public final class PermissionDescriptionPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvPermissionDescriptionMessage;

  @NonNull
  public static PermissionDescriptionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("unused")
  public static PermissionDescriptionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.permissionDescriptionPopup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup throws with the root already added to parent.
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private PermissionDescriptionPopupBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvPermissionDescriptionMessage) {
    this.rootView = rootView;
    this.tvPermissionDescriptionMessage = tvPermissionDescriptionMessage;
  }

  @NonNull
  @SuppressWarnings("unused")
  public static PermissionDescriptionPopupBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = ViewResIds.tvPermissionDescriptionMessage;
      TextView tvPermissionDescriptionMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionDescriptionMessage == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other view type throws
      // ClassCastException here.
      return new PermissionDescriptionPopupBinding((FrameLayout) rootView,
          tvPermissionDescriptionMessage);
    }
    // getResourceName returns the full package:type/entry name for the ID held when the block was
    // left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
