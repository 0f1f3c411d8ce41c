/*
 * Binds the card detail layout, whose root is a CoordinatorLayout, and exposes its many child
 * views as final fields: toolbar parts, a floating action button, a ViewPager2, views from the
 * roundview library and a long run of TextViews. Instances come only from bind, reached directly
 * for an existing tree or through the inflate overloads, which build the tree first. bind checks
 * 35 ids one after another, stops at the first one it cannot find and throws a
 * NullPointerException carrying that id's resource name. The root itself fills container, so a
 * returned binding has every field pointing at a view of the tree.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.csdn.roundview.RoundTextView;
import net.csdn.roundview.RoundView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class FragmentCardDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root view to CoordinatorLayout before it gets here.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ConstraintLayout cardInfo;

  @NonNull
  public final CardView cardView;

  /**
   * Filled with the root view itself rather than by an id lookup, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final ConstraintLayout countLayout;

  @NonNull
  public final FloatingActionButton fabAdd;

  /**
   * A Guideline is a View inside the ConstraintLayout, so bind finds it by id like the other
   * children even though it draws nothing.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ConstraintLayout layoutInfo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvDaysNum;

  @NonNull
  public final TextView tvDaysNum1;

  @NonNull
  public final TextView tvDaysText;

  /**
   * tvEdit and tvShared are RoundTextView and viewColor is RoundView; a plain TextView carrying
   * one of these ids would fail at the cast in bind, not at its null check.
   */
  @NonNull
  public final RoundTextView tvEdit;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvHint1;

  @NonNull
  public final TextView tvHint11;

  @NonNull
  public final TextView tvHint2;

  @NonNull
  public final TextView tvHint3;

  @NonNull
  public final TextView tvHint4;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMiddle;

  @NonNull
  public final TextView tvMiddle1;

  @NonNull
  public final TextView tvMiddle2;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final RoundTextView tvShared;

  @NonNull
  public final TextView tvTimeTarget;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final RoundView viewColor;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Private so that instances exist only through bind, after all lookups have passed; every
   * argument is stored as given in its matching final field.
   */
  private FragmentCardDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ConstraintLayout cardInfo,
      @NonNull CardView cardView, @NonNull CoordinatorLayout container,
      @NonNull ConstraintLayout countLayout, @NonNull FloatingActionButton fabAdd,
      @NonNull Guideline guidelineCenter, @NonNull ImageView ivClose, @NonNull ImageView ivMore,
      @NonNull ImageView ivShare, @NonNull ConstraintLayout layoutInfo, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvDays,
      @NonNull TextView tvDaysNum, @NonNull TextView tvDaysNum1, @NonNull TextView tvDaysText,
      @NonNull RoundTextView tvEdit, @NonNull TextView tvHint, @NonNull TextView tvHint1,
      @NonNull TextView tvHint11, @NonNull TextView tvHint2, @NonNull TextView tvHint3,
      @NonNull TextView tvHint4, @NonNull TextView tvHour, @NonNull TextView tvMiddle,
      @NonNull TextView tvMiddle1, @NonNull TextView tvMiddle2, @NonNull TextView tvMinute,
      @NonNull TextView tvSecond, @NonNull RoundTextView tvShared, @NonNull TextView tvTimeTarget,
      @NonNull TextView tvTitle, @NonNull TextView tvToolbarTitle, @NonNull RoundView viewColor,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.cardInfo = cardInfo;
    this.cardView = cardView;
    this.container = container;
    this.countLayout = countLayout;
    this.fabAdd = fabAdd;
    this.guidelineCenter = guidelineCenter;
    this.ivClose = ivClose;
    this.ivMore = ivMore;
    this.ivShare = ivShare;
    this.layoutInfo = layoutInfo;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvDays = tvDays;
    this.tvDaysNum = tvDaysNum;
    this.tvDaysNum1 = tvDaysNum1;
    this.tvDaysText = tvDaysText;
    this.tvEdit = tvEdit;
    this.tvHint = tvHint;
    this.tvHint1 = tvHint1;
    this.tvHint11 = tvHint11;
    this.tvHint2 = tvHint2;
    this.tvHint3 = tvHint3;
    this.tvHint4 = tvHint4;
    this.tvHour = tvHour;
    this.tvMiddle = tvMiddle;
    this.tvMiddle1 = tvMiddle1;
    this.tvMiddle2 = tvMiddle2;
    this.tvMinute = tvMinute;
    this.tvSecond = tvSecond;
    this.tvShared = tvShared;
    this.tvTimeTarget = tvTimeTarget;
    this.tvTitle = tvTitle;
    this.tvToolbarTitle = tvToolbarTitle;
    this.viewColor = viewColor;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout_ attributes produce no layout params, and the caller has
   * to place getRoot in a container itself.
   */
  @NonNull
  public static FragmentCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout params, then adds the root
   * by hand when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static FragmentCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.FRAGMENT_CARD_DETAIL, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, ready for the error message after the block.
    int id;
    missingId: {
      // Each step stores its id first and then searches the root's descendants; a null result
      // breaks out at once, so later ids are never checked.
      id = ViewResIds.APPBAR_LAYOUT;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = ViewResIds.CARD_INFO;
      // The generic result is cast to the variable's type on assignment, so a view that has this
      // id but is of a different class throws ClassCastException here.
      ConstraintLayout cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      id = ViewResIds.CARD_VIEW;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // Casting the root here means a root that is not a CoordinatorLayout fails with
      // ClassCastException once the first three lookups have passed.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = ViewResIds.COUNT_LAYOUT;
      ConstraintLayout countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      id = ViewResIds.FAB_ADD;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = ViewResIds.GUIDELINE_CENTER;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = ViewResIds.IV_CLOSE;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewResIds.IV_MORE;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = ViewResIds.IV_SHARE;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // LAYOUT_INFO, APPBAR_LAYOUT, TOOLBAR and TOOLBAR_LAYOUT are also used by the calendar
      // binding; sharing them works because each lookup searches only under this root.
      id = ViewResIds.LAYOUT_INFO;
      ConstraintLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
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

      id = ViewResIds.TV_DAYS;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = ViewResIds.TV_DAYS_NUM;
      TextView tvDaysNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysNum == null) {
        break missingId;
      }

      // TV_DAYS_NUM and TV_DAYS_NUM1 differ only by a suffix, as do several hint and middle ids
      // below, so keep each field paired with its own constant when editing.
      id = ViewResIds.TV_DAYS_NUM1;
      TextView tvDaysNum1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysNum1 == null) {
        break missingId;
      }

      id = ViewResIds.TV_DAYS_TEXT;
      TextView tvDaysText = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysText == null) {
        break missingId;
      }

      id = ViewResIds.TV_EDIT;
      RoundTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = ViewResIds.TV_HINT;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = ViewResIds.TV_HINT1;
      TextView tvHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint1 == null) {
        break missingId;
      }

      // TV_HINT11 is checked between TV_HINT1 and TV_HINT2; the order of checks decides only which
      // id is reported when several are missing, not which fields are set.
      id = ViewResIds.TV_HINT11;
      TextView tvHint11 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint11 == null) {
        break missingId;
      }

      id = ViewResIds.TV_HINT2;
      TextView tvHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint2 == null) {
        break missingId;
      }

      id = ViewResIds.TV_HINT3;
      TextView tvHint3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint3 == null) {
        break missingId;
      }

      id = ViewResIds.TV_HINT4;
      TextView tvHint4 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint4 == null) {
        break missingId;
      }

      id = ViewResIds.TV_HOUR;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = ViewResIds.TV_MIDDLE;
      TextView tvMiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddle == null) {
        break missingId;
      }

      id = ViewResIds.TV_MIDDLE1;
      TextView tvMiddle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddle1 == null) {
        break missingId;
      }

      id = ViewResIds.TV_MIDDLE2;
      TextView tvMiddle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddle2 == null) {
        break missingId;
      }

      id = ViewResIds.TV_MINUTE;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = ViewResIds.TV_SECOND;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = ViewResIds.TV_SHARED;
      RoundTextView tvShared = ViewBindings.findChildViewById(rootView, id);
      if (tvShared == null) {
        break missingId;
      }

      id = ViewResIds.TV_TIME_TARGET;
      TextView tvTimeTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTarget == null) {
        break missingId;
      }

      id = ViewResIds.TV_TITLE;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewResIds.TV_TOOLBAR_TITLE;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = ViewResIds.VIEW_COLOR;
      RoundView viewColor = ViewBindings.findChildViewById(rootView, id);
      if (viewColor == null) {
        break missingId;
      }

      // Checked last: if only this view is missing, all 34 earlier lookups run and succeed before
      // the error is thrown.
      id = ViewResIds.VIEWPAGER;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; because many of them are
      // TextView, swapping two would still compile and bind the wrong view to a field.
      return new FragmentCardDetailBinding((CoordinatorLayout) rootView, appbarLayout, cardInfo,
          cardView, container, countLayout, fabAdd, guidelineCenter, ivClose, ivMore, ivShare,
          layoutInfo, toolbar, toolbarLayout, tvDays, tvDaysNum, tvDaysNum1, tvDaysText, tvEdit,
          tvHint, tvHint1, tvHint11, tvHint2, tvHint3, tvHint4, tvHour, tvMiddle, tvMiddle1,
          tvMiddle2, tvMinute, tvSecond, tvShared, tvTimeTarget, tvTitle, tvToolbarTitle, viewColor,
          viewpager);
    }
    // Example: with every view found except TV_MINUTE, id holds ViewResIds.TV_MINUTE and the
    // message is the fixed prefix followed by that id's package:type/entry name from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
