/*
 * Binds the second share-card layout. inflate builds the tree from LayoutIds.layoutItemShareCard2
 * and hands the root to bind. bind resolves seven required children, including an image view and a
 * RoundView, and stores them in public final fields. bind also accepts a tree inflated elsewhere,
 * provided its root is a ConstraintLayout that holds all seven ids.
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

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class ItemShareCard2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so callers must cast before using any image-specific methods.
   */
  @NonNull
  public final View ivImage;

  @NonNull
  public final TextView tvDaysNum;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvHint1;

  @NonNull
  public final TextView tvTimeTarget;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the RoundView found under viewIdViewColor. The lookup result is assigned to this type,
   * so a view of another class under that id fails with ClassCastException in bind.
   */
  @NonNull
  public final RoundView viewColor;

  @NonNull
  public static ItemShareCard2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareCard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root by hand if asked. This means bind always
    // receives the card root. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.layoutItemShareCard2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemShareCard2Binding(@NonNull ConstraintLayout rootView, @NonNull View ivImage,
      @NonNull TextView tvDaysNum, @NonNull TextView tvHint, @NonNull TextView tvHint1,
      @NonNull TextView tvTimeTarget, @NonNull TextView tvTitle, @NonNull RoundView viewColor) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvDaysNum = tvDaysNum;
    this.tvHint = tvHint;
    this.tvHint1 = tvHint1;
    this.tvTimeTarget = tvTimeTarget;
    this.tvTitle = tvTitle;
    this.viewColor = viewColor;
  }

  @NonNull
  public static ItemShareCard2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The seven lookups run from ivImage to viewColor. id always holds the id of the lookup in
    // progress, so the exception names the earliest missing view. For example, if only
    // tvTimeTarget and viewColor are absent, the message names tvTimeTarget's id.
    missingId: {
      id = ViewResIds.viewIdIvImage;
      View ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = ViewResIds.viewIdTvDaysNum;
      TextView tvDaysNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysNum == null) {
        break missingId;
      }

      id = ViewResIds.viewIdTvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = ViewResIds.viewIdTvHint1;
      TextView tvHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint1 == null) {
        break missingId;
      }

      id = ViewResIds.viewIdTvTimeTarget;
      TextView tvTimeTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTarget == null) {
        break missingId;
      }

      id = ViewResIds.viewIdTvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewResIds.viewIdViewColor;
      RoundView viewColor = ViewBindings.findChildViewById(rootView, id);
      if (viewColor == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout. Any other root class
      // throws ClassCastException here rather than the missing-view exception.
      return new ItemShareCard2Binding((ConstraintLayout) rootView, ivImage, tvDaysNum, tvHint,
          tvHint1, tvTimeTarget, tvTitle, viewColor);
    }
    // getResourceName gives the readable package:type/entry name for the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
