/*
 * Binds the views of layout LayoutIds.fragmentSharedAlbumInfo to public final fields. The inflate
 * overloads inflate that layout and pass it to bind, which looks up every field's view by id among
 * the root's descendants and builds the binding only when each one is found. Unlike bindings whose
 * root has its own field, every field here comes from an id lookup, and the root is reached only
 * through getRoot. A missing view ends binding with a NullPointerException that names its resource
 * id.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bitvale.switcher.SwitcherX;

import net.csdn.roundview.RoundImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class FragmentSharedAlbumInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts it to ConstraintLayout only after every child lookup has
   * succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardFun;

  /**
   * RoundImageView comes from a third-party library. The view with this id must be that class, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundImageView ivCover;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final LinearLayout layoutFun1;

  @NonNull
  public final LinearLayout layoutFun2;

  @NonNull
  public final LinearLayout layoutFun3;

  @NonNull
  public final LinearLayout layoutFun4;

  /**
   * SwitcherX comes from a third-party library and is held here as its concrete type, so callers
   * can use its own API without casting.
   */
  @NonNull
  public final SwitcherX switchState;

  @NonNull
  public final TextView tvCountText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; instances are built only by bind, after each argument has been checked for null.
   */
  private FragmentSharedAlbumInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardFun, @NonNull RoundImageView ivCover,
      @NonNull ConstraintLayout layout1, @NonNull ConstraintLayout layoutContainer,
      @NonNull LinearLayout layoutFun1, @NonNull LinearLayout layoutFun2,
      @NonNull LinearLayout layoutFun3, @NonNull LinearLayout layoutFun4,
      @NonNull SwitcherX switchState, @NonNull TextView tvCountText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardFun = cardFun;
    this.ivCover = ivCover;
    this.layout1 = layout1;
    this.layoutContainer = layoutContainer;
    this.layoutFun1 = layoutFun1;
    this.layoutFun2 = layoutFun2;
    this.layoutFun3 = layoutFun3;
    this.layoutFun4 = layoutFun4;
    this.switchState = switchState;
    this.tvCountText = tvCountText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSharedAlbumInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSharedAlbumInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters. The root is attached only by the
    // explicit addView below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragmentSharedAlbumInfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout. Here the cast happens only at the constructor call, so a
   * root of another type fails after all the lookups have succeeded.
   */
  @NonNull
  public static FragmentSharedAlbumInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The first lookup to return null ends the block, leaving id set to that view's id. For
      // example, a null for layoutFun3 means layoutFun4 and the later ids are never looked up.
      id = ViewResIds.cardFun;
      CardView cardFun = ViewBindings.findChildViewById(rootView, id);
      if (cardFun == null) {
        break missingId;
      }

      id = ViewResIds.ivCover;
      RoundImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewResIds.layout1;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = ViewResIds.layoutContainer;
      ConstraintLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = ViewResIds.layoutFun1;
      LinearLayout layoutFun1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutFun1 == null) {
        break missingId;
      }

      id = ViewResIds.layoutFun2;
      LinearLayout layoutFun2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutFun2 == null) {
        break missingId;
      }

      id = ViewResIds.layoutFun3;
      LinearLayout layoutFun3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutFun3 == null) {
        break missingId;
      }

      id = ViewResIds.layoutFun4;
      LinearLayout layoutFun4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutFun4 == null) {
        break missingId;
      }

      id = ViewResIds.switchState;
      SwitcherX switchState = ViewBindings.findChildViewById(rootView, id);
      if (switchState == null) {
        break missingId;
      }

      id = ViewResIds.tvCountText;
      TextView tvCountText = ViewBindings.findChildViewById(rootView, id);
      if (tvCountText == null) {
        break missingId;
      }

      id = ViewResIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all lookups have returned non-null, which is what lets the fields be
      // @NonNull.
      return new FragmentSharedAlbumInfoBinding((ConstraintLayout) rootView, cardFun, ivCover,
          layout1, layoutContainer, layoutFun1, layoutFun2, layoutFun3, layoutFun4, switchState,
          tvCountText, tvTitle);
    }
    // Resolves the failed id to its package:type/entry resource name for the message of the thrown
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
