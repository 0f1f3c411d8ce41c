/*
 * Binds dialog_qr to typed fields: three ImageViews, a RoundImageView, two ConstraintLayouts, a
 * RoundView bar, five TextViews and a RoundTextView. The inflate overloads produce or attach the
 * root and pass it to bind, which can also be called on an existing root. bind resolves twelve
 * child ids in a fixed order and casts the root into layout along the way. It constructs an
 * instance only when all twelve are present, and otherwise throws naming the first missing id.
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

import net.csdn.roundview.RoundImageView;
import net.csdn.roundview.RoundTextView;
import net.csdn.roundview.RoundView;

import app.res.LayoutIds;
import app.res.ViewResIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogQrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundImageView ivCover;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivQr;

  /**
   * Same object as rootView, obtained by a cast; layoutCapture below is a separate view found by
   * id.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * A ConstraintLayout distinct from layout. Since the lookup skips the root itself,
   * layout_capture has to sit on a descendant.
   */
  @NonNull
  public final ConstraintLayout layoutCapture;

  @NonNull
  public final RoundView topBar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLogo;

  @NonNull
  public final RoundTextView tvSave;

  /**
   * Bound from tv_title, a different id from tv_dialog_title, so the two fields refer to different
   * views.
   */
  @NonNull
  public final TextView tvTitle;

  private DialogQrBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull RoundImageView ivCover, @NonNull ImageView ivLogo, @NonNull ImageView ivQr,
      @NonNull ConstraintLayout layout, @NonNull ConstraintLayout layoutCapture,
      @NonNull RoundView topBar, @NonNull TextView tvDescription, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvHint, @NonNull TextView tvLogo, @NonNull RoundTextView tvSave,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.ivLogo = ivLogo;
    this.ivQr = ivQr;
    this.layout = layout;
    this.layoutCapture = layoutCapture;
    this.topBar = topBar;
    this.tvDescription = tvDescription;
    this.tvDialogTitle = tvDialogTitle;
    this.tvHint = tvHint;
    this.tvLogo = tvLogo;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root comes back detached with no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards keeps the returned view equal to the inflated
    // root; passing true to inflate would return parent instead.
    View root = inflater.inflate(LayoutIds.dialog_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it holds the id that came back null.
    int id;
    missingId: {
      id = ViewResIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewResIds.iv_cover;
      RoundImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewResIds.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = ViewResIds.iv_qr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      // Runs after four image lookups; a root of the wrong type then throws ClassCastException,
      // not the missing-id error.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewResIds.layout_capture;
      ConstraintLayout layoutCapture = ViewBindings.findChildViewById(rootView, id);
      if (layoutCapture == null) {
        break missingId;
      }

      id = ViewResIds.top_bar;
      RoundView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = ViewResIds.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = ViewResIds.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = ViewResIds.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = ViewResIds.tv_logo;
      TextView tvLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvLogo == null) {
        break missingId;
      }

      id = ViewResIds.tv_save;
      RoundTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = ViewResIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several parameters share a
      // type, so a swap would still compile and bind the wrong view.
      return new DialogQrBinding((ConstraintLayout) rootView, ivClose, ivCover, ivLogo, ivQr, layout,
          layoutCapture, topBar, tvDescription, tvDialogTitle, tvHint, tvLogo, tvSave, tvTitle);
    }
    // Example: a layout lacking iv_qr passes the first three checks, breaks at the fourth, and the
    // message ends in ":id/iv_qr".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
