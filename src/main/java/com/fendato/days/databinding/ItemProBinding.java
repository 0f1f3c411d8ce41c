/*
 * Gives typed access to the description and title TextViews of the LayoutIds.itemPro layout, whose
 * root is a ConstraintLayout. inflate builds the layout and passes the root to bind, which finds
 * both children or throws naming the first id that is absent.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class ItemProBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so instances come only from bind, with both text views already found.
   */
  private ItemProBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, so it returns the root itself; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(LayoutIds.itemPro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // tvDescription is looked up before tvTitle; with both absent, the message names
    // tvDescription.
    missingId: {
      id = ViewResIds.tvDescription;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself.
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = ViewResIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout.
      return new ItemProBinding((ConstraintLayout) rootView, tvDescription, tvTitle);
    }
    // Reached only by a break; the id is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
