/*
 * Binds a card-top empty-state layout whose root is a ConstraintLayout holding a logo image, the
 * tvAdd RoundTextView and a hint text. Both inflate overloads end in bind, and bind can also be
 * called on a root inflated elsewhere. It resolves the three children in declared order and throws
 * on the first one absent. The binding keeps the root and children in final fields for the caller
 * to read.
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

import net.csdn.roundview.RoundTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class PageEmptyCardTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTextLogo;

  @NonNull
  public final RoundTextView tvAdd;

  @NonNull
  public final TextView tvHint;

  private PageEmptyCardTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTextLogo, @NonNull RoundTextView tvAdd, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.ivTextLogo = ivTextLogo;
    this.tvAdd = tvAdd;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEmptyCardTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root detached, so callers add it to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEmptyCardTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params during inflation. addView below does the
    // attaching, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.pageEmptyCardTop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEmptyCardTopBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // Each step stores its ID in id before searching, so a break leaves id pointing at the view
      // that could not be found.
      id = ViewResIds.ivTextLogo;
      // A match of the wrong class is not treated as missing; the cast throws ClassCastException
      // instead.
      ImageView ivTextLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTextLogo == null) {
        break missingId;
      }

      id = ViewResIds.tvAdd;
      RoundTextView tvAdd = (RoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = ViewResIds.tvHint;
      TextView tvHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      return new PageEmptyCardTopBinding((ConstraintLayout) rootView, ivTextLogo, tvAdd, tvHint);
    }
    // Example: with ivTextLogo and tvAdd present but tvHint absent, id is ViewResIds.tvHint and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
