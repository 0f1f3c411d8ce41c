/*
 * Holds typed references to the root and five child views of a dialog layout, among them a
 * RecyclerView. inflate creates the tree from LayoutIds.layoutDialogColorPicker and passes the
 * root to bind. bind checks each child in order and builds the instance only when all are present.
 * Otherwise it throws NullPointerException naming the first missing id. The public layout field
 * and getRoot hold the same ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.csdn.roundview.RoundTextView;
import net.csdn.roundview.RoundView;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class DialogColorPickerBinding implements ViewBinding {
  /**
   * Same object as layout, and only getRoot exposes it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RecyclerView materialColorRV;

  @NonNull
  public final RoundView topBar;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final RoundTextView tvSave;

  private DialogColorPickerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout layout, @NonNull RecyclerView materialColorRV,
      @NonNull RoundView topBar, @NonNull TextView tvDialogTitle, @NonNull RoundTextView tvSave) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layout = layout;
    this.materialColorRV = materialColorRV;
    this.topBar = topBar;
    this.tvDialogTitle = tvDialogTitle;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params, and attaching is handled separately below.
    View root = inflater.inflate(LayoutIds.layoutDialogColorPicker, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorPickerBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      id = ViewResIds.ivClose;
      // findChildViewById searches below rootView. The typed assignment casts the result, so a
      // view of the wrong type throws ClassCastException.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Runs after the ivClose lookup, so a non-ConstraintLayout root fails here only if ivClose
      // was found.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewResIds.materialColorRV;
      // Only the RecyclerView's presence is checked here; nothing in this class sets an adapter or
      // layout manager on it.
      RecyclerView materialColorRV = ViewBindings.findChildViewById(rootView, id);
      if (materialColorRV == null) {
        break missingId;
      }

      id = ViewResIds.topBar;
      RoundView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = ViewResIds.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = ViewResIds.tvSave;
      RoundTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new DialogColorPickerBinding((ConstraintLayout) rootView, ivClose, layout,
          materialColorRV, topBar, tvDialogTitle, tvSave);
    }
    // For example, if both topBar and tvSave are missing, the message names topBar, since the
    // checks stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
