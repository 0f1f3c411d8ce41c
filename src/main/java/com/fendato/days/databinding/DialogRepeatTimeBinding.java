/*
 * Binds dialog_repeat_time to typed fields: cancel and submit TextViews, a plain View, a
 * RepeatTimePicker and two more TextViews, with the ConstraintLayout root also exposed as layout.
 * Either inflate overload leads to bind, which looks up six child ids in order and returns an
 * instance only when every one is found. The first missing id is turned into its resource name and
 * thrown in a NullPointerException, so no half-bound instance is ever created.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fendato.days.common.ui.repeat_time_picker.RepeatTimePicker;

import app.res.LayoutIds;
import app.res.ViewResIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogRepeatTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogCancel;

  /**
   * Typed as plain View, so any view class under dialog_select_border satisfies bind.
   */
  @NonNull
  public final View dialogSelectBorder;

  @NonNull
  public final TextView dialogSubmit;

  @NonNull
  public final ConstraintLayout layout;

  /**
   * The view under repeat_time_picker must be this class or a subclass, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final RepeatTimePicker repeatTimePicker;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  private DialogRepeatTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogCancel, @NonNull View dialogSelectBorder,
      @NonNull TextView dialogSubmit, @NonNull ConstraintLayout layout,
      @NonNull RepeatTimePicker repeatTimePicker, @NonNull TextView tvHint,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogSelectBorder = dialogSelectBorder;
    this.dialogSubmit = dialogSubmit;
    this.layout = layout;
    this.repeatTimePicker = repeatTimePicker;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRepeatTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form giving a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRepeatTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is consulted only for layout params during inflation. With attachToParent true it
    // must be non-null for addView.
    View root = inflater.inflate(LayoutIds.dialog_repeat_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRepeatTimeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw after this block, with id naming that lookup.
    missingId: {
      id = ViewResIds.dialog_cancel;
      TextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = ViewResIds.dialog_select_border;
      View dialogSelectBorder = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelectBorder == null) {
        break missingId;
      }

      id = ViewResIds.dialog_submit;
      TextView dialogSubmit = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubmit == null) {
        break missingId;
      }

      // Sits between dialog_submit and repeat_time_picker, so a non-ConstraintLayout root throws
      // ClassCastException here once the first three lookups succeed.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewResIds.repeat_time_picker;
      RepeatTimePicker repeatTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (repeatTimePicker == null) {
        break missingId;
      }

      id = ViewResIds.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = ViewResIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogRepeatTimeBinding((ConstraintLayout) rootView, dialogCancel,
          dialogSelectBorder, dialogSubmit, layout, repeatTimePicker, tvHint, tvTitle);
    }
    // A missing picker, for instance, yields a message ending in ":id/repeat_time_picker".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
