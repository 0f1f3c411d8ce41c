/*
 * Binds the dialog layout referenced by LayoutIds.dialogSharedPermissions to typed fields. inflate
 * builds the view tree, and bind walks that tree, finds each required child by its ViewResIds id
 * and passes them all to the private constructor. Every field is final, so each instance stays
 * fixed once built. Callers either inflate through this class or hand an already inflated root to
 * bind. Both paths run the same lookups and raise the same error when a child is missing.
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

import net.csdn.roundview.RoundView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class DialogSharedPermissionsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives and stores it here, so this is the same
   * object as layout.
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
  public final ImageView ivClose;

  /**
   * Not looked up by id: bind fills it by casting the root, so layout and getRoot() return one
   * object.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout layoutFunType1;

  @NonNull
  public final LinearLayout layoutFunType2;

  @NonNull
  public final LinearLayout layoutFunType3;

  @NonNull
  public final RoundView topBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already rejected a null for every child
   * argument.
   */
  private DialogSharedPermissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCheck1, @NonNull ImageView ivCheck2, @NonNull ImageView ivCheck3,
      @NonNull ImageView ivClose, @NonNull ConstraintLayout layout,
      @NonNull LinearLayout layoutFunType1, @NonNull LinearLayout layoutFunType2,
      @NonNull LinearLayout layoutFunType3, @NonNull RoundView topBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCheck1 = ivCheck1;
    this.ivCheck2 = ivCheck2;
    this.ivCheck3 = ivCheck3;
    this.ivClose = ivClose;
    this.layout = layout;
    this.layoutFunType1 = layoutFunType1;
    this.layoutFunType2 = layoutFunType2;
    this.layoutFunType3 = layoutFunType3;
    this.topBar = topBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSharedPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSharedPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params, and attaching is always false here.
    // Attaching happens below, so bind sees the same root either way. If attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(LayoutIds.dialogSharedPermissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSharedPermissionsBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out to the error below.
    int id;
    // The labeled block lets any failed lookup jump past the return to the error path, with id
    // still holding the id that failed. Lookups run in the order below, so if ivCheck2 and tvTitle
    // are both absent, ivCheck2 is reported.
    missingId: {
      id = ViewResIds.ivCheck1;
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

      id = ViewResIds.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a ConstraintLayout. This runs
      // after the four image lookups and before the three row lookups.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewResIds.layoutFunType1;
      LinearLayout layoutFunType1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunType1 == null) {
        break missingId;
      }

      id = ViewResIds.layoutFunType2;
      LinearLayout layoutFunType2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunType2 == null) {
        break missingId;
      }

      id = ViewResIds.layoutFunType3;
      LinearLayout layoutFunType3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunType3 == null) {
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

      return new DialogSharedPermissionsBinding((ConstraintLayout) rootView, ivCheck1, ivCheck2,
          ivCheck3, ivClose, layout, layoutFunType1, layoutFunType2, layoutFunType3, topBar,
          tvTitle);
    }
    // Resolves the failed id to its full package:type/entry resource name for the message, so the
    // error names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
