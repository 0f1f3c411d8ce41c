/*
 * Wraps a LinearLayout holding six NumberPicker children, named for day, hour, minute, month,
 * second and year. The binding comes from inflate on LayoutIds.dtLayoutDatePickerGlobalization or
 * from bind on an existing root. bind resolves the pickers one by one and hands them to the
 * private constructor, or throws naming the first absent id.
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

public final class DtLayoutDatePickerGlobalizationBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout. The cast is made once in bind after every picker is
   * found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker npDatetimeDay;

  @NonNull
  public final NumberPicker npDatetimeHour;

  @NonNull
  public final NumberPicker npDatetimeMinute;

  @NonNull
  public final NumberPicker npDatetimeMonth;

  @NonNull
  public final NumberPicker npDatetimeSecond;

  @NonNull
  public final NumberPicker npDatetimeYear;

  /**
   * All six parameters share the NumberPicker type. Reordering them would still compile but would
   * silently swap which picker each field holds, so this order must match the call in bind.
   */
  private DtLayoutDatePickerGlobalizationBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker npDatetimeDay, @NonNull NumberPicker npDatetimeHour,
      @NonNull NumberPicker npDatetimeMinute, @NonNull NumberPicker npDatetimeMonth,
      @NonNull NumberPicker npDatetimeSecond, @NonNull NumberPicker npDatetimeYear) {
    this.rootView = rootView;
    this.npDatetimeDay = npDatetimeDay;
    this.npDatetimeHour = npDatetimeHour;
    this.npDatetimeMinute = npDatetimeMinute;
    this.npDatetimeMonth = npDatetimeMonth;
    this.npDatetimeSecond = npDatetimeSecond;
    this.npDatetimeYear = npDatetimeYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DtLayoutDatePickerGlobalizationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DtLayoutDatePickerGlobalizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching happens on the next lines. A true
    // attachToParent with a null parent throws from addView.
    View root = inflater.inflate(LayoutIds.dtLayoutDatePickerGlobalization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DtLayoutDatePickerGlobalizationBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out to the error below.
    int id;
    // id tracks the most recent lookup, so a break here leaves the failing id for the message.
    // Lookup order is day, hour, minute, month, second, year, which is not the field-name order of
    // date then time.
    missingId: {
      id = ViewResIds.npDatetimeDay;
      NumberPicker npDatetimeDay = ViewBindings.findChildViewById(rootView, id);
      if (npDatetimeDay == null) {
        break missingId;
      }

      id = ViewResIds.npDatetimeHour;
      NumberPicker npDatetimeHour = ViewBindings.findChildViewById(rootView, id);
      if (npDatetimeHour == null) {
        break missingId;
      }

      id = ViewResIds.npDatetimeMinute;
      NumberPicker npDatetimeMinute = ViewBindings.findChildViewById(rootView, id);
      if (npDatetimeMinute == null) {
        break missingId;
      }

      id = ViewResIds.npDatetimeMonth;
      NumberPicker npDatetimeMonth = ViewBindings.findChildViewById(rootView, id);
      if (npDatetimeMonth == null) {
        break missingId;
      }

      id = ViewResIds.npDatetimeSecond;
      NumberPicker npDatetimeSecond = ViewBindings.findChildViewById(rootView, id);
      if (npDatetimeSecond == null) {
        break missingId;
      }

      id = ViewResIds.npDatetimeYear;
      NumberPicker npDatetimeYear = ViewBindings.findChildViewById(rootView, id);
      if (npDatetimeYear == null) {
        break missingId;
      }

      // Cast to LinearLayout only after all six lookups pass, so a wrong root type that has every
      // picker throws ClassCastException rather than the missing-view error.
      return new DtLayoutDatePickerGlobalizationBinding((LinearLayout) rootView, npDatetimeDay,
          npDatetimeHour, npDatetimeMinute, npDatetimeMonth, npDatetimeSecond, npDatetimeYear);
    }
    // Looks up the package:type/entry name of the failed id so the message identifies which picker
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
