/*
 * Builds a typed holder for the views of LayoutIds.layoutCustomDialogConfirmCheck. inflate creates
 * the tree and calls bind, which looks up eight required children by id below the root and passes
 * them, with the root, to the private constructor. bind can also be called directly on a tree
 * inflated elsewhere from the same layout. A returned holder has every field set, and any missing
 * child aborts binding with a NullPointerException.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.csdn.roundview.RoundLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class CustomDialogConfirmCheckBinding implements ViewBinding {
  /**
   * Private so callers reach the root through getRoot; it is the view bind received, cast to
   * RoundLinearLayout.
   */
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCheckText;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View xpopupDivider1;

  @NonNull
  public final View xpopupDivider2;

  private CustomDialogConfirmCheckBinding(@NonNull RoundLinearLayout rootView,
      @NonNull CheckBox checkbox, @NonNull TextView tvCancel, @NonNull TextView tvCheckText,
      @NonNull TextView tvConfirm, @NonNull TextView tvContent, @NonNull TextView tvTitle,
      @NonNull View xpopupDivider1, @NonNull View xpopupDivider2) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.tvCancel = tvCancel;
    this.tvCheckText = tvCheckText;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.xpopupDivider1 = xpopupDivider1;
    this.xpopupDivider2 = xpopupDivider2;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogConfirmCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogConfirmCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layoutCustomDialogConfirmCheck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return CustomDialogConfirmCheckBinding.bind(root);
  }

  @NonNull
  public static CustomDialogConfirmCheckBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Lookups run in field order and stop at the first failure, so with both checkbox and tvTitle
    // absent only the checkbox id is reported.
    missingId: {
      id = ViewResIds.checkbox;
      // A view under this id of a type other than CheckBox throws ClassCastException at this
      // assignment.
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = ViewResIds.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewResIds.tvCheckText;
      TextView tvCheckText = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckText == null) {
        break missingId;
      }

      id = ViewResIds.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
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

      id = ViewResIds.xpopupDivider1;
      View xpopupDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (xpopupDivider1 == null) {
        break missingId;
      }

      id = ViewResIds.xpopupDivider2;
      View xpopupDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (xpopupDivider2 == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the layout's root element is a
      // RoundLinearLayout.
      return new CustomDialogConfirmCheckBinding((RoundLinearLayout) rootView, checkbox, tvCancel,
          tvCheckText, tvConfirm, tvContent, tvTitle, xpopupDivider1, xpopupDivider2);
    }
    // getResourceName turns the id left by the failed lookup into a package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
