/*
 * Gives typed access to five child views of the LayoutIds.itemHistoryDay layout, whose root is a
 * ConstraintLayout. inflate builds the layout and hands the root to bind. bind resolves each child
 * by id in turn and either constructs the binding or throws for the first id it cannot find.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.csdn.roundview.RoundTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class ItemHistoryDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView tvCategory;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYear;

  /**
   * Typed as plain View, so whatever view carries ViewResIds.view is accepted; no narrower cast is
   * applied to it.
   */
  @NonNull
  public final View view;

  /**
   * Private so instances exist only after bind has found all five children.
   */
  private ItemHistoryDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView tvCategory, @NonNull TextView tvContent, @NonNull TextView tvTitle,
      @NonNull TextView tvYear, @NonNull View view) {
    this.rootView = rootView;
    this.tvCategory = tvCategory;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvYear = tvYear;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses false for attach so parent only shapes the layout params; attaching is
    // done by hand below and needs a non-null parent when requested.
    View root = inflater.inflate(LayoutIds.itemHistoryDay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryDayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Order is tvCategory, tvContent, tvTitle, tvYear, view; with tvContent and view both absent,
    // the message names only tvContent.
    missingId: {
      id = ViewResIds.tvCategory;
      RoundTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = ViewResIds.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewResIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewResIds.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = ViewResIds.view;
      // A View target type means any view class with this id passes this check.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemHistoryDayBinding((ConstraintLayout) rootView, tvCategory, tvContent, tvTitle,
          tvYear, view);
    }
    // getResourceName can only name ids known to rootView's resources; the name is appended to a
    // fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
