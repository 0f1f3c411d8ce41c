/*
 * Binds one member row: a ConstraintLayout with an avatar, a remove icon and two text views.
 * inflate builds it from LayoutIds.layoutItemSharedMembers and hands the root to bind. bind
 * resolves all four children and stores them in public final fields. Any missing child ends
 * construction with a NullPointerException that names the first absent id.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class ItemSharedMembersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ShapeableImageView rather than ImageView. The view under viewIdIvAvatar must be that
   * class, or bind fails with ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public static ItemSharedMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSharedMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated against parent but never attached by the inflater. It is added with
    // addView only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(LayoutIds.layoutItemSharedMembers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemSharedMembersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivRemove, @NonNull TextView tvUserId,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivRemove = ivRemove;
    this.tvUserId = tvUserId;
    this.tvUsername = tvUsername;
  }

  @NonNull
  public static ItemSharedMembersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the order avatar, remove, user id, username. For example, with ivRemove and
    // tvUsername both missing, id is viewIdIvRemove at the break, so only that one is reported.
    missingId: {
      id = ViewResIds.viewIdIvAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ViewResIds.viewIdIvRemove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = ViewResIds.viewIdTvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = ViewResIds.viewIdTvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Runs only once all four children are found. The cast then requires the root itself to be a
      // ConstraintLayout.
      return new ItemSharedMembersBinding((ConstraintLayout) rootView, ivAvatar, ivRemove, tvUserId,
          tvUsername);
    }
    // getResourceName maps the int id to package:type/entry. It throws Resources.NotFoundException
    // if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
