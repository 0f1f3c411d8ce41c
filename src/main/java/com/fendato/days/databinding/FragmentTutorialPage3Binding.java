/*
 * Binds the tutorial page 3 layout. inflate creates the tree from LayoutIds.tutorialPage3, and
 * bind finds ten required children: six ShapeableImageViews, a RecyclerView, a nested
 * ConstraintLayout and two TextViews. bind stops at the first missing id and throws, so a binding
 * exists only when every child was found and every field is non-null.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class FragmentTutorialPage3Binding implements ViewBinding {
  /**
   * Root of the page, returned by getRoot. relationshipContainer is a separate ConstraintLayout
   * found below it, not this root.
   */
  private final ConstraintLayout rootView;

  public final ShapeableImageView ivAvatar1;

  public final ShapeableImageView ivAvatar2;

  public final ShapeableImageView ivAvatar3;

  public final ShapeableImageView ivAvatar4;

  public final ShapeableImageView ivAvatar5;

  public final ShapeableImageView ivCenterAvatar;

  public final RecyclerView recyclerView;

  public final ConstraintLayout relationshipContainer;

  public final TextView tvSubtitle;

  public final TextView tvTitle;

  private FragmentTutorialPage3Binding(ConstraintLayout rootView,
      ShapeableImageView ivAvatar1, ShapeableImageView ivAvatar2,
      ShapeableImageView ivAvatar3, ShapeableImageView ivAvatar4,
      ShapeableImageView ivAvatar5, ShapeableImageView ivCenterAvatar,
      RecyclerView recyclerView, ConstraintLayout relationshipContainer,
      TextView tvSubtitle, TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.ivAvatar4 = ivAvatar4;
    this.ivAvatar5 = ivAvatar5;
    this.ivCenterAvatar = ivCenterAvatar;
    this.recyclerView = recyclerView;
    this.relationshipContainer = relationshipContainer;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentTutorialPage3Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentTutorialPage3Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the layout's root comes back and can be bound.
    // Attachment, when asked for, is done by addView afterwards, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.tutorialPage3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTutorialPage3Binding bind(View rootView) {
    // Look up every required child; the first missing one ends in the exception below.
    int id;
    // The label lets any failed lookup skip the return. id has already been set for that lookup,
    // so the exception names it. Order matters only for reporting: the first absent view in this
    // sequence is the one named.
    missingId: {
      id = ViewResIds.ivAvatar1;
      ShapeableImageView ivAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = ViewResIds.ivAvatar2;
      ShapeableImageView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = ViewResIds.ivAvatar3;
      ShapeableImageView ivAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar3 == null) {
        break missingId;
      }

      id = ViewResIds.ivAvatar4;
      ShapeableImageView ivAvatar4 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar4 == null) {
        break missingId;
      }

      id = ViewResIds.ivAvatar5;
      ShapeableImageView ivAvatar5 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar5 == null) {
        break missingId;
      }

      id = ViewResIds.ivCenterAvatar;
      ShapeableImageView ivCenterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterAvatar == null) {
        break missingId;
      }

      id = ViewResIds.recyclerView;
      // The result is cast to RecyclerView on assignment, so a view of another class with this id
      // throws ClassCastException rather than producing the missing-view message.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewResIds.relationshipContainer;
      // relationshipContainer has the same type as the root but is found by its own id. The root
      // itself never matches, since the search starts at the root's children.
      ConstraintLayout relationshipContainer = ViewBindings.findChildViewById(rootView, id);
      if (relationshipContainer == null) {
        break missingId;
      }

      id = ViewResIds.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = ViewResIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs last, after all ten lookups. A root of another class throws
      // ClassCastException rather than the missing-view exception.
      return new FragmentTutorialPage3Binding((ConstraintLayout) rootView, ivAvatar1, ivAvatar2,
          ivAvatar3, ivAvatar4, ivAvatar5, ivCenterAvatar, recyclerView, relationshipContainer,
          tvSubtitle, tvTitle);
    }
    // getResourceName gives the full resource name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
