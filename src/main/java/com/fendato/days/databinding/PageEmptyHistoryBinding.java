/*
 * Binds an empty-history layout rooted in a ConstraintLayout that holds a logo image and a hint
 * text. Either inflate overload creates the root and forwards it to bind. bind looks up both
 * children beneath the root and either returns a binding holding them or throws on the first one
 * missing.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class PageEmptyHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTextLogo;

  @NonNull
  public final TextView tvHint;

  private PageEmptyHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTextLogo, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.ivTextLogo = ivTextLogo;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEmptyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns the binding of a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEmptyHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent for layout params only. The root is attached by addView afterwards,
    // which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(LayoutIds.pageEmptyHistory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEmptyHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // id tracks the lookup in progress so the code after the block can name whichever view was
      // absent.
      id = ViewResIds.ivTextLogo;
      ImageView ivTextLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTextLogo == null) {
        break missingId;
      }

      id = ViewResIds.tvHint;
      // If tvHint is the only view missing, ivTextLogo's lookup has already succeeded and id now
      // holds ViewResIds.tvHint.
      TextView tvHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      return new PageEmptyHistoryBinding((ConstraintLayout) rootView, ivTextLogo, tvHint);
    }
    // Runs only after a break, because a successful bind has already returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
