/*
 * Binds an empty-calendar page whose root is a NestedScrollView containing a logo image, the tvAdd
 * RoundTextView and a hint text. inflate creates the root, optionally adds it to a parent, and
 * passes it to bind. bind looks up the children beneath the root in field order and builds the
 * binding only when all three exist. Callers then read the public final fields and getRoot.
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

import net.csdn.roundview.RoundTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class PageEmptyCalendarBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivTextLogo;

  @NonNull
  public final RoundTextView tvAdd;

  @NonNull
  public final TextView tvHint;

  private PageEmptyCalendarBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivTextLogo, @NonNull RoundTextView tvAdd, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.ivTextLogo = ivTextLogo;
    this.tvAdd = tvAdd;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEmptyCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEmptyCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root afterwards keeps bind's input the layout
    // root rather than the parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.pageEmptyCalendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEmptyCalendarBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = ViewResIds.ivTextLogo;
      // findChildViewById searches only beneath rootView, so the root's own ID never counts as a
      // match.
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

      // Reached only when every lookup returned non-null, which is what keeps the NonNull fields
      // honest.
      return new PageEmptyCalendarBinding((NestedScrollView) rootView, ivTextLogo, tvAdd, tvHint);
    }
    // If ivTextLogo is missing, the later lookups never run and id still holds
    // ViewResIds.ivTextLogo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
