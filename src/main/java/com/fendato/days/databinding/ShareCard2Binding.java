/*
 * Gives typed access to the views of the share_card2 layout. The inflate methods build the view
 * tree from LayoutIds.share_card2 and pass its root to bind. bind looks up each required child by
 * id, stops at the first one it cannot find and throws; otherwise it hands every view to the
 * private constructor. The result holds final references only, so it reflects the tree as it was
 * at bind time. getRoot returns the same ConstraintLayout that is also exposed as shareContent.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.res.LayoutIds;
import res.ViewIds;

import com.fendato.days.common.ui.CircleProgressBarView;

import net.csdn.roundview.RoundView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShareCard2Binding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and reached through getRoot; it is the very same object
   * as shareContent.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout cardInfo;

  public final CardView cardView;

  public final ConstraintLayout countLayout;

  public final Guideline guideline3;

  public final ImageView ivImage;

  public final ImageView ivLogo;

  public final ImageView ivPlaceholder;

  public final ImageView ivQuote;

  public final ImageView ivQuote1;

  /**
   * Declared as a plain View, so bind accepts a view of any class under the line id.
   */
  public final View line;

  public final CircleProgressBarView progress;

  /**
   * Not found by a child lookup: bind fills this with the root itself, so it and getRoot() return
   * the same layout.
   */
  public final ConstraintLayout shareContent;

  public final TextView tvContentText;

  public final TextView tvDays;

  public final TextView tvDaysNum;

  public final TextView tvDaysNum1;

  public final TextView tvDaysProgress;

  public final TextView tvDaysText;

  public final TextView tvHint;

  public final TextView tvHint1;

  public final TextView tvHint11;

  public final TextView tvHint2;

  public final TextView tvHint3;

  public final TextView tvHint4;

  public final TextView tvHour;

  public final TextView tvLogo;

  public final TextView tvMiddle;

  public final TextView tvMiddle1;

  public final TextView tvMiddle2;

  public final TextView tvMinute;

  public final TextView tvSecond;

  public final TextView tvTimeTarget;

  public final TextView tvTitle;

  public final RoundView viewColor;

  /**
   * Private so that instances come only from bind, after every argument has been checked to be
   * non-null; it only stores the references.
   */
  private ShareCard2Binding(ConstraintLayout rootView, ConstraintLayout cardInfo, CardView cardView,
      ConstraintLayout countLayout, Guideline guideline3, ImageView ivImage, ImageView ivLogo,
      ImageView ivPlaceholder, ImageView ivQuote, ImageView ivQuote1, View line,
      CircleProgressBarView progress, ConstraintLayout shareContent, TextView tvContentText,
      TextView tvDays, TextView tvDaysNum, TextView tvDaysNum1, TextView tvDaysProgress,
      TextView tvDaysText, TextView tvHint, TextView tvHint1, TextView tvHint11, TextView tvHint2,
      TextView tvHint3, TextView tvHint4, TextView tvHour, TextView tvLogo, TextView tvMiddle,
      TextView tvMiddle1, TextView tvMiddle2, TextView tvMinute, TextView tvSecond,
      TextView tvTimeTarget, TextView tvTitle, RoundView viewColor) {
    this.rootView = rootView;
    this.cardInfo = cardInfo;
    this.cardView = cardView;
    this.countLayout = countLayout;
    this.guideline3 = guideline3;
    this.ivImage = ivImage;
    this.ivLogo = ivLogo;
    this.ivPlaceholder = ivPlaceholder;
    this.ivQuote = ivQuote;
    this.ivQuote1 = ivQuote1;
    this.line = line;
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
    this.tvHour = tvHour;
    this.tvLogo = tvLogo;
    this.tvMiddle = tvMiddle;
    this.tvMiddle1 = tvMiddle1;
    this.tvMiddle2 = tvMiddle2;
    this.tvMinute = tvMinute;
    this.tvSecond = tvSecond;
    this.tvTimeTarget = tvTimeTarget;
    this.tvTitle = tvTitle;
    this.viewColor = viewColor;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, which a covariant return allows.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to build layout
   * params from, and the root stays detached.
   */
  public static ShareCard2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  public static ShareCard2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflated with attach set to false, so the call returns the new root rather than the
    // parent; a given parent still supplies the root's layout params.
    View root = inflater.inflate(LayoutIds.share_card2, parent, false);
    if (attachToParent) {
      // Added by hand after inflating so that the root, not the parent, is what bind receives.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root whose descendants carry every id below. Lookups run in a
   * fixed order, so when several are missing the message names the first one: with iv_logo and
   * tv_title both absent, it reports iv_logo.
   */
  public static ShareCard2Binding bind(View rootView) {
    // Each lookup that finds nothing leaves the block with the failing id.
    int id;
    // Only the return leaves this block normally; any break falls through to the throw below,
    // which relies on id having been set just before the lookup that failed.
    missingId: {
      id = ViewIds.card_info;
      // findChildViewById is generic and takes its type from the variable, so a view with this id
      // but an unrelated class fails with ClassCastException here instead of giving null.
      ConstraintLayout cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      id = ViewIds.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.count_layout;
      ConstraintLayout countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      id = ViewIds.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = ViewIds.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = ViewIds.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = ViewIds.iv_placeholder;
      ImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = ViewIds.iv_quote;
      ImageView ivQuote = ViewBindings.findChildViewById(rootView, id);
      if (ivQuote == null) {
        break missingId;
      }

      id = ViewIds.iv_quote1;
      ImageView ivQuote1 = ViewBindings.findChildViewById(rootView, id);
      if (ivQuote1 == null) {
        break missingId;
      }

      id = ViewIds.line;
      // No type constraint applies to this id, because any View subclass fits.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = ViewIds.progress;
      CircleProgressBarView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root is the share content layout itself, so it is cast rather than searched for. A
      // root of any other class throws ClassCastException before the remaining lookups run.
      ConstraintLayout shareContent = (ConstraintLayout) rootView;

      id = ViewIds.tv_content_text;
      TextView tvContentText = ViewBindings.findChildViewById(rootView, id);
      if (tvContentText == null) {
        break missingId;
      }

      id = ViewIds.tv_days;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = ViewIds.tv_days_num;
      TextView tvDaysNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysNum == null) {
        break missingId;
      }

      id = ViewIds.tv_days_num1;
      TextView tvDaysNum1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysNum1 == null) {
        break missingId;
      }

      id = ViewIds.tv_days_progress;
      TextView tvDaysProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysProgress == null) {
        break missingId;
      }

      id = ViewIds.tv_days_text;
      TextView tvDaysText = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysText == null) {
        break missingId;
      }

      id = ViewIds.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = ViewIds.tv_hint1;
      TextView tvHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint1 == null) {
        break missingId;
      }

      id = ViewIds.tv_hint11;
      TextView tvHint11 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint11 == null) {
        break missingId;
      }

      id = ViewIds.tv_hint2;
      TextView tvHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint2 == null) {
        break missingId;
      }

      id = ViewIds.tv_hint3;
      TextView tvHint3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint3 == null) {
        break missingId;
      }

      id = ViewIds.tv_hint4;
      TextView tvHint4 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint4 == null) {
        break missingId;
      }

      id = ViewIds.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = ViewIds.tv_logo;
      TextView tvLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvLogo == null) {
        break missingId;
      }

      id = ViewIds.tv_middle;
      TextView tvMiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddle == null) {
        break missingId;
      }

      id = ViewIds.tv_middle1;
      TextView tvMiddle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddle1 == null) {
        break missingId;
      }

      id = ViewIds.tv_middle2;
      TextView tvMiddle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddle2 == null) {
        break missingId;
      }

      id = ViewIds.tv_minute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = ViewIds.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = ViewIds.tv_time_target;
      TextView tvTimeTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTarget == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.view_color;
      RoundView viewColor = ViewBindings.findChildViewById(rootView, id);
      if (viewColor == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once as shareContent.
      return new ShareCard2Binding((ConstraintLayout) rootView, cardInfo, cardView, countLayout,
          guideline3, ivImage, ivLogo, ivPlaceholder, ivQuote, ivQuote1, line, progress,
          shareContent, tvContentText, tvDays, tvDaysNum, tvDaysNum1, tvDaysProgress, tvDaysText,
          tvHint, tvHint1, tvHint11, tvHint2, tvHint3, tvHint4, tvHour, tvLogo, tvMiddle, tvMiddle1,
          tvMiddle2, tvMinute, tvSecond, tvTimeTarget, tvTitle, viewColor);
    }
    // Turns the numeric id back into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The whole bind fails, so no partial binding is returned even when only one view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
