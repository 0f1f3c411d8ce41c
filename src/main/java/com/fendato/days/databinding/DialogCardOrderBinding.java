/*
 * Holds typed references to the root and the fourteen child views of one dialog layout. inflate
 * builds the tree from LayoutIds.layoutDialogCardOrder and passes the root to bind. bind checks
 * each required child in a fixed order and reaches the private constructor only when all of them
 * are present. A missing view ends in a NullPointerException whose message carries that view's
 * resource name. The root ConstraintLayout appears both as the private rootView behind getRoot and
 * as the public layout field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.csdn.roundview.RoundImageView;
import net.csdn.roundview.RoundView;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class DialogCardOrderBinding implements ViewBinding {
  /**
   * Same object as layout, and getRoot is its only reader.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheck1;

  @NonNull
  public final ImageView ivCheck2;

  @NonNull
  public final ImageView ivCheck3;

  @NonNull
  public final ImageView ivCheck4;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundImageView ivColorBefore;

  @NonNull
  public final RoundImageView ivColorFuture;

  @NonNull
  public final RoundImageView ivColorToday;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout layoutFunAll;

  @NonNull
  public final LinearLayout layoutFunBefore;

  @NonNull
  public final LinearLayout layoutFunFuture;

  @NonNull
  public final LinearLayout layoutFunToday;

  @NonNull
  public final RoundView topBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only caller, and it calls this only after all fourteen lookups have
   * returned views.
   */
  private DialogCardOrderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCheck1,
      @NonNull ImageView ivCheck2, @NonNull ImageView ivCheck3, @NonNull ImageView ivCheck4,
      @NonNull ImageView ivClose, @NonNull RoundImageView ivColorBefore,
      @NonNull RoundImageView ivColorFuture, @NonNull RoundImageView ivColorToday,
      @NonNull ConstraintLayout layout, @NonNull LinearLayout layoutFunAll,
      @NonNull LinearLayout layoutFunBefore, @NonNull LinearLayout layoutFunFuture,
      @NonNull LinearLayout layoutFunToday, @NonNull RoundView topBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCheck1 = ivCheck1;
    this.ivCheck2 = ivCheck2;
    this.ivCheck3 = ivCheck3;
    this.ivCheck4 = ivCheck4;
    this.ivClose = ivClose;
    this.ivColorBefore = ivColorBefore;
    this.ivColorFuture = ivColorFuture;
    this.ivColorToday = ivColorToday;
    this.layout = layout;
    this.layoutFunAll = layoutFunAll;
    this.layoutFunBefore = layoutFunBefore;
    this.layoutFunFuture = layoutFunFuture;
    this.layoutFunToday = layoutFunToday;
    this.topBar = topBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching is done separately below, so
    // bind always receives the freshly inflated root itself.
    View root = inflater.inflate(LayoutIds.layoutDialogCardOrder, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardOrderBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      id = ViewResIds.ivCheck1;
      // findChildViewById searches below rootView. Assigning its generic result to a typed local
      // casts it, so a view with this id but another type throws ClassCastException rather than
      // being reported as missing.
      ImageView ivCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck1 == null) {
        break missingId;
      }

      id = ViewResIds.ivCheck2;
      ImageView ivCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck2 == null) {
        break missingId;
      }

      id = ViewResIds.ivCheck3;
      ImageView ivCheck3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck3 == null) {
        break missingId;
      }

      id = ViewResIds.ivCheck4;
      ImageView ivCheck4 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck4 == null) {
        break missingId;
      }

      id = ViewResIds.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewResIds.ivColorBefore;
      RoundImageView ivColorBefore = ViewBindings.findChildViewById(rootView, id);
      if (ivColorBefore == null) {
        break missingId;
      }

      id = ViewResIds.ivColorFuture;
      RoundImageView ivColorFuture = ViewBindings.findChildViewById(rootView, id);
      if (ivColorFuture == null) {
        break missingId;
      }

      id = ViewResIds.ivColorToday;
      RoundImageView ivColorToday = ViewBindings.findChildViewById(rootView, id);
      if (ivColorToday == null) {
        break missingId;
      }

      // The cast comes after eight lookups. A root that is not a ConstraintLayout therefore fails
      // here with ClassCastException only when ivCheck1 through ivColorToday were all found first.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewResIds.layoutFunAll;
      LinearLayout layoutFunAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunAll == null) {
        break missingId;
      }

      id = ViewResIds.layoutFunBefore;
      LinearLayout layoutFunBefore = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunBefore == null) {
        break missingId;
      }

      id = ViewResIds.layoutFunFuture;
      LinearLayout layoutFunFuture = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunFuture == null) {
        break missingId;
      }

      id = ViewResIds.layoutFunToday;
      LinearLayout layoutFunToday = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunToday == null) {
        break missingId;
      }

      id = ViewResIds.topBar;
      RoundView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = ViewResIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting rootView again gives the same object that layout already holds, so getRoot and
      // layout always agree.
      return new DialogCardOrderBinding((ConstraintLayout) rootView, ivCheck1, ivCheck2, ivCheck3,
          ivCheck4, ivClose, ivColorBefore, ivColorFuture, ivColorToday, layout, layoutFunAll,
          layoutFunBefore, layoutFunFuture, layoutFunToday, topBar, tvTitle);
    }
    // The break leaves id at the failing lookup. For example, if ivCheck3 and tvTitle are both
    // missing, the check order stops at ivCheck3 and tvTitle is never tried, so only ivCheck3's
    // resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
