/*
 * Binds the time picker dialog layout referenced by LayoutIds.dtDialogTimePicker to typed fields.
 * inflate creates the tree, and bind resolves ten children by id, takes the root itself as layout,
 * and passes everything to the private constructor. The fields cover a today button, the
 * DateTimePicker widget, cancel and submit text views, a border view, two buttons, a
 * MaterialButtonToggleGroup and two labels. Both inflate overloads end in bind, so every entry
 * point shares the lookup order and the single NullPointerException for a missing child.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fendato.days.common.ui.date_time_picker.DateTimePicker;
import com.google.android.material.button.MaterialButtonToggleGroup;

import net.csdn.roundview.RoundTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class DtDialogTimePickerBinding implements ViewBinding {
  /**
   * The root view returned by getRoot. It is the same object as layout, because bind casts one
   * view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView btnToday;

  @NonNull
  public final DateTimePicker dateTimePicker;

  @NonNull
  public final TextView dialogCancel;

  /**
   * Typed only as View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View dialogSelectBorder;

  @NonNull
  public final TextView dialogSubmit;

  @NonNull
  public final Button groupButton1;

  @NonNull
  public final Button groupButton2;

  /**
   * Not found by id: bind assigns the cast root here, so layout and getRoot() refer to one object.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final MaterialButtonToggleGroup toggleButton;

  @NonNull
  public final TextView tvChooseDate;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameter order must match the call in bind. Several parameters share a type (four
   * TextViews, two Buttons), so swapping two of them would still compile but would bind the wrong
   * views to the fields.
   */
  private DtDialogTimePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView btnToday, @NonNull DateTimePicker dateTimePicker,
      @NonNull TextView dialogCancel, @NonNull View dialogSelectBorder,
      @NonNull TextView dialogSubmit, @NonNull Button groupButton1, @NonNull Button groupButton2,
      @NonNull ConstraintLayout layout, @NonNull MaterialButtonToggleGroup toggleButton,
      @NonNull TextView tvChooseDate, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnToday = btnToday;
    this.dateTimePicker = dateTimePicker;
    this.dialogCancel = dialogCancel;
    this.dialogSelectBorder = dialogSelectBorder;
    this.dialogSubmit = dialogSubmit;
    this.groupButton1 = groupButton1;
    this.groupButton2 = groupButton2;
    this.layout = layout;
    this.toggleButton = toggleButton;
    this.tvChooseDate = tvChooseDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DtDialogTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DtDialogTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done manually below, so both
    // branches pass the same root to bind. attachToParent set to true with a null parent makes
    // addView throw.
    View root = inflater.inflate(LayoutIds.dtDialogTimePicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DtDialogTimePickerBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out to the error below.
    int id;
    // Any null lookup breaks out of this block, and id still holds that view's id. Lookups stop at
    // the first absence, so with btnToday and tvTitle both missing, only btnToday is reported.
    missingId: {
      id = ViewResIds.btnToday;
      RoundTextView btnToday = ViewBindings.findChildViewById(rootView, id);
      if (btnToday == null) {
        break missingId;
      }

      id = ViewResIds.dateTimePicker;
      DateTimePicker dateTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (dateTimePicker == null) {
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

      id = ViewResIds.groupButton1;
      Button groupButton1 = ViewBindings.findChildViewById(rootView, id);
      if (groupButton1 == null) {
        break missingId;
      }

      id = ViewResIds.groupButton2;
      Button groupButton2 = ViewBindings.findChildViewById(rootView, id);
      if (groupButton2 == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout. This check runs after
      // the seven lookups above, so a missing one of those is reported first.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewResIds.toggleButton;
      MaterialButtonToggleGroup toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      id = ViewResIds.tvChooseDate;
      TextView tvChooseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseDate == null) {
        break missingId;
      }

      id = ViewResIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again here for the rootView field; it is the same object already stored
      // in layout.
      return new DtDialogTimePickerBinding((ConstraintLayout) rootView, btnToday, dateTimePicker,
          dialogCancel, dialogSelectBorder, dialogSubmit, groupButton1, groupButton2, layout,
          toggleButton, tvChooseDate, tvTitle);
    }
    // Converts the failed id into its package:type/entry resource name so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
