/*
 * Binds the itemCard3 layout to final fields of one binding object. The layout is a CardView with
 * thirteen TextViews and two RoundViews, including fields named tvHour, tvMinute and tvSecond
 * alongside the day, hint and title text. Instances come from inflate or directly from bind;
 * inflate first builds the view tree under an optional parent and then delegates to bind. bind
 * checks all fifteen ids in the order the fields are declared and produces an instance only when
 * none is missing, so every public field of a constructed binding is non-null.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.csdn.roundview.RoundView;

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class ItemCard3Binding implements ViewBinding {
  private final CardView rootView;

  public final TextView tvDays;

  public final TextView tvHint;

  public final TextView tvHint1;

  public final TextView tvHint2;

  public final TextView tvHint3;

  public final TextView tvHint4;

  public final TextView tvHour;

  public final TextView tvMiddle;

  public final TextView tvMiddle1;

  public final TextView tvMinute;

  public final TextView tvSecond;

  public final TextView tvTimeTarget;

  public final TextView tvTitle;

  public final RoundView viewColor;

  public final RoundView viewTop;

  /**
   * Private, so instances come only from bind, which makes sure all fifteen arguments are
   * non-null.
   */
  private ItemCard3Binding(CardView rootView, TextView tvDays,
      TextView tvHint, TextView tvHint1, TextView tvHint2,
      TextView tvHint3, TextView tvHint4, TextView tvHour,
      TextView tvMiddle, TextView tvMiddle1, TextView tvMinute,
      TextView tvSecond, TextView tvTimeTarget, TextView tvTitle,
      RoundView viewColor, RoundView viewTop) {
    this.rootView = rootView;
    this.tvDays = tvDays;
    this.tvHint = tvHint;
    this.tvHint1 = tvHint1;
    this.tvHint2 = tvHint2;
    this.tvHint3 = tvHint3;
    this.tvHint4 = tvHint4;
    this.tvHour = tvHour;
    this.tvMiddle = tvMiddle;
    this.tvMiddle1 = tvMiddle1;
    this.tvMinute = tvMinute;
    this.tvSecond = tvSecond;
    this.tvTimeTarget = tvTimeTarget;
    this.tvTitle = tvTitle;
    this.viewColor = viewColor;
    this.viewTop = viewTop;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent: the root gets no parent layout params
   * and is never attached.
   */
  public static ItemCard3Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed as false, so the inflater uses parent only for layout params. Attaching
   * happens below, and attachToParent true with a null parent throws NullPointerException at
   * addView.
   */
  public static ItemCard3Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.itemCard3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCard3Binding bind(View rootView) {
    int id;
    // The labeled block turns fifteen sequential lookups into one error path: any null breaks out
    // to the throw with id still holding the id just tried. For instance, if the first six views
    // are found and tvHour is absent, id equals ViewResIds.tvHour, and later ids such as tvMinute
    // are never looked up.
    missingId: {
      id = ViewResIds.tvDays;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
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

      id = ViewResIds.tvHour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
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

      id = ViewResIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewResIds.viewColor;
      RoundView viewColor = ViewBindings.findChildViewById(rootView, id);
      if (viewColor == null) {
        break missingId;
      }

      id = ViewResIds.viewTop;
      RoundView viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Every argument except the two
      // trailing RoundViews is a TextView, so swapping two text views here would still compile.
      return new ItemCard3Binding((CardView) rootView, tvDays, tvHint, tvHint1, tvHint2, tvHint3,
          tvHint4, tvHour, tvMiddle, tvMiddle1, tvMinute, tvSecond, tvTimeTarget, tvTitle,
          viewColor, viewTop);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
