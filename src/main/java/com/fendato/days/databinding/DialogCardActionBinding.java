/*
 * Holds typed references to the views of one dialog layout, so callers can reach them without
 * doing their own lookups. Both inflate methods build the view tree from
 * LayoutIds.layoutDialogCardAction and pass its root to bind. bind looks up each required child by
 * its ViewResIds id and calls the private constructor only after every lookup succeeds. The root
 * ConstraintLayout is stored twice, as the private rootView that getRoot returns and as the public
 * layout field, and both hold the same object.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.csdn.roundview.RoundTextView;
import net.csdn.roundview.RoundView;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class DialogCardActionBinding implements ViewBinding {
  /**
   * Same object as layout, and only getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout layoutFunArchive;

  @NonNull
  public final LinearLayout layoutFunDelete;

  @NonNull
  public final LinearLayout layoutFunHide;

  @NonNull
  public final RoundView topBar;

  @NonNull
  public final TextView tvArchive;

  @NonNull
  public final RoundTextView tvPremiumLabel;

  @NonNull
  public final TextView tvSafe;

  /**
   * Private, so every instance comes from bind after all nine views have been found non-null.
   */
  private DialogCardActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull LinearLayout layoutFunArchive,
      @NonNull LinearLayout layoutFunDelete, @NonNull LinearLayout layoutFunHide,
      @NonNull RoundView topBar, @NonNull TextView tvArchive,
      @NonNull RoundTextView tvPremiumLabel, @NonNull TextView tvSafe) {
    this.rootView = rootView;
    this.layout = layout;
    this.layoutFunArchive = layoutFunArchive;
    this.layoutFunDelete = layoutFunDelete;
    this.layoutFunHide = layoutFunHide;
    this.topBar = topBar;
    this.tvArchive = tvArchive;
    this.tvPremiumLabel = tvPremiumLabel;
    this.tvSafe = tvSafe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent from which to build layout params for the
    // root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params for that parent's type. Attaching stays
    // off here and is done by hand below, so bind receives the same root either way.
    View root = inflater.inflate(LayoutIds.layoutDialogCardAction, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardActionBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      // If the root is not a ConstraintLayout, this cast throws ClassCastException before any
      // child is looked up.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewResIds.layoutFunArchive;
      // findChildViewById searches the views under rootView. Its generic result is cast on
      // assignment, so a view with this id but another type throws ClassCastException instead of
      // taking the break.
      LinearLayout layoutFunArchive = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunArchive == null) {
        break missingId;
      }

      id = ViewResIds.layoutFunDelete;
      LinearLayout layoutFunDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunDelete == null) {
        break missingId;
      }

      id = ViewResIds.layoutFunHide;
      LinearLayout layoutFunHide = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunHide == null) {
        break missingId;
      }

      id = ViewResIds.topBar;
      RoundView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = ViewResIds.tvArchive;
      TextView tvArchive = ViewBindings.findChildViewById(rootView, id);
      if (tvArchive == null) {
        break missingId;
      }

      id = ViewResIds.tvPremiumLabel;
      RoundTextView tvPremiumLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumLabel == null) {
        break missingId;
      }

      id = ViewResIds.tvSafe;
      TextView tvSafe = ViewBindings.findChildViewById(rootView, id);
      if (tvSafe == null) {
        break missingId;
      }

      return new DialogCardActionBinding((ConstraintLayout) rootView, layout, layoutFunArchive,
          layoutFunDelete, layoutFunHide, topBar, tvArchive, tvPremiumLabel, tvSafe);
    }
    // id still holds the last id tried, so the message names the first missing view in check
    // order. For example, if both tvArchive and tvSafe are missing, the message names tvArchive,
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
