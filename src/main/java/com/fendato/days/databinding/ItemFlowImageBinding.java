/*
 * Binds the itemFlowImage layout, a ConstraintLayout containing a RoundImageView and a
 * RoundTextView, so callers use two final fields instead of lookups. inflate builds the tree and
 * calls bind, which requires both children.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.csdn.roundview.RoundImageView;
import net.csdn.roundview.RoundTextView;

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class ItemFlowImageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RoundImageView ivImage;

  public final RoundTextView tvIndex;

  private ItemFlowImageBinding(ConstraintLayout rootView,
      RoundImageView ivImage, RoundTextView tvIndex) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvIndex = tvIndex;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemFlowImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent for layout params but attaches nothing. Attachment happens here on
   * request and needs a non-null parent.
   */
  public static ItemFlowImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.itemFlowImage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFlowImageBinding bind(View rootView) {
    int id;
    // ivImage is checked first. If it is missing, the break leaves id on it and tvIndex is not
    // looked up, so the error names ivImage.
    missingId: {
      id = ViewResIds.ivImage;
      RoundImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = ViewResIds.tvIndex;
      RoundTextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new ItemFlowImageBinding((ConstraintLayout) rootView, ivImage, tvIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
