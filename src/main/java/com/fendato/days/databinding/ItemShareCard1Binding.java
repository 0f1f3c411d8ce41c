/*
 * Binds one share-card layout to typed fields. inflate builds the view tree from
 * LayoutIds.layoutItemShareCard1 and passes its root to bind. bind finds five required TextViews
 * under that root and stores them in public final fields. Callers that already hold an inflated
 * tree can call bind directly, as long as the root is a ConstraintLayout that contains every
 * required id.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class ItemShareCard1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDaysNum;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvHint1;

  @NonNull
  public final TextView tvTimeTarget;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static ItemShareCard1Binding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null here, so no layout params are built for the root. Any layout_* attributes
    // on the XML root are dropped until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareCard1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always unattached, and the root is added by hand afterwards, so bind always
    // gets the inflated root and not the parent. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(LayoutIds.layoutItemShareCard1, parent, false);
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

  private ItemShareCard1Binding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDaysNum,
      @NonNull TextView tvHint, @NonNull TextView tvHint1, @NonNull TextView tvTimeTarget,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvDaysNum = tvDaysNum;
    this.tvHint = tvHint;
    this.tvHint1 = tvHint1;
    this.tvTimeTarget = tvTimeTarget;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemShareCard1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, and id is overwritten before each one. If several views are
    // absent, only the first missing one is reported. For example, with tvHint1 and tvTitle both
    // missing, the block exits while id still holds viewIdTvHint1.
    missingId: {
      id = ViewResIds.viewIdTvDaysNum;
      TextView tvDaysNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysNum == null) {
        break missingId;
      }

      id = ViewResIds.viewIdTvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = ViewResIds.viewIdTvHint1;
      TextView tvHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint1 == null) {
        break missingId;
      }

      id = ViewResIds.viewIdTvTimeTarget;
      TextView tvTimeTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTarget == null) {
        break missingId;
      }

      id = ViewResIds.viewIdTvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast throws ClassCastException if the
      // view given to bind is not a ConstraintLayout.
      return new ItemShareCard1Binding((ConstraintLayout) rootView, tvDaysNum, tvHint, tvHint1,
          tvTimeTarget, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the exception
    // names the missing view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
