/*
 * Binds a LinearLayout-rooted layout holding two NumberPicker views, exposed as picker1 and
 * picker2. inflate produces the tree and delegates to bind. bind resolves picker1, then picker2,
 * by ID and returns a binding only if both exist. Otherwise it throws, naming the first one
 * missing.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendato.days.common.ui.date_time_picker.number_picker.NumberPicker;

import app.res.LayoutIds;
import app.res.ViewResIds;

@SuppressWarnings("unused")
public final class PickerRepeatTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker picker1;

  @NonNull
  public final NumberPicker picker2;

  @NonNull
  public static PickerRepeatTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("unused")
  public static PickerRepeatTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.pickerRepeatTime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so instances come only from bind, which ensures both pickers are non-null.
   */
  private PickerRepeatTimeBinding(@NonNull LinearLayout rootView, @NonNull NumberPicker picker1,
      @NonNull NumberPicker picker2) {
    this.rootView = rootView;
    this.picker1 = picker1;
    this.picker2 = picker2;
  }

  @NonNull
  @SuppressWarnings("unused")
  public static PickerRepeatTimeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = ViewResIds.picker1;
      NumberPicker picker1 = ViewBindings.findChildViewById(rootView, id);
      if (picker1 == null) {
        break missingId;
      }

      // Reached only when picker1 was found. If both are missing, the error names picker1 because
      // its lookup runs first.
      id = ViewResIds.picker2;
      NumberPicker picker2 = ViewBindings.findChildViewById(rootView, id);
      if (picker2 == null) {
        break missingId;
      }

      // Both pickers have the same type, so passing them in swapped order would compile but bind
      // each field to the other view.
      return new PickerRepeatTimeBinding((LinearLayout) rootView, picker1, picker2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
