/*
 * Resolves the eleven child views of the LayoutIds.itemInteractiveNotif layout, whose root is a
 * CardView, into typed fields. Control flows from inflate into bind, or straight into bind when
 * the caller already holds a root view. bind checks each id in declaration order and builds the
 * binding only when every lookup succeeds. Otherwise it throws a NullPointerException that names
 * the first id that is absent. The instance holds no state beyond these view references, fixed at
 * construction.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import net.csdn.roundview.RoundImageView;
import net.csdn.roundview.RoundTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class ItemInteractiveNotifBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Found by ViewResIds.ivAvatar; the layout view must be a ShapeableImageView, or an instance of
   * a subclass, for the field assignment to hold.
   */
  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final RoundImageView ivCover;

  /**
   * A ConstraintLayout inside the card; its own children are still looked up from rootView, not
   * from this container.
   */
  @NonNull
  public final ConstraintLayout layoutData;

  @NonNull
  public final RoundTextView tvAgree;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final RoundTextView tvCancel;

  @NonNull
  public final RoundTextView tvResult;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RoundTextView tvUnread;

  @NonNull
  public final TextView tvUsername;

  /**
   * Private so only bind, after all eleven lookups pass, can create an instance; every public
   * field is then non-null.
   */
  private ItemInteractiveNotifBinding(@NonNull CardView rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull RoundImageView ivCover,
      @NonNull ConstraintLayout layoutData, @NonNull RoundTextView tvAgree, @NonNull TextView tvBody,
      @NonNull RoundTextView tvCancel, @NonNull RoundTextView tvResult, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull RoundTextView tvUnread, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.layoutData = layoutData;
    this.tvAgree = tvAgree;
    this.tvBody = tvBody;
    this.tvCancel = tvCancel;
    this.tvResult = tvResult;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUnread = tvUnread;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInteractiveNotifBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInteractiveNotifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false so the inflater returns the layout root itself rather than parent; a
    // requested attach is done by addView below and needs parent to be non-null.
    View root = inflater.inflate(LayoutIds.itemInteractiveNotif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractiveNotifBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups run ivAvatar, ivCover, layoutData, tvAgree, tvBody, tvCancel, tvResult, tvTime,
    // tvTitle, tvUnread, tvUsername. If tvAgree and tvUsername are both absent, the break at
    // tvAgree leaves id set to it, and later lookups never run.
    missingId: {
      id = ViewResIds.ivAvatar;
      // findChildViewById searches below rootView's direct children and returns null when rootView
      // is not a ViewGroup, which would make this first check fail.
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ViewResIds.ivCover;
      RoundImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewResIds.layoutData;
      ConstraintLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      id = ViewResIds.tvAgree;
      RoundTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = ViewResIds.tvBody;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = ViewResIds.tvCancel;
      RoundTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewResIds.tvResult;
      RoundTextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = ViewResIds.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = ViewResIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewResIds.tvUnread;
      RoundTextView tvUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvUnread == null) {
        break missingId;
      }

      id = ViewResIds.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other root throws
      // ClassCastException.
      return new ItemInteractiveNotifBinding((CardView) rootView, ivAvatar, ivCover, layoutData,
          tvAgree, tvBody, tvCancel, tvResult, tvTime, tvTitle, tvUnread, tvUsername);
    }
    // Only a break reaches this point; the resource name makes the exception text readable instead
    // of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
