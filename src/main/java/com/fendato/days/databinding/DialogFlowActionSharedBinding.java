/*
 * Binds the dialog_flow_action_shared layout to typed fields: a ConstraintLayout root, an avatar
 * image, three LinearLayout rows, a RoundView bar, a RoundTextView and two TextViews. Both inflate
 * overloads funnel into bind, which looks up seven child ids in a fixed order, from iv_avatar to
 * tv_username. It returns an instance only when all of them resolve. The first absent id stops the
 * lookups and becomes the message of a NullPointerException, so later ids are never checked in
 * that call.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import net.csdn.roundview.RoundTextView;
import net.csdn.roundview.RoundView;

import app.res.LayoutIds;
import app.res.ViewResIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogFlowActionSharedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout layoutFunDelete;

  @NonNull
  public final LinearLayout layoutFunEdit;

  @NonNull
  public final LinearLayout layoutFunShare;

  @NonNull
  public final RoundView topBar;

  /**
   * Declared as RoundTextView, so the view under tv_shared must be that class or a subclass, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundTextView tvShared;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvUsername;

  private DialogFlowActionSharedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull ConstraintLayout layout,
      @NonNull LinearLayout layoutFunDelete, @NonNull LinearLayout layoutFunEdit,
      @NonNull LinearLayout layoutFunShare, @NonNull RoundView topBar,
      @NonNull RoundTextView tvShared, @NonNull TextView tvTitle1, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.layout = layout;
    this.layoutFunDelete = layoutFunDelete;
    this.layoutFunEdit = layoutFunEdit;
    this.layoutFunShare = layoutFunShare;
    this.topBar = topBar;
    this.tvShared = tvShared;
    this.tvTitle1 = tvTitle1;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFlowActionSharedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached with no parent, leaving the caller to place getRoot in a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFlowActionSharedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only supplies layout params here. Attaching is deferred to addView so
    // the inflated root, not the parent, is what gets bound.
    View root = inflater.inflate(LayoutIds.dialog_flow_action_shared, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFlowActionSharedBinding bind(@NonNull View rootView) {
    int id;
    // Every break out of this labelled block lands on the throw below, with id still set to the
    // lookup that failed.
    missingId: {
      id = ViewResIds.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Not an id lookup, so it cannot break the block; a root of another type throws
      // ClassCastException instead.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewResIds.layout_fun_delete;
      LinearLayout layoutFunDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunDelete == null) {
        break missingId;
      }

      id = ViewResIds.layout_fun_edit;
      LinearLayout layoutFunEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunEdit == null) {
        break missingId;
      }

      id = ViewResIds.layout_fun_share;
      LinearLayout layoutFunShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunShare == null) {
        break missingId;
      }

      id = ViewResIds.top_bar;
      RoundView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = ViewResIds.tv_shared;
      RoundTextView tvShared = ViewBindings.findChildViewById(rootView, id);
      if (tvShared == null) {
        break missingId;
      }

      id = ViewResIds.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = ViewResIds.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      return new DialogFlowActionSharedBinding((ConstraintLayout) rootView, ivAvatar, layout,
          layoutFunDelete, layoutFunEdit, layoutFunShare, topBar, tvShared, tvTitle1, tvUsername);
    }
    // getResourceName turns the int id into a "package:id/name" string, for example one ending in
    // ":id/tv_shared". An id unknown to these resources would throw Resources.NotFoundException
    // instead of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
