/*
 * Binds LayoutIds.layoutDialogCardAction1 to typed fields. inflate creates the tree and calls
 * bind, which checks twenty children by id in field order and takes the root itself as layout.
 * bind then passes all twenty-one views plus the root to the private constructor. The holder only
 * stores references. A failed lookup aborts with a NullPointerException that names the first
 * missing id, and a view of the wrong class fails with ClassCastException.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fendato.days.common.ui.AnimatedNumberTextView;

import net.csdn.roundview.RoundTextView;
import net.csdn.roundview.RoundView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class DialogCardAction1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ivNext, ivPrevious and ivTop are the first three lookups in bind, so a layout lacking any of
   * them fails before the root is cast.
   */
  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ConstraintLayout layout;

  /**
   * Found by id below the root, so unlike layout it is a nested ConstraintLayout, not the root.
   */
  @NonNull
  public final ConstraintLayout layoutCount;

  @NonNull
  public final LinearLayout layoutFunArchive;

  @NonNull
  public final LinearLayout layoutFunDelete;

  @NonNull
  public final LinearLayout layoutFunEdit;

  @NonNull
  public final LinearLayout layoutFunHide;

  @NonNull
  public final LinearLayout layoutFunTop;

  @NonNull
  public final LinearLayout layoutSetCover;

  /**
   * Declared as plain View, so any view class under ViewResIds.line passes binding.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RoundView topBar;

  @NonNull
  public final TextView tvArchive;

  /**
   * Declared as the project's AnimatedNumberTextView, as is tvCount2; a plain TextView under
   * either id fails the assignment in bind.
   */
  @NonNull
  public final AnimatedNumberTextView tvCount1;

  @NonNull
  public final AnimatedNumberTextView tvCount2;

  @NonNull
  public final TextView tvHint1;

  @NonNull
  public final TextView tvHint2;

  /**
   * Typed as RoundTextView, while the other text fields here are TextView or
   * AnimatedNumberTextView.
   */
  @NonNull
  public final RoundTextView tvPremiumLabel;

  @NonNull
  public final TextView tvSafe;

  @NonNull
  public final TextView tvTop;

  private DialogCardAction1Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNext,
      @NonNull ImageView ivPrevious, @NonNull ImageView ivTop, @NonNull ConstraintLayout layout,
      @NonNull ConstraintLayout layoutCount, @NonNull LinearLayout layoutFunArchive,
      @NonNull LinearLayout layoutFunDelete, @NonNull LinearLayout layoutFunEdit,
      @NonNull LinearLayout layoutFunHide, @NonNull LinearLayout layoutFunTop,
      @NonNull LinearLayout layoutSetCover, @NonNull View line, @NonNull RoundView topBar,
      @NonNull TextView tvArchive, @NonNull AnimatedNumberTextView tvCount1,
      @NonNull AnimatedNumberTextView tvCount2, @NonNull TextView tvHint1,
      @NonNull TextView tvHint2, @NonNull RoundTextView tvPremiumLabel, @NonNull TextView tvSafe,
      @NonNull TextView tvTop) {
    // Arguments are positional and many share the TextView or LinearLayout type, so swapping two
    // at the call in bind would still compile and cross the fields; keep the call in parameter
    // order.
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.ivTop = ivTop;
    this.layout = layout;
    this.layoutCount = layoutCount;
    this.layoutFunArchive = layoutFunArchive;
    this.layoutFunDelete = layoutFunDelete;
    this.layoutFunEdit = layoutFunEdit;
    this.layoutFunHide = layoutFunHide;
    this.layoutFunTop = layoutFunTop;
    this.layoutSetCover = layoutSetCover;
    this.line = line;
    this.topBar = topBar;
    this.tvArchive = tvArchive;
    this.tvCount1 = tvCount1;
    this.tvCount2 = tvCount2;
    this.tvHint1 = tvHint1;
    this.tvHint2 = tvHint2;
    this.tvPremiumLabel = tvPremiumLabel;
    this.tvSafe = tvSafe;
    this.tvTop = tvTop;
  }

  /**
   * Narrows the return type to ConstraintLayout; the same instance is also held in layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardAction1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardAction1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. A non-null parent still sets
    // layout params and is required when attachToParent is true.
    View root = inflater.inflate(LayoutIds.layoutDialogCardAction1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return DialogCardAction1Binding.bind(root);
  }

  @NonNull
  public static DialogCardAction1Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Checks run from ivNext to tvTop, matching the constructor's order. When several children are
    // absent only the earliest one is reported, for example ivPrevious when ivPrevious and tvTop
    // are both missing.
    missingId: {
      id = ViewResIds.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = ViewResIds.ivPrevious;
      ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = ViewResIds.ivTop;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      // The child search does not match the root, so layout is the cast root. This cast runs after
      // the three image lookups, so a wrong root type surfaces only once ivNext, ivPrevious and
      // ivTop were found.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewResIds.layoutCount;
      // A view under this id that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout layoutCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutCount == null) {
        break missingId;
      }

      id = ViewResIds.layoutFunArchive;
      LinearLayout layoutFunArchive = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunArchive == null) {
        break missingId;
      }

      id = ViewResIds.layoutFunDelete;
      LinearLayout layoutFunDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunDelete == null) {
        break missingId;
      }

      id = ViewResIds.layoutFunEdit;
      LinearLayout layoutFunEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunEdit == null) {
        break missingId;
      }

      id = ViewResIds.layoutFunHide;
      LinearLayout layoutFunHide = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunHide == null) {
        break missingId;
      }

      id = ViewResIds.layoutFunTop;
      LinearLayout layoutFunTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunTop == null) {
        break missingId;
      }

      id = ViewResIds.layoutSetCover;
      LinearLayout layoutSetCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetCover == null) {
        break missingId;
      }

      id = ViewResIds.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      id = ViewResIds.tvCount1;
      // The unchecked result is cast at this assignment, so the id must point to an
      // AnimatedNumberTextView.
      AnimatedNumberTextView tvCount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCount1 == null) {
        break missingId;
      }

      id = ViewResIds.tvCount2;
      AnimatedNumberTextView tvCount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCount2 == null) {
        break missingId;
      }

      id = ViewResIds.tvHint1;
      TextView tvHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint1 == null) {
        break missingId;
      }

      id = ViewResIds.tvHint2;
      TextView tvHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint2 == null) {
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

      id = ViewResIds.tvTop;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // rootView and layout receive the same object, cast twice.
      return new DialogCardAction1Binding((ConstraintLayout) rootView, ivNext, ivPrevious, ivTop,
          layout, layoutCount, layoutFunArchive, layoutFunDelete, layoutFunEdit, layoutFunHide,
          layoutFunTop, layoutSetCover, line, topBar, tvArchive, tvCount1, tvCount2, tvHint1,
          tvHint2, tvPremiumLabel, tvSafe, tvTop);
    }
    // id holds the value set just before the failing lookup, for example ViewResIds.tvSafe if
    // every view up to tvPremiumLabel was found and tvSafe was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
