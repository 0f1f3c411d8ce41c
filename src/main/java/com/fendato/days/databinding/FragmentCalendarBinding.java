/*
 * Wraps the calendar screen's inflated layout, whose root is a CoordinatorLayout, and exposes its
 * child views as final fields so callers skip repeated findViewById calls. Callers get an instance
 * from one of the two inflate overloads, which build the view tree, or from bind when the tree
 * already exists. Both inflate paths end in bind, the only caller of the private constructor. bind
 * resolves each required child by id in a fixed order and throws a NullPointerException naming the
 * first id it cannot find, so a returned binding has every field set.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.fendato.core_ui.recyclerview.EasyRecyclerView;
import com.fendato.days.common.ui.FixedCalendarView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class FragmentCalendarBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed as CoordinatorLayout because bind casts the root view to that
   * class before storing it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final FixedCalendarView calendarView;

  /**
   * Not looked up by id: bind stores the root view itself here, so container and getRoot refer to
   * the same object.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final ImageView ivAddCard;

  @NonNull
  public final ImageView ivExpend;

  @NonNull
  public final ImageView ivNextMonth;

  @NonNull
  public final ImageView ivPreviousMonth;

  @NonNull
  public final ConstraintLayout layoutInfo;

  @NonNull
  public final EasyRecyclerView recycler;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitleDate;

  /**
   * Private so that only bind can build an instance, and only after every lookup has succeeded;
   * each argument is stored unchanged in its final field.
   */
  private FragmentCalendarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull FixedCalendarView calendarView,
      @NonNull CoordinatorLayout container, @NonNull ImageView ivAddCard,
      @NonNull ImageView ivExpend, @NonNull ImageView ivNextMonth,
      @NonNull ImageView ivPreviousMonth, @NonNull ConstraintLayout layoutInfo,
      @NonNull EasyRecyclerView recycler, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvDate,
      @NonNull TextView tvTitleDate) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.calendarView = calendarView;
    this.container = container;
    this.ivAddCard = ivAddCard;
    this.ivExpend = ivExpend;
    this.ivNextMonth = ivNextMonth;
    this.ivPreviousMonth = ivPreviousMonth;
    this.layoutInfo = layoutInfo;
    this.recycler = recycler;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvDate = tvDate;
    this.tvTitleDate = tvTitleDate;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes have no parent to
   * produce layout params from, and the caller must add getRoot to a container itself.
   */
  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent with attachToRoot false so the parent still supplies layout params,
   * then attaches by hand only when asked; attachToParent set to true needs a non-null parent,
   * because addView is called on it.
   */
  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.FRAGMENT_CALENDAR, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id of the
    // lookup that failed, which the code after the block turns into the error message.
    int id;
    missingId: {
      // Each step sets id before searching; ViewBindings.findChildViewById looks among the root's
      // descendants and returns null when nothing matches, which breaks out of the block.
      id = ViewResIds.APPBAR_LAYOUT;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = ViewResIds.CALENDAR_VIEW;
      // The result is cast to the declared type on assignment, so a view that has this id but is
      // of another class raises ClassCastException here instead of the missing-view error.
      FixedCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      // Casting the root at this point means a root that is not a CoordinatorLayout fails with
      // ClassCastException, but only once the first two lookups have passed.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = ViewResIds.IV_ADD_CARD;
      ImageView ivAddCard = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCard == null) {
        break missingId;
      }

      id = ViewResIds.IV_EXPEND;
      ImageView ivExpend = ViewBindings.findChildViewById(rootView, id);
      if (ivExpend == null) {
        break missingId;
      }

      id = ViewResIds.IV_NEXT_MONTH;
      ImageView ivNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivNextMonth == null) {
        break missingId;
      }

      id = ViewResIds.IV_PREVIOUS_MONTH;
      ImageView ivPreviousMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviousMonth == null) {
        break missingId;
      }

      id = ViewResIds.LAYOUT_INFO;
      ConstraintLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = ViewResIds.RECYCLER;
      EasyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = ViewResIds.TOOLBAR;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewResIds.TOOLBAR_LAYOUT;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = ViewResIds.TV_DATE;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = ViewResIds.TV_TITLE_DATE;
      TextView tvTitleDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDate == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the root is cast again to fill the
      // rootView parameter.
      return new FragmentCalendarBinding((CoordinatorLayout) rootView, appbarLayout, calendarView,
          container, ivAddCard, ivExpend, ivNextMonth, ivPreviousMonth, layoutInfo, recycler,
          toolbar, toolbarLayout, tvDate, tvTitleDate);
    }
    // Example: if every view up to TOOLBAR is found but TOOLBAR_LAYOUT is not, id still holds
    // ViewResIds.TOOLBAR_LAYOUT and the message ends with its name in the package:type/entry form
    // that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
