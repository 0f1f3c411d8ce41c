/*
 * Binds the views of LayoutIds.layoutDialogAccountBind to typed fields. inflate creates the tree
 * and calls bind, which checks five children by id. bind uses the root itself, cast to
 * ConstraintLayout, for both rootView and the layout field. Only bind calls the private
 * constructor, so a holder exists only once all five children were found.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class DialogAccountBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Same object as rootView and getRoot(), not a separate child view.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout layoutFunDelete;

  @NonNull
  public final LinearLayout layoutFunEdit;

  @NonNull
  public final LinearLayout layoutFunShared;

  @NonNull
  public final TextView tvTitle;

  private DialogAccountBindBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout layout, @NonNull LinearLayout layoutFunDelete,
      @NonNull LinearLayout layoutFunEdit, @NonNull LinearLayout layoutFunShared,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layout = layout;
    this.layoutFunDelete = layoutFunDelete;
    this.layoutFunEdit = layoutFunEdit;
    this.layoutFunShared = layoutFunShared;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is done by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.layoutDialogAccountBind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return DialogAccountBindBinding.bind(root);
  }

  @NonNull
  public static DialogAccountBindBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = ViewResIds.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, since the child search only examines views
      // below the root; no id is set for it, so it can never be the one reported missing.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewResIds.layoutFunDelete;
      LinearLayout layoutFunDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunDelete == null) {
        break missingId;
      }

      id = ViewResIds.layoutFunEdit;
      LinearLayout layoutFunEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunEdit == null) {
        break missingId;
      }

      id = ViewResIds.layoutFunShared;
      LinearLayout layoutFunShared = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunShared == null) {
        break missingId;
      }

      id = ViewResIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and layout are cast from the same view, so both fields share one instance.
      return new DialogAccountBindBinding((ConstraintLayout) rootView, ivClose, layout,
          layoutFunDelete, layoutFunEdit, layoutFunShared, tvTitle);
    }
    // id still holds the value set just before the failed lookup, for example
    // ViewResIds.layoutFunEdit when only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
