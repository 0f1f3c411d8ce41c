/*
 * Holds typed references to the root and nine child views of one dialog layout, including a
 * ViewPager and a DotsIndicator. inflate builds the tree from LayoutIds.layoutDialogCardStyle and
 * passes the root to bind. bind looks each child up in a fixed order and constructs the instance
 * only if none is missing; otherwise it throws NullPointerException naming the first absent id.
 * getRoot and the public layout field return the same ConstraintLayout.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import net.csdn.roundview.RoundTextView;
import net.csdn.roundview.RoundView;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class DialogCardStyleBinding implements ViewBinding {
  /**
   * Same object as layout, and it is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final View dialogSelectBorder;

  @NonNull
  public final TextView dialogSubmit;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RoundView topBar;

  @NonNull
  public final RoundTextView tvChecked;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeName;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private DialogCardStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogCancel, @NonNull View dialogSelectBorder,
      @NonNull TextView dialogSubmit, @NonNull DotsIndicator dotsIndicator,
      @NonNull ConstraintLayout layout, @NonNull RoundView topBar,
      @NonNull RoundTextView tvChecked, @NonNull TextView tvTitle, @NonNull TextView tvTypeName,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogSelectBorder = dialogSelectBorder;
    this.dialogSubmit = dialogSubmit;
    this.dotsIndicator = dotsIndicator;
    this.layout = layout;
    this.topBar = topBar;
    this.tvChecked = tvChecked;
    this.tvTitle = tvTitle;
    this.tvTypeName = tvTypeName;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for the root's layout params, while attaching is handled by the check
    // below.
    View root = inflater.inflate(LayoutIds.layoutDialogCardStyle, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardStyleBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      id = ViewResIds.dialogCancel;
      // findChildViewById searches the views under rootView. The typed assignment casts its
      // result, so a wrong-typed view with this id throws ClassCastException.
      TextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = ViewResIds.dialogSelectBorder;
      // Typed as plain View, so any view with this id is accepted here, unlike the typed lookups
      // around it.
      View dialogSelectBorder = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelectBorder == null) {
        break missingId;
      }

      id = ViewResIds.dialogSubmit;
      TextView dialogSubmit = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubmit == null) {
        break missingId;
      }

      id = ViewResIds.dotsIndicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      // The cast runs after four lookups, so a root of another type throws ClassCastException here
      // only if those four views were found.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewResIds.topBar;
      RoundView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = ViewResIds.tvChecked;
      RoundTextView tvChecked = ViewBindings.findChildViewById(rootView, id);
      if (tvChecked == null) {
        break missingId;
      }

      id = ViewResIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewResIds.tvTypeName;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      id = ViewResIds.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // rootView and layout are passed as the same object.
      return new DialogCardStyleBinding((ConstraintLayout) rootView, dialogCancel,
          dialogSelectBorder, dialogSubmit, dotsIndicator, layout, topBar, tvChecked, tvTitle,
          tvTypeName, viewpager);
    }
    // id names the first failed lookup. For example, if dialogSubmit and viewpager are both
    // missing, the message names dialogSubmit, because the checks stop there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
