/*
 * Maps the itemFlow layout, a ConstraintLayout holding a FlexboxLayout, an ImageView and four
 * TextViews, onto final fields of a binding. A binding is created by inflate followed by bind, or
 * by bind alone on an already-inflated view. bind looks up all six ids before constructing, so a
 * returned binding never has a null field.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class ItemFlowBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * A flexbox container from the Google flexbox library. The binding only holds the reference and
   * adds no children to it.
   */
  public final FlexboxLayout flexContainer;

  public final ImageView ivMore;

  public final TextView tvDescription;

  public final TextView tvExpand;

  public final TextView tvTimeMonth;

  public final TextView tvTimeYear;

  private ItemFlowBinding(ConstraintLayout rootView,
      FlexboxLayout flexContainer, ImageView ivMore,
      TextView tvDescription, TextView tvExpand, TextView tvTimeMonth,
      TextView tvTimeYear) {
    this.rootView = rootView;
    this.flexContainer = flexContainer;
    this.ivMore = ivMore;
    this.tvDescription = tvDescription;
    this.tvExpand = tvExpand;
    this.tvTimeMonth = tvTimeMonth;
    this.tvTimeYear = tvTimeYear;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemFlowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent lends layout params to the inflated root. The root is attached only when attachToParent
   * is true, which needs parent to be non-null.
   */
  public static ItemFlowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.itemFlow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFlowBinding bind(View rootView) {
    int id;
    // Lookups stop at the first null and jump to the throw with id still on that view. If tvExpand
    // is absent, tvTimeMonth and tvTimeYear are never checked and the message names tvExpand.
    missingId: {
      id = ViewResIds.flexContainer;
      FlexboxLayout flexContainer = ViewBindings.findChildViewById(rootView, id);
      if (flexContainer == null) {
        break missingId;
      }

      id = ViewResIds.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = ViewResIds.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = ViewResIds.tvExpand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = ViewResIds.tvTimeMonth;
      TextView tvTimeMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeMonth == null) {
        break missingId;
      }

      id = ViewResIds.tvTimeYear;
      TextView tvTimeYear = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeYear == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemFlowBinding((ConstraintLayout) rootView, flexContainer, ivMore, tvDescription,
          tvExpand, tvTimeMonth, tvTimeYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
