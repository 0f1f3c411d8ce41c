/*
 * Binds dialog_font_picker to typed fields: a close icon, a RecyclerView of fonts, a RoundView
 * bar, a title TextView and a RoundTextView, plus the ConstraintLayout root under two names.
 * Callers inflate through either inflate overload, both of which end in bind, or call bind on a
 * root they already hold. bind checks the five child ids in order and throws on the first absent
 * one, naming it, so a returned instance always has every field set.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import net.csdn.roundview.RoundTextView;
import net.csdn.roundview.RoundView;

import app.res.LayoutIds;
import app.res.ViewResIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogFontPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Same object as rootView, taken from the root by a cast rather than found by id.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * bind attaches no adapter or layout manager, so the list shows nothing until one is set on it.
   */
  @NonNull
  public final RecyclerView rvFonts;

  @NonNull
  public final RoundView topBar;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final RoundTextView tvSave;

  private DialogFontPickerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout layout, @NonNull RecyclerView rvFonts, @NonNull RoundView topBar,
      @NonNull TextView tvDialogTitle, @NonNull RoundTextView tvSave) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layout = layout;
    this.rvFonts = rvFonts;
    this.topBar = topBar;
    this.tvDialogTitle = tvDialogTitle;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFontPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, producing a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFontPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(LayoutIds.dialog_font_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFontPickerBinding bind(@NonNull View rootView) {
    int id;
    // Acts as an early exit: each null result breaks out to the shared throw, with id naming the
    // failed lookup.
    missingId: {
      id = ViewResIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Sits between the iv_close and rv_fonts lookups, so a root of the wrong type throws
      // ClassCastException only after iv_close is found.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewResIds.rv_fonts;
      RecyclerView rvFonts = ViewBindings.findChildViewById(rootView, id);
      if (rvFonts == null) {
        break missingId;
      }

      id = ViewResIds.top_bar;
      RoundView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = ViewResIds.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = ViewResIds.tv_save;
      RoundTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new DialogFontPickerBinding((ConstraintLayout) rootView, ivClose, layout, rvFonts,
          topBar, tvDialogTitle, tvSave);
    }
    // With rv_fonts absent, for instance, id holds rv_fonts and the message ends in
    // ":id/rv_fonts".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
