/*
 * Turns the inflated share-flow layout into an object whose public final fields point straight at
 * its views, so callers need no findViewById of their own. Both inflate overloads inflate
 * LayoutIds.fragmentShareFlow and pass the result to bind. bind looks up each required child by id
 * in a fixed order and hands them all to the private constructor. If any lookup comes back empty,
 * bind throws instead of returning a partly filled binding. The root must be a ConstraintLayout,
 * because bind casts it and getRoot hands it back with that type.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fendato.days.common.ui.CircleProgressBarView;
import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class FragmentShareFlowBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout. getRoot returns it, and it is the same
   * object as container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is assigned once in the constructor. It holds a descendant of the root
   * that bind found by id, so it is never null on a constructed binding.
   */
  @NonNull
  public final ConstraintLayout cardInfo;

  @NonNull
  public final CardView cardView;

  /**
   * Not looked up by id: bind stores the root itself here. Changes made through container
   * therefore act on the root view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout countLayout;

  @NonNull
  public final FlexboxLayout flexContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivQuote;

  @NonNull
  public final ImageView ivQuote1;

  /**
   * Typed as plain View, so whatever view class the layout uses for this id is accepted. The same
   * holds for line1.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  /**
   * CircleProgressBarView is one of the app's own view classes. bind requires the view with this
   * id to be an instance of it.
   */
  @NonNull
  public final CircleProgressBarView progress;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ConstraintLayout shareContent;

  @NonNull
  public final TextView tvContentText;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvDaysNum;

  @NonNull
  public final TextView tvDaysNum1;

  @NonNull
  public final TextView tvDaysProgress;

  @NonNull
  public final TextView tvDaysText;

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
  public final TextView tvHintTop;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvLogo;

  @NonNull
  public final TextView tvMiddle;

  @NonNull
  public final TextView tvMiddle1;

  @NonNull
  public final TextView tvMiddle2;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTimeTarget;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleDate;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Private, so instances come only from bind, which checks every argument for null first. Many
   * parameters share the TextView type, so if two of them were swapped at the call site the code
   * would still compile but the fields would point at the wrong views.
   */
  private FragmentShareFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardInfo, @NonNull CardView cardView,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout countLayout,
      @NonNull FlexboxLayout flexContainer, @NonNull ImageView ivClose, @NonNull ImageView ivLogo,
      @NonNull ImageView ivQuote, @NonNull ImageView ivQuote1, @NonNull View line,
      @NonNull View line1, @NonNull CircleProgressBarView progress, @NonNull ScrollView scrollView,
      @NonNull ConstraintLayout shareContent, @NonNull TextView tvContentText,
      @NonNull TextView tvDays, @NonNull TextView tvDaysNum, @NonNull TextView tvDaysNum1,
      @NonNull TextView tvDaysProgress, @NonNull TextView tvDaysText, @NonNull TextView tvHint,
      @NonNull TextView tvHint1, @NonNull TextView tvHint11, @NonNull TextView tvHint2,
      @NonNull TextView tvHint3, @NonNull TextView tvHint4, @NonNull TextView tvHintTop,
      @NonNull TextView tvHour, @NonNull TextView tvLogo, @NonNull TextView tvMiddle,
      @NonNull TextView tvMiddle1, @NonNull TextView tvMiddle2, @NonNull TextView tvMinute,
      @NonNull TextView tvSave, @NonNull TextView tvSecond, @NonNull TextView tvShare,
      @NonNull TextView tvTimeTarget, @NonNull TextView tvTitle, @NonNull TextView tvTitleDate,
      @NonNull TextView tvToolbarTitle) {
    // Plain stores with no other logic. The binding adds no listeners and keeps no state beyond
    // these references.
    this.rootView = rootView;
    this.cardInfo = cardInfo;
    this.cardView = cardView;
    this.container = container;
    this.countLayout = countLayout;
    this.flexContainer = flexContainer;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.ivQuote = ivQuote;
    this.ivQuote1 = ivQuote1;
    this.line = line;
    this.line1 = line1;
    this.progress = progress;
    this.scrollView = scrollView;
    this.shareContent = shareContent;
    this.tvContentText = tvContentText;
    this.tvDays = tvDays;
    this.tvDaysNum = tvDaysNum;
    this.tvDaysNum1 = tvDaysNum1;
    this.tvDaysProgress = tvDaysProgress;
    this.tvDaysText = tvDaysText;
    this.tvHint = tvHint;
    this.tvHint1 = tvHint1;
    this.tvHint11 = tvHint11;
    this.tvHint2 = tvHint2;
    this.tvHint3 = tvHint3;
    this.tvHint4 = tvHint4;
    this.tvHintTop = tvHintTop;
    this.tvHour = tvHour;
    this.tvLogo = tvLogo;
    this.tvMiddle = tvMiddle;
    this.tvMiddle1 = tvMiddle1;
    this.tvMiddle2 = tvMiddle2;
    this.tvMinute = tvMinute;
    this.tvSave = tvSave;
    this.tvSecond = tvSecond;
    this.tvShare = tvShare;
    this.tvTimeTarget = tvTimeTarget;
    this.tvTitle = tvTitle;
    this.tvTitleDate = tvTitleDate;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, so callers can use
   * ConstraintLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Because the inflater has no parent to base them on,
   * it creates no layout parameters for the root; the caller sets them when it adds the view
   * somewhere.
   */
  @NonNull
  public static FragmentShareFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters that suit it, but
    // attachment is always false here; attaching is left to the explicit addView below. The root
    // inflated here is what gets bound, whatever attachToParent is.
    View root = inflater.inflate(LayoutIds.fragmentShareFlow, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it. The
    // root is appended after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding a freshly inflated root means a layout that lacks one of the required ids fails
    // here, at inflation time, rather than later when a field is used.
    return bind(root);
  }

  /**
   * Needs a root that is a ConstraintLayout. If it is not, the cast on the container line throws
   * ClassCastException, unless a missing cardInfo or cardView has already ended the lookups with
   * the missing-view exception.
   */
  @NonNull
  public static FragmentShareFlowBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The success path returns from inside this labeled block. Control reaches the code after the
    // block only through a break, and then id still holds the id whose lookup just failed.
    missingId: {
      // Lookups run in field-name order. For example, if cardInfo is found but cardView is not, id
      // equals ViewResIds.cardView at the break, the error names that id, and none of the later
      // ids are looked up.
      id = ViewResIds.cardInfo;
      ConstraintLayout cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      id = ViewResIds.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches the root's descendants but skips the root itself,
      // so the id that names the root is bound by casting it rather than by a lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewResIds.countLayout;
      ConstraintLayout countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      id = ViewResIds.flexContainer;
      FlexboxLayout flexContainer = ViewBindings.findChildViewById(rootView, id);
      if (flexContainer == null) {
        break missingId;
      }

      id = ViewResIds.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewResIds.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = ViewResIds.ivQuote;
      ImageView ivQuote = ViewBindings.findChildViewById(rootView, id);
      if (ivQuote == null) {
        break missingId;
      }

      id = ViewResIds.ivQuote1;
      ImageView ivQuote1 = ViewBindings.findChildViewById(rootView, id);
      if (ivQuote1 == null) {
        break missingId;
      }

      id = ViewResIds.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = ViewResIds.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = ViewResIds.progress;
      // findChildViewById is generic, so the target type comes from this variable. A view that has
      // this id but is of another class causes a ClassCastException on this assignment, not a
      // null.
      CircleProgressBarView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ViewResIds.scrollView;
      // This ScrollView is looked up like any other descendant. Views nested inside it are still
      // found by the same search from the root.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewResIds.shareContent;
      ConstraintLayout shareContent = ViewBindings.findChildViewById(rootView, id);
      if (shareContent == null) {
        break missingId;
      }

      id = ViewResIds.tvContentText;
      TextView tvContentText = ViewBindings.findChildViewById(rootView, id);
      if (tvContentText == null) {
        break missingId;
      }

      id = ViewResIds.tvDays;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = ViewResIds.tvDaysNum;
      TextView tvDaysNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysNum == null) {
        break missingId;
      }

      id = ViewResIds.tvDaysNum1;
      TextView tvDaysNum1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysNum1 == null) {
        break missingId;
      }

      id = ViewResIds.tvDaysProgress;
      TextView tvDaysProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysProgress == null) {
        break missingId;
      }

      id = ViewResIds.tvDaysText;
      TextView tvDaysText = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysText == null) {
        break missingId;
      }

      id = ViewResIds.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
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

      id = ViewResIds.tvHint3;
      TextView tvHint3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint3 == null) {
        break missingId;
      }

      id = ViewResIds.tvHint4;
      TextView tvHint4 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint4 == null) {
        break missingId;
      }

      id = ViewResIds.tvHintTop;
      TextView tvHintTop = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTop == null) {
        break missingId;
      }

      id = ViewResIds.tvHour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = ViewResIds.tvLogo;
      TextView tvLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvLogo == null) {
        break missingId;
      }

      id = ViewResIds.tvMiddle;
      TextView tvMiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddle == null) {
        break missingId;
      }

      id = ViewResIds.tvMiddle1;
      TextView tvMiddle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddle1 == null) {
        break missingId;
      }

      id = ViewResIds.tvMiddle2;
      TextView tvMiddle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddle2 == null) {
        break missingId;
      }

      id = ViewResIds.tvMinute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = ViewResIds.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = ViewResIds.tvSecond;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = ViewResIds.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = ViewResIds.tvTimeTarget;
      TextView tvTimeTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTarget == null) {
        break missingId;
      }

      id = ViewResIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewResIds.tvTitleDate;
      TextView tvTitleDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDate == null) {
        break missingId;
      }

      id = ViewResIds.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // rootView is cast a second time, for the private field. Both this argument and container
      // refer to the same root object.
      return new FragmentShareFlowBinding((ConstraintLayout) rootView, cardInfo, cardView,
          container, countLayout, flexContainer, ivClose, ivLogo, ivQuote, ivQuote1, line, line1,
          progress, scrollView, shareContent, tvContentText, tvDays, tvDaysNum, tvDaysNum1,
          tvDaysProgress, tvDaysText, tvHint, tvHint1, tvHint11, tvHint2, tvHint3, tvHint4,
          tvHintTop, tvHour, tvLogo, tvMiddle, tvMiddle1, tvMiddle2, tvMinute, tvSave, tvSecond,
          tvShare, tvTimeTarget, tvTitle, tvTitleDate, tvToolbarTitle);
    }
    // Turns the failed id into its full resource name (package:type/entry). The exception message
    // then names the view that is missing rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception passes out through bind and both inflate overloads, so a caller never gets
    // back a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
