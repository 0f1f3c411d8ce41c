/*
 * Binds an empty-card layout rooted in a ConstraintLayout that holds a logo image, the tvAdd
 * RoundTextView and a hint text. The inflate overloads produce the root and forward it to bind.
 * bind finds each child beneath the root and returns a binding only when all three are present.
 * Otherwise it throws a NullPointerException naming the first absent ID.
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

public final class PageEmptyCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTextLogo;

  @NonNull
  public final RoundTextView tvAdd;

  @NonNull
  public final TextView tvHint;

  private PageEmptyCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTextLogo,
      @NonNull RoundTextView tvAdd, @NonNull TextView tvHint) {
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
  public static PageEmptyCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEmptyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent straight to the inflater would make it return parent instead of the
    // root, so attaching is done with addView after inflation.
    View root = inflater.inflate(LayoutIds.pageEmptyCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEmptyCardBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // The lookup order decides which ID is reported when several are missing: the first in
      // ivTextLogo, tvAdd, tvHint order wins.
      id = ViewResIds.ivTextLogo;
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

      // A root that is not a ConstraintLayout fails this cast with ClassCastException even though
      // every child was found.
      return new PageEmptyCardBinding((ConstraintLayout) rootView, ivTextLogo, tvAdd, tvHint);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
