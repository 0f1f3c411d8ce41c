/*
 * Binds the tutorial page 4 layout. inflate builds it from LayoutIds.tutorialPage4, and bind
 * requires a FixedCalendarView and three TextViews below a ConstraintLayout root. Only bind calls
 * the private constructor, and only after all four lookups succeed, so no field of a binding is
 * null.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendato.days.common.ui.FixedCalendarView;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class FragmentTutorialPage4Binding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FixedCalendarView calendarView;

  public final TextView tvDate;

  public final TextView tvSubtitle;

  public final TextView tvTitle;

  private FragmentTutorialPage4Binding(ConstraintLayout rootView,
      FixedCalendarView calendarView, TextView tvDate,
      TextView tvSubtitle, TextView tvTitle) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.tvDate = tvDate;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentTutorialPage4Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentTutorialPage4Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root, not parent, comes back for binding. If
    // attachToParent is true with a null parent, the call fails at addView.
    View root = inflater.inflate(LayoutIds.tutorialPage4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTutorialPage4Binding bind(View rootView) {
    // Look up every required child; the first missing one ends in the exception below.
    int id;
    // Each id is stored before its lookup, so breaking out leaves the id of the first view not
    // found. If calendarView is absent, the message names it and the other three are never
    // searched.
    missingId: {
      id = ViewResIds.calendarView;
      // The result is cast to FixedCalendarView on assignment, so a different view class under
      // this id throws ClassCastException.
      FixedCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = ViewResIds.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = ViewResIds.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = ViewResIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentTutorialPage4Binding((ConstraintLayout) rootView, calendarView, tvDate,
          tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
