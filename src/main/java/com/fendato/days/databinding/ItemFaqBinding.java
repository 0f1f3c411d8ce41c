/*
 * Holds the children of the itemFaq layout, a ConstraintLayout with one ImageView and two
 * TextViews, for direct field access. inflate creates the layout and defers to bind, which
 * resolves the three ids in order and throws naming the first one absent.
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

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class ItemFaqBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final ImageView ivArrow;

  public final TextView tvHint;

  public final TextView tvQuestion;

  private ItemFaqBinding(ConstraintLayout rootView, ImageView ivArrow,
      TextView tvHint, TextView tvQuestion) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvHint = tvHint;
    this.tvQuestion = tvQuestion;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemFaqBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Layout params come from parent without the inflater attaching the view. attachToParent true
   * requires a non-null parent.
   */
  public static ItemFaqBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.itemFaq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFaqBinding bind(View rootView) {
    int id;
    // Breaking out skips the return. For example, with ivArrow present and tvHint missing, id is
    // ViewResIds.tvHint when the message is built.
    missingId: {
      id = ViewResIds.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = ViewResIds.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = ViewResIds.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // The cast fails unless the root is a ConstraintLayout.
      return new ItemFaqBinding((ConstraintLayout) rootView, ivArrow, tvHint, tvQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
