/*
 * Keeps typed, non-null references to the six child views of the LayoutIds.itemFont layout, so
 * callers do not repeat id lookups. A caller gets an instance from inflate, which builds the
 * layout and passes its root to bind, or from bind directly with a root it already has. bind looks
 * up each required child in a fixed order and either builds the binding or throws, naming the
 * first id it could not find.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import net.csdn.roundview.RoundTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class ItemFontBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardItem;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvFontText;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RoundTextView tvPremiumLabel;

  /**
   * Private, so bind is the only place an instance is made, and it calls this only after every
   * child was found; each field is therefore non-null for the binding's whole life.
   */
  private ItemFontBinding(@NonNull LinearLayout rootView, @NonNull CardView cardItem,
      @NonNull ImageView ivCheck, @NonNull ImageView ivCover, @NonNull TextView tvFontText,
      @NonNull TextView tvName, @NonNull RoundTextView tvPremiumLabel) {
    this.rootView = rootView;
    this.cardItem = cardItem;
    this.ivCheck = ivCheck;
    this.ivCover = ivCover;
    this.tvFontText = tvFontText;
    this.tvName = tvName;
    this.tvPremiumLabel = tvPremiumLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFontBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root's layout params from the layout are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but always false lets the inflater size layout params for parent without
    // adding the view; the add happens below only on request. A true attachToParent needs a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(LayoutIds.itemFont, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFontBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups run cardItem, ivCheck, ivCover, tvFontText, tvFontName, tvPremiumLabel. If ivCheck
    // and tvFontText are both absent, id still holds ivCheck's value at the break, so only that
    // one is reported.
    missingId: {
      id = ViewResIds.cardItem;
      // findChildViewById searches the subtrees of rootView's children, not rootView itself, and
      // yields null when rootView is not a ViewGroup.
      CardView cardItem = ViewBindings.findChildViewById(rootView, id);
      if (cardItem == null) {
        break missingId;
      }

      id = ViewResIds.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = ViewResIds.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewResIds.tvFontText;
      TextView tvFontText = ViewBindings.findChildViewById(rootView, id);
      if (tvFontText == null) {
        break missingId;
      }

      // The field tvName is filled from the id tvFontName; renaming either side must keep this
      // pairing.
      id = ViewResIds.tvFontName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ViewResIds.tvPremiumLabel;
      RoundTextView tvPremiumLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumLabel == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemFontBinding((LinearLayout) rootView, cardItem, ivCheck, ivCover, tvFontText,
          tvName, tvPremiumLabel);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
