/*
 * Holds typed references to the views of one layout whose root is a ScrollView, so callers reach
 * them as fields instead of repeated lookups. Both inflate overloads build the view tree and pass
 * it to bind. bind looks up each required child by id and fails on the first missing one. Only
 * bind creates an instance, through the private constructor, so a binding stays tied to the tree
 * it was built from.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class FragmentAccountAndSafeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to ScrollView; bind
   * casts the root it receives, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView cardAccount;

  @NonNull
  public final CardView cardDelete;

  @NonNull
  public final CardView cardOther;

  @NonNull
  public final ConstraintLayout layoutAccount;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final ConstraintLayout layoutDelete;

  @NonNull
  public final LinearLayout layoutFun0;

  @NonNull
  public final LinearLayout layoutFun1;

  @NonNull
  public final LinearLayout layoutFun5;

  @NonNull
  public final LinearLayout layoutFunWechat;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvWechat;

  /**
   * Private so that every instance comes from bind, after all twelve child lookups have succeeded;
   * it only stores the references it is given.
   */
  private FragmentAccountAndSafeBinding(@NonNull ScrollView rootView,
      @NonNull CardView cardAccount, @NonNull CardView cardDelete, @NonNull CardView cardOther,
      @NonNull ConstraintLayout layoutAccount, @NonNull ConstraintLayout layoutContainer,
      @NonNull ConstraintLayout layoutDelete, @NonNull LinearLayout layoutFun0,
      @NonNull LinearLayout layoutFun1, @NonNull LinearLayout layoutFun5,
      @NonNull LinearLayout layoutFunWechat, @NonNull TextView tvPhone, @NonNull TextView tvWechat) {
    this.rootView = rootView;
    this.cardAccount = cardAccount;
    this.cardDelete = cardDelete;
    this.cardOther = cardOther;
    this.layoutAccount = layoutAccount;
    this.layoutContainer = layoutContainer;
    this.layoutDelete = layoutDelete;
    this.layoutFun0 = layoutFun0;
    this.layoutFun1 = layoutFun1;
    this.layoutFun5 = layoutFun5;
    this.layoutFunWechat = layoutFunWechat;
    this.tvPhone = tvPhone;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountAndSafeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params declared on the root in XML are not applied and
    // the root is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountAndSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root itself afterwards, so parent
    // still shapes the root's layout params even when not attaching. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.layoutAccountAndSafe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountAndSafeBinding bind(@NonNull View rootView) {
    // id is written before each lookup, so after a break it holds the id of the view that was not
    // found; the labeled block sends every failure to one shared error path.
    int id;
    missingId: {
      id = ViewResIds.cardAccount;
      // findChildViewById returns null instead of throwing when no view with this id is found
      // under rootView, and each null check relies on that.
      CardView cardAccount = ViewBindings.findChildViewById(rootView, id);
      if (cardAccount == null) {
        break missingId;
      }

      id = ViewResIds.cardDelete;
      CardView cardDelete = ViewBindings.findChildViewById(rootView, id);
      if (cardDelete == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first miss. If cardAccount and cardDelete are
      // found but cardOther is not, the break leaves id equal to ViewResIds.cardOther, and the
      // exception names only that view.
      id = ViewResIds.cardOther;
      CardView cardOther = ViewBindings.findChildViewById(rootView, id);
      if (cardOther == null) {
        break missingId;
      }

      id = ViewResIds.layoutAccount;
      ConstraintLayout layoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccount == null) {
        break missingId;
      }

      id = ViewResIds.layoutContainer;
      ConstraintLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = ViewResIds.layoutDelete;
      ConstraintLayout layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = ViewResIds.layoutFun0;
      LinearLayout layoutFun0 = ViewBindings.findChildViewById(rootView, id);
      if (layoutFun0 == null) {
        break missingId;
      }

      id = ViewResIds.layoutFun1;
      LinearLayout layoutFun1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutFun1 == null) {
        break missingId;
      }

      id = ViewResIds.layoutFun5;
      LinearLayout layoutFun5 = ViewBindings.findChildViewById(rootView, id);
      if (layoutFun5 == null) {
        break missingId;
      }

      id = ViewResIds.layoutFunWechat;
      LinearLayout layoutFunWechat = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunWechat == null) {
        break missingId;
      }

      id = ViewResIds.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = ViewResIds.tvWechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views; the cast assumes the layout's root is
      // a ScrollView.
      return new FragmentAccountAndSafeBinding((ScrollView) rootView, cardAccount, cardDelete,
          cardOther, layoutAccount, layoutContainer, layoutDelete, layoutFun0, layoutFun1,
          layoutFun5, layoutFunWechat, tvPhone, tvWechat);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // it throws Resources.NotFoundException itself if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
