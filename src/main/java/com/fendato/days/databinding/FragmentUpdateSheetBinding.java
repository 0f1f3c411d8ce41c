/*
 * Binds the update sheet layout to typed fields. inflate builds the tree from
 * LayoutIds.updateSheet and hands its root to bind. bind looks up eleven required children, among
 * them two RoundButtons, two ImageViews and four TextViews, and passes them to the private
 * constructor. A missing child stops bind with a NullPointerException naming it, so a returned
 * binding has every field set.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendato.days.common.ui.ArcImageView;

import net.csdn.roundview.RoundButton;
import net.csdn.roundview.RoundView;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class FragmentUpdateSheetBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It is typed ConstraintLayout because bind casts the view it
   * receives.
   */
  private final ConstraintLayout rootView;

  public final ArcImageView arcImageView;

  public final RoundButton btnCancel;

  public final RoundButton btnConfirm;

  public final CardView cardOther;

  public final ImageView ivClose;

  public final ImageView ivLogo1;

  public final RoundView roundView;

  public final TextView tvBody;

  public final TextView tvForceHint;

  public final TextView tvHint;

  public final TextView tvVersionName;

  /**
   * Stores the references in parameter order with no checks. Adding a view means a matching field,
   * a parameter and a lookup block in bind.
   */
  private FragmentUpdateSheetBinding(ConstraintLayout rootView,
      ArcImageView arcImageView, RoundButton btnCancel,
      RoundButton btnConfirm, CardView cardOther, ImageView ivClose,
      ImageView ivLogo1, RoundView roundView, TextView tvBody,
      TextView tvForceHint, TextView tvHint, TextView tvVersionName) {
    this.rootView = rootView;
    this.arcImageView = arcImageView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.cardOther = cardOther;
    this.ivClose = ivClose;
    this.ivLogo1 = ivLogo1;
    this.roundView = roundView;
    this.tvBody = tvBody;
    this.tvForceHint = tvForceHint;
    this.tvHint = tvHint;
    this.tvVersionName = tvVersionName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentUpdateSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentUpdateSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the sheet's own root. When attachToParent is
    // true the root is added with addView, so parent must then be non-null.
    View root = inflater.inflate(LayoutIds.updateSheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentUpdateSheetBinding bind(View rootView) {
    // Look up every required child; the first missing one ends in the exception below.
    int id;
    // Lookups run in field order and id is set before each one, so the first absent view is the
    // one reported. If btnCancel and tvHint were both missing, the message would name btnCancel.
    missingId: {
      id = ViewResIds.arcImageView;
      // The generic lookup is cast to ArcImageView on assignment, so a view of another class with
      // this id throws ClassCastException instead of causing a break.
      ArcImageView arcImageView = ViewBindings.findChildViewById(rootView, id);
      if (arcImageView == null) {
        break missingId;
      }

      id = ViewResIds.btnCancel;
      RoundButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ViewResIds.btnConfirm;
      RoundButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = ViewResIds.cardOther;
      CardView cardOther = ViewBindings.findChildViewById(rootView, id);
      if (cardOther == null) {
        break missingId;
      }

      id = ViewResIds.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewResIds.ivLogo1;
      ImageView ivLogo1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo1 == null) {
        break missingId;
      }

      id = ViewResIds.roundView;
      RoundView roundView = ViewBindings.findChildViewById(rootView, id);
      if (roundView == null) {
        break missingId;
      }

      id = ViewResIds.tvBody;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = ViewResIds.tvForceHint;
      TextView tvForceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvForceHint == null) {
        break missingId;
      }

      id = ViewResIds.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = ViewResIds.tvVersionName;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view. The root cast can still throw
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentUpdateSheetBinding((ConstraintLayout) rootView, arcImageView, btnCancel,
          btnConfirm, cardOther, ivClose, ivLogo1, roundView, tvBody, tvForceHint, tvHint,
          tvVersionName);
    }
    // getResourceName turns the failed numeric id into its full resource name. The String shares
    // the label's name, which Java allows because labels and variables are kept separate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
