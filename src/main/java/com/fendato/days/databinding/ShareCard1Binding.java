/*
 * Binds a share-card layout rooted in a ConstraintLayout and exposes thirty public view fields:
 * three ConstraintLayouts, a CardView, three ImageViews, a CircleProgressBarView and twenty-two
 * TextViews. inflate builds the tree, optionally attaches it, and hands the root to bind. bind
 * resolves each child by ID in field order and aliases the root as shareContent. The private
 * constructor only stores what bind supplies, so every field of a returned instance is non-null.
 * Failure at any lookup skips construction and throws a NullPointerException naming the view that
 * was missing.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendato.days.common.ui.CircleProgressBarView;

import app.res.LayoutIds;
import app.res.ViewResIds;

@SuppressWarnings("unused")
public final class ShareCard1Binding implements ViewBinding {
  /**
   * Same object as shareContent; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardInfo;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout countLayout;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivQuote;

  @NonNull
  public final ImageView ivQuote1;

  /**
   * A view type from this app's common UI package; bind fetches it by ID like the others and
   * passes it through without configuring it.
   */
  @NonNull
  public final CircleProgressBarView progress;

  /**
   * Alias of the root, not a separate child, so changing its properties changes the root's.
   */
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
  public final TextView tvSecond;

  @NonNull
  public final TextView tvTimeTarget;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static ShareCard1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("unused")
  public static ShareCard1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params for that container, while
    // attachToParent false keeps inflate returning the root rather than the parent.
    View root = inflater.inflate(LayoutIds.shareCard1, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if a lookup then fails the root stays inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind cast from the view it was given.
    return rootView;
  }

  /**
   * Takes thirty-one positional parameters, all views and many of them TextViews. A swapped
   * argument in the call from bind still compiles and silently binds a field to the wrong view, so
   * keep this list, the assignments and that call in step.
   */
  private ShareCard1Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cardInfo,
      @NonNull CardView cardView, @NonNull ConstraintLayout countLayout,
      @NonNull ImageView ivLogo, @NonNull ImageView ivQuote, @NonNull ImageView ivQuote1,
      @NonNull CircleProgressBarView progress, @NonNull ConstraintLayout shareContent,
      @NonNull TextView tvContentText, @NonNull TextView tvDays, @NonNull TextView tvDaysNum,
      @NonNull TextView tvDaysNum1, @NonNull TextView tvDaysProgress, @NonNull TextView tvDaysText,
      @NonNull TextView tvHint, @NonNull TextView tvHint1, @NonNull TextView tvHint11,
      @NonNull TextView tvHint2, @NonNull TextView tvHint3, @NonNull TextView tvHint4,
      @NonNull TextView tvHintTop, @NonNull TextView tvHour, @NonNull TextView tvLogo,
      @NonNull TextView tvMiddle, @NonNull TextView tvMiddle1, @NonNull TextView tvMiddle2,
      @NonNull TextView tvMinute, @NonNull TextView tvSecond, @NonNull TextView tvTimeTarget,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardInfo = cardInfo;
    this.cardView = cardView;
    this.countLayout = countLayout;
    this.ivLogo = ivLogo;
    this.ivQuote = ivQuote;
    this.ivQuote1 = ivQuote1;
    this.progress = progress;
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
    this.tvSecond = tvSecond;
    this.tvTimeTarget = tvTimeTarget;
    this.tvTitle = tvTitle;
  }

  /**
   * Looks up twenty-nine children by ID in field order and fails fast. The root itself is only
   * cast. Each call repeats all twenty-nine lookups.
   */
  @NonNull
  @SuppressWarnings("unused")
  public static ShareCard1Binding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      // id is overwritten before every lookup, so a break leaves it on the view that failed. With
      // cardInfo, cardView and countLayout found but ivLogo absent, the block exits at the fourth
      // check and the message names ivLogo's resource.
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

      id = ViewResIds.countLayout;
      ConstraintLayout countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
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

      // The lookup's generic result is cast to the variable's type, so a view with this ID of
      // another class fails with ClassCastException here rather than with the NullPointerException
      // below.
      id = ViewResIds.progress;
      CircleProgressBarView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // shareContent's ID sits on the root, and findChildViewById only searches beneath the given
      // view, so the root is cast here with no lookup or null check. id keeps progress's value
      // through this step.
      ConstraintLayout shareContent = (ConstraintLayout) rootView;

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

      // tvHint11 is a separate ID from tvHint1 and is checked after it, so when both are missing
      // the message names tvHint1.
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

      id = ViewResIds.tvSecond;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = ViewResIds.tvTimeTarget;
      TextView tvTimeTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTarget == null) {
        break missingId;
      }

      // Last check; getting past it means all twenty-nine lookups succeeded.
      id = ViewResIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's order exactly. The root is passed twice: cast here as
      // rootView and already cast as shareContent.
      return new ShareCard1Binding((ConstraintLayout) rootView, cardInfo, cardView, countLayout, ivLogo, ivQuote, ivQuote1, progress, shareContent, tvContentText, tvDays, tvDaysNum, tvDaysNum1, tvDaysProgress, tvDaysText, tvHint, tvHint1, tvHint11, tvHint2, tvHint3, tvHint4, tvHintTop, tvHour, tvLogo, tvMiddle, tvMiddle1, tvMiddle2, tvMinute, tvSecond, tvTimeTarget, tvTitle);
    }
    // Reached only by a break; getResourceName turns the held id into its full package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that handle a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
