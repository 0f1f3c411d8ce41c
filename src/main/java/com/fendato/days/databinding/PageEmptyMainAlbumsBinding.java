/*
 * Binds an empty main-albums layout whose ConstraintLayout root holds a logo image, a
 * RecyclerView, the tvAdd RoundTextView and a hint text. The inflate overloads create the root and
 * hand it to bind, which resolves the four children in the order ivTextLogo, recyclerView, tvAdd,
 * tvHint. It builds the binding only when all four are found. The first missing child ends the
 * lookup, and its resource name goes into the thrown NullPointerException. The RecyclerView is
 * only exposed as a field, not configured here.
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
import androidx.recyclerview.widget.RecyclerView;

import net.csdn.roundview.RoundTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class PageEmptyMainAlbumsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTextLogo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RoundTextView tvAdd;

  @NonNull
  public final TextView tvHint;

  private PageEmptyMainAlbumsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTextLogo, @NonNull RecyclerView recyclerView,
      @NonNull RoundTextView tvAdd, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.ivTextLogo = ivTextLogo;
    this.recyclerView = recyclerView;
    this.tvAdd = tvAdd;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEmptyMainAlbumsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEmptyMainAlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the layout root, not parent, and that
    // root is what bind must receive. The optional addView then attaches it and needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.pageEmptyMainAlbums, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEmptyMainAlbumsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // id is overwritten before every lookup, so its value after a break identifies the missing
      // child.
      id = ViewResIds.ivTextLogo;
      ImageView ivTextLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTextLogo == null) {
        break missingId;
      }

      id = ViewResIds.recyclerView;
      // The RecyclerView is required like the others, so a layout without it fails binding even if
      // the remaining views exist.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // Reached only when all four lookups succeeded. The root cast can still throw
      // ClassCastException if the root is not a ConstraintLayout.
      return new PageEmptyMainAlbumsBinding((ConstraintLayout) rootView, ivTextLogo, recyclerView,
          tvAdd, tvHint);
    }
    // Example: with ivTextLogo and recyclerView found but tvAdd absent, tvHint is never searched
    // and the message names ViewResIds.tvAdd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
