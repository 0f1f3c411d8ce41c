/*
 * Wraps a LinearLayout holding three NumberPicker children, named for day, month and year. It is
 * built either by inflate from LayoutIds.dtLayoutDatePicker or by bind on an existing root. bind
 * looks the pickers up in day, month, year order and throws on the first one absent.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendato.days.common.ui.date_time_picker.number_picker.NumberPicker;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class DtLayoutDatePickerBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout, so callers need no cast to use LinearLayout
   * methods.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker npDatetimeDay;

  @NonNull
  public final NumberPicker npDatetimeMonth;

  @NonNull
  public final NumberPicker npDatetimeYear;

  private DtLayoutDatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker npDatetimeDay, @NonNull NumberPicker npDatetimeMonth,
      @NonNull NumberPicker npDatetimeYear) {
    this.rootView = rootView;
    this.npDatetimeDay = npDatetimeDay;
    this.npDatetimeMonth = npDatetimeMonth;
    this.npDatetimeYear = npDatetimeYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DtLayoutDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DtLayoutDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is done separately below.
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(LayoutIds.dtLayoutDatePicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DtLayoutDatePickerBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out to the error below.
    int id;
    // A failed lookup leaves id set to that picker's id and breaks to the error below, so only the
    // first missing picker is named.
    missingId: {
      id = ViewResIds.npDatetimeDay;
      NumberPicker npDatetimeDay = ViewBindings.findChildViewById(rootView, id);
      if (npDatetimeDay == null) {
        break missingId;
      }

      id = ViewResIds.npDatetimeMonth;
      NumberPicker npDatetimeMonth = ViewBindings.findChildViewById(rootView, id);
      if (npDatetimeMonth == null) {
        break missingId;
      }

      id = ViewResIds.npDatetimeYear;
      NumberPicker npDatetimeYear = ViewBindings.findChildViewById(rootView, id);
      if (npDatetimeYear == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all three lookups succeed. A root of another type
      // that has every picker therefore fails with ClassCastException, not the missing-view error.
      return new DtLayoutDatePickerBinding((LinearLayout) rootView, npDatetimeDay, npDatetimeMonth,
          npDatetimeYear);
    }
    // Resolves the failed id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
