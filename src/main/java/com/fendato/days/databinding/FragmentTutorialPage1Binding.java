/*
 * Binds the tutorial page 1 layout to typed references. inflate builds the view tree from
 * LayoutIds.tutorialPage1 and hands its root to bind. bind looks up twenty-five required children
 * by id and passes them, with the root cast to ConstraintLayout, to the private constructor. Only
 * bind creates instances, and it returns only after every lookup succeeds, so every public field
 * of a returned binding is non-null. bind can also be called directly on a view inflated
 * elsewhere, as long as its tree holds all these ids.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendato.days.common.ui.CircleProgressBarView;

import net.csdn.roundview.RoundView;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class FragmentTutorialPage1Binding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot. It is the same view handed to bind,
   * narrowed to ConstraintLayout by the cast there.
   */
  private final ConstraintLayout rootView;

  public final CardView card1;

  public final CardView card2;

  public final CardView card3;

  public final CircleProgressBarView progress3;

  public final TextView tvDays1;

  public final TextView tvDays2;

  public final TextView tvDays3;

  public final TextView tvHint1;

  public final TextView tvHint11;

  public final TextView tvHint2;

  public final TextView tvHint21;

  public final TextView tvHint3;

  public final TextView tvHint31;

  public final TextView tvSubtitle;

  public final TextView tvTimeTarget1;

  public final TextView tvTitle;

  public final TextView tvTitle1;

  public final TextView tvTitle2;

  public final TextView tvTitle3;

  public final RoundView viewColor1;

  public final RoundView viewColor2;

  public final RoundView viewColor3;

  public final RoundView viewTop1;

  public final RoundView viewTop2;

  public final RoundView viewTop3;

  /**
   * Private, so bind is the only way to build a binding. It stores the references it receives in
   * parameter order and does no checks of its own.
   */
  private FragmentTutorialPage1Binding(ConstraintLayout rootView, CardView card1,
      CardView card2, CardView card3, CircleProgressBarView progress3,
      TextView tvDays1, TextView tvDays2, TextView tvDays3,
      TextView tvHint1, TextView tvHint11, TextView tvHint2,
      TextView tvHint21, TextView tvHint3, TextView tvHint31,
      TextView tvSubtitle, TextView tvTimeTarget1, TextView tvTitle,
      TextView tvTitle1, TextView tvTitle2, TextView tvTitle3,
      RoundView viewColor1, RoundView viewColor2, RoundView viewColor3,
      RoundView viewTop1, RoundView viewTop2, RoundView viewTop3) {
    this.rootView = rootView;
    this.card1 = card1;
    this.card2 = card2;
    this.card3 = card3;
    this.progress3 = progress3;
    this.tvDays1 = tvDays1;
    this.tvDays2 = tvDays2;
    this.tvDays3 = tvDays3;
    this.tvHint1 = tvHint1;
    this.tvHint11 = tvHint11;
    this.tvHint2 = tvHint2;
    this.tvHint21 = tvHint21;
    this.tvHint3 = tvHint3;
    this.tvHint31 = tvHint31;
    this.tvSubtitle = tvSubtitle;
    this.tvTimeTarget1 = tvTimeTarget1;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.viewColor1 = viewColor1;
    this.viewColor2 = viewColor2;
    this.viewColor3 = viewColor3;
    this.viewTop1 = viewTop1;
    this.viewTop2 = viewTop2;
    this.viewTop3 = viewTop3;
  }

  /**
   * The return type narrows ViewBinding's View to ConstraintLayout, so callers get the layout root
   * without a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentTutorialPage1Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses attachToRoot false so that inflate returns the layout's own root rather than
   * the parent, which is the view bind needs. parent is still passed so the root's layout params
   * are built for it. When attachToParent is true the root is added by hand, so parent must then
   * be non-null.
   */
  public static FragmentTutorialPage1Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.tutorialPage1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast before the constructor throws
   * ClassCastException after all lookups have passed.
   */
  public static FragmentTutorialPage1Binding bind(View rootView) {
    // Look up every required child; the first missing one ends in the exception below.
    int id;
    // id is written before each lookup, so when a lookup returns null and the break jumps past the
    // return, id still holds the id that failed. The fixed order decides which id is reported: if
    // both tvHint2 and viewTop3 were absent, the message would name tvHint2.
    missingId: {
      id = ViewResIds.card1;
      // findChildViewById searches below rootView, not rootView itself. Its generic result is cast
      // to the declared local type, so a view with this id but of another class fails with
      // ClassCastException here rather than yielding null.
      CardView card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = ViewResIds.card2;
      CardView card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = ViewResIds.card3;
      CardView card3 = ViewBindings.findChildViewById(rootView, id);
      if (card3 == null) {
        break missingId;
      }

      // Each block is independent. Adding a view means a new block here plus a field and a
      // constructor parameter in the matching position.
      id = ViewResIds.progress3;
      CircleProgressBarView progress3 = ViewBindings.findChildViewById(rootView, id);
      if (progress3 == null) {
        break missingId;
      }

      id = ViewResIds.tvDays1;
      TextView tvDays1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDays1 == null) {
        break missingId;
      }

      id = ViewResIds.tvDays2;
      TextView tvDays2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDays2 == null) {
        break missingId;
      }

      id = ViewResIds.tvDays3;
      TextView tvDays3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDays3 == null) {
        break missingId;
      }

      id = ViewResIds.tvHint1;
      TextView tvHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint1 == null) {
        break missingId;
      }

      id = ViewResIds.tvHint11;
      TextView tvHint11 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint11 == null) {
        break missingId;
      }

      id = ViewResIds.tvHint2;
      TextView tvHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint2 == null) {
        break missingId;
      }

      id = ViewResIds.tvHint21;
      TextView tvHint21 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint21 == null) {
        break missingId;
      }

      id = ViewResIds.tvHint3;
      TextView tvHint3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint3 == null) {
        break missingId;
      }

      id = ViewResIds.tvHint31;
      TextView tvHint31 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint31 == null) {
        break missingId;
      }

      id = ViewResIds.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = ViewResIds.tvTimeTarget1;
      TextView tvTimeTarget1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTarget1 == null) {
        break missingId;
      }

      id = ViewResIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewResIds.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = ViewResIds.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = ViewResIds.tvTitle3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = ViewResIds.viewColor1;
      RoundView viewColor1 = ViewBindings.findChildViewById(rootView, id);
      if (viewColor1 == null) {
        break missingId;
      }

      id = ViewResIds.viewColor2;
      RoundView viewColor2 = ViewBindings.findChildViewById(rootView, id);
      if (viewColor2 == null) {
        break missingId;
      }

      id = ViewResIds.viewColor3;
      RoundView viewColor3 = ViewBindings.findChildViewById(rootView, id);
      if (viewColor3 == null) {
        break missingId;
      }

      id = ViewResIds.viewTop1;
      RoundView viewTop1 = ViewBindings.findChildViewById(rootView, id);
      if (viewTop1 == null) {
        break missingId;
      }

      id = ViewResIds.viewTop2;
      RoundView viewTop2 = ViewBindings.findChildViewById(rootView, id);
      if (viewTop2 == null) {
        break missingId;
      }

      id = ViewResIds.viewTop3;
      RoundView viewTop3 = ViewBindings.findChildViewById(rootView, id);
      if (viewTop3 == null) {
        break missingId;
      }

      // Reaching this point means all twenty-five children were found. The root cast comes last,
      // so a root of the wrong class surfaces as ClassCastException rather than a missing-id
      // message.
      return new FragmentTutorialPage1Binding((ConstraintLayout) rootView, card1, card2, card3,
          progress3, tvDays1, tvDays2, tvDays3, tvHint1, tvHint11, tvHint2, tvHint21, tvHint3,
          tvHint31, tvSubtitle, tvTimeTarget1, tvTitle, tvTitle1, tvTitle2, tvTitle3, viewColor1,
          viewColor2, viewColor3, viewTop1, viewTop2, viewTop3);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message. Java keeps labels and variables apart, so this String may share the
    // label's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
