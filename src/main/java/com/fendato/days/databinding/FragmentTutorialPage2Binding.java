/*
 * Binds the tutorial page 2 layout. inflate builds the tree from LayoutIds.tutorialPage2 and
 * passes the root to bind. bind requires six children, a FlexboxLayout and five TextViews, and
 * throws on the first one missing. Only bind calls the private constructor, so a returned binding
 * has no null fields.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class FragmentTutorialPage2Binding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FlexboxLayout flexContainer;

  public final TextView tvDescription;

  public final TextView tvSubtitle;

  public final TextView tvTimeMonth;

  public final TextView tvTimeYear;

  public final TextView tvTitle;

  private FragmentTutorialPage2Binding(ConstraintLayout rootView,
      FlexboxLayout flexContainer, TextView tvDescription,
      TextView tvSubtitle, TextView tvTimeMonth, TextView tvTimeYear,
      TextView tvTitle) {
    this.rootView = rootView;
    this.flexContainer = flexContainer;
    this.tvDescription = tvDescription;
    this.tvSubtitle = tvSubtitle;
    this.tvTimeMonth = tvTimeMonth;
    this.tvTimeYear = tvTimeYear;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentTutorialPage2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentTutorialPage2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the returned view is the layout root, not parent. parent
    // must be non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(LayoutIds.tutorialPage2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTutorialPage2Binding bind(View rootView) {
    // Look up every required child; the first missing one ends in the exception below.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the view that was not found. If
    // flexContainer is absent, the message names flexContainer even when later views are missing
    // too.
    missingId: {
      id = ViewResIds.flexContainer;
      // The generic result is cast to FlexboxLayout at assignment, so a view of another class
      // under this id throws ClassCastException instead of breaking out.
      FlexboxLayout flexContainer = ViewBindings.findChildViewById(rootView, id);
      if (flexContainer == null) {
        break missingId;
      }

      id = ViewResIds.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = ViewResIds.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = ViewResIds.tvTimeMonth;
      TextView tvTimeMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeMonth == null) {
        break missingId;
      }

      id = ViewResIds.tvTimeYear;
      TextView tvTimeYear = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeYear == null) {
        break missingId;
      }

      id = ViewResIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to pass. The cast runs only after all
      // six lookups succeed.
      return new FragmentTutorialPage2Binding((ConstraintLayout) rootView, flexContainer,
          tvDescription, tvSubtitle, tvTimeMonth, tvTimeYear, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
