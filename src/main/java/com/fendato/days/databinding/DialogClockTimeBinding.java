/*
 * Holds typed references to the root and six child views of a dialog layout, one of which is the
 * app's ClockTimePicker. inflate creates the tree from LayoutIds.layoutDialogClockTime and passes
 * the root to bind. bind checks each child in turn and either builds the instance or throws
 * NullPointerException for the first missing id. getRoot returns the same ConstraintLayout that
 * the public layout field holds.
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

import com.fendato.days.common.ui.clock_time_picker.ClockTimePicker;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class DialogClockTimeBinding implements ViewBinding {
  /**
   * Same object as layout, and it is returned through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClockTimePicker clockTimePicker;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final View dialogSelectBorder;

  @NonNull
  public final TextView dialogSubmit;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind creates every instance only after it has found all six children.
   */
  private DialogClockTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClockTimePicker clockTimePicker, @NonNull TextView dialogCancel,
      @NonNull View dialogSelectBorder, @NonNull TextView dialogSubmit,
      @NonNull ConstraintLayout layout, @NonNull TextView tvHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clockTimePicker = clockTimePicker;
    this.dialogCancel = dialogCancel;
    this.dialogSelectBorder = dialogSelectBorder;
    this.dialogSubmit = dialogSubmit;
    this.layout = layout;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClockTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-derived layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClockTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is decided by the check below.
    View root = inflater.inflate(LayoutIds.layoutDialogClockTime, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClockTimeBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      id = ViewResIds.clockTimePicker;
      // The ClockTimePicker must sit under the root with this id. A view of another type there
      // throws ClassCastException at this assignment.
      ClockTimePicker clockTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (clockTimePicker == null) {
        break missingId;
      }

      id = ViewResIds.dialogCancel;
      TextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = ViewResIds.dialogSelectBorder;
      View dialogSelectBorder = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelectBorder == null) {
        break missingId;
      }

      id = ViewResIds.dialogSubmit;
      TextView dialogSubmit = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubmit == null) {
        break missingId;
      }

      // This cast happens after four lookups, so a root that is not a ConstraintLayout is detected
      // only once those four views exist.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewResIds.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = ViewResIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogClockTimeBinding((ConstraintLayout) rootView, clockTimePicker, dialogCancel,
          dialogSelectBorder, dialogSubmit, layout, tvHint, tvTitle);
    }
    // For example, if both dialogSubmit and tvTitle are missing, id was last set to dialogSubmit,
    // so that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
