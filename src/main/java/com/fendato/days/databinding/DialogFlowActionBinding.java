/*
 * Wraps the view tree of the dialog_flow_action layout so callers get typed references to its
 * root, its four LinearLayout rows and its RoundView bar without repeated lookups. Callers either
 * inflate the layout through one of the inflate overloads, which end in bind, or pass an already
 * inflated root straight to bind. bind fills every field once, so a constructed instance never
 * holds a null view. It fails fast with the resource name of the first id it cannot find.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.csdn.roundview.RoundView;

import app.res.LayoutIds;
import app.res.ViewResIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogFlowActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the private root: bind casts the root into this field rather than looking it up
   * by id.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout layoutFunCard;

  @NonNull
  public final LinearLayout layoutFunDelete;

  @NonNull
  public final LinearLayout layoutFunEdit;

  @NonNull
  public final LinearLayout layoutFunShare;

  @NonNull
  public final RoundView topBar;

  private DialogFlowActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull LinearLayout layoutFunCard,
      @NonNull LinearLayout layoutFunDelete, @NonNull LinearLayout layoutFunEdit,
      @NonNull LinearLayout layoutFunShare, @NonNull RoundView topBar) {
    this.rootView = rootView;
    this.layout = layout;
    this.layoutFunCard = layoutFunCard;
    this.layoutFunDelete = layoutFunDelete;
    this.layoutFunEdit = layoutFunEdit;
    this.layoutFunShare = layoutFunShare;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFlowActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFlowActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets parent supply layout params, and attaching happens
    // separately so the inflated root, not the parent, is returned and bound. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.dialog_flow_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFlowActionBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    missingId: {
      // Throws ClassCastException if the root is not a ConstraintLayout, and the missing-id path
      // below does not catch that.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewResIds.layout_fun_card;
      // Searches the root's descendants, not the root itself. A view with this id but of another
      // type fails on assignment with ClassCastException.
      LinearLayout layoutFunCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunCard == null) {
        break missingId;
      }

      id = ViewResIds.layout_fun_delete;
      LinearLayout layoutFunDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunDelete == null) {
        break missingId;
      }

      id = ViewResIds.layout_fun_edit;
      LinearLayout layoutFunEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunEdit == null) {
        break missingId;
      }

      id = ViewResIds.layout_fun_share;
      LinearLayout layoutFunShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunShare == null) {
        break missingId;
      }

      id = ViewResIds.top_bar;
      RoundView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new DialogFlowActionBinding((ConstraintLayout) rootView, layout, layoutFunCard,
          layoutFunDelete, layoutFunEdit, layoutFunShare, topBar);
    }
    // For example, a layout without top_bar passes the first four checks and yields a message
    // ending in ":id/top_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
