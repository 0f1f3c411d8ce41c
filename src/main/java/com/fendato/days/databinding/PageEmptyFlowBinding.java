/*
 * Binds an empty-flow page whose NestedScrollView root holds only a logo image and a hint text.
 * The inflate overloads build the root and pass it to bind. bind requires both children beneath
 * the root and otherwise throws a NullPointerException naming the missing ID.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class PageEmptyFlowBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivTextLogo;

  @NonNull
  public final TextView tvHint;

  private PageEmptyFlowBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivTextLogo,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.ivTextLogo = ivTextLogo;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEmptyFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEmptyFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation keeps root as the inflated layout root, which bind needs. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(LayoutIds.pageEmptyFlow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEmptyFlowBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // There are two lookups, ivTextLogo then tvHint, so if both views are missing only
      // ivTextLogo is reported.
      id = ViewResIds.ivTextLogo;
      ImageView ivTextLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTextLogo == null) {
        break missingId;
      }

      id = ViewResIds.tvHint;
      TextView tvHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a NestedScrollView surfaces as
      // ClassCastException only once both children exist.
      return new PageEmptyFlowBinding((NestedScrollView) rootView, ivTextLogo, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
