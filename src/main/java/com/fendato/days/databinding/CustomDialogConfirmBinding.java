/*
 * Wraps one inflated layout in a typed holder of its views. inflate builds the tree from
 * LayoutIds.layoutCustomDialogConfirm and passes its root to bind. bind finds seven required child
 * views by id and hands them, with the root, to the private constructor. Since only bind creates
 * instances, every field of a returned holder points at a view that was found, and the holder
 * keeps no other state.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.csdn.roundview.RoundLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class CustomDialogConfirmBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView tvCancel;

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

  private CustomDialogConfirmBinding(@NonNull RoundLinearLayout rootView, @NonNull EditText etInput,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvContent,
      @NonNull TextView tvTitle, @NonNull View xpopupDivider1, @NonNull View xpopupDivider2) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.tvCancel = tvCancel;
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
  public static CustomDialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // while a non-null parent still supplies layout params. Attaching is then done by hand, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.layoutCustomDialogConfirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return CustomDialogConfirmBinding.bind(root);
  }

  @NonNull
  public static CustomDialogConfirmBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // A break leaves this labelled block and skips the return, with id still holding the id whose
    // lookup failed; if etInput is found but tvCancel is not, id equals ViewResIds.tvCancel below.
    missingId: {
      id = ViewResIds.etInput;
      // The element type comes from the variable, so a view under this id that is not an EditText
      // throws ClassCastException instead of yielding null.
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = ViewResIds.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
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

      // Requires the layout's root element to be a RoundLinearLayout; any other root throws
      // ClassCastException.
      return new CustomDialogConfirmBinding((RoundLinearLayout) rootView, etInput, tvCancel,
          tvConfirm, tvContent, tvTitle, xpopupDivider1, xpopupDivider2);
    }
    // Converts the numeric id into its package:type/entry name so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
