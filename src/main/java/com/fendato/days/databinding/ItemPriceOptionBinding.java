/*
 * Binds the five child views of the LayoutIds.itemPriceOption layout, under a ConstraintLayout
 * root, to typed fields. Callers use inflate to build the layout, which hands the root to bind, or
 * call bind on an existing root. bind checks each id in turn and throws naming the first one it
 * cannot find; otherwise it returns a binding whose fields are all non-null.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.csdn.roundview.RoundView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class ItemPriceOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be a RoundView, or a subclass of it, in the layout; it is looked up by
   * ViewResIds.bottomView.
   */
  @NonNull
  public final RoundView bottomView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvHintBottom;

  @NonNull
  public final TextView tvHintTop;

  @NonNull
  public final TextView tvName;

  /**
   * Private so bind is the only creator, and only once all five lookups pass.
   */
  private ItemPriceOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundView bottomView, @NonNull TextView tvAmount, @NonNull TextView tvHintBottom,
      @NonNull TextView tvHintTop, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.tvAmount = tvAmount;
    this.tvHintBottom = tvHintBottom;
    this.tvHintTop = tvHintTop;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPriceOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so no container resolves the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriceOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; a requested attach goes through addView below and requires a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.itemPriceOption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPriceOptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Order is bottomView, tvAmount, tvHintBottom, tvHintTop, tvOptionName; if tvHintBottom and
    // tvOptionName are both absent, the message reports tvHintBottom.
    missingId: {
      id = ViewResIds.bottomView;
      // findChildViewById yields null when rootView is not a ViewGroup, so such a root fails this
      // first check.
      RoundView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = ViewResIds.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = ViewResIds.tvHintBottom;
      TextView tvHintBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvHintBottom == null) {
        break missingId;
      }

      id = ViewResIds.tvHintTop;
      TextView tvHintTop = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTop == null) {
        break missingId;
      }

      // The field tvName is filled from the id tvOptionName; this pairing must survive any rename.
      id = ViewResIds.tvOptionName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, or this cast throws ClassCastException.
      return new ItemPriceOptionBinding((ConstraintLayout) rootView, bottomView, tvAmount,
          tvHintBottom, tvHintTop, tvName);
    }
    // getResourceName gives the readable name of the id from the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
