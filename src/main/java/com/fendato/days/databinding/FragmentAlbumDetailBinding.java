/*
 * Holds direct references to every view of the album detail screen, whose root is a
 * CoordinatorLayout. A caller gets an instance from inflate, which inflates
 * LayoutIds.layoutFragmentAlbumDetail and passes the root to bind, or by calling bind on a view
 * already inflated from that layout. bind looks up each child by its ViewResIds entry in a fixed
 * order and calls the private constructor only after every lookup succeeds. Any instance it
 * returns therefore has all eighteen public fields non-null. A layout missing any of those
 * children makes bind throw instead of returning a partial binding.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.fendato.core_ui.recyclerview.EasyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import net.csdn.roundview.RoundImageView;
import net.csdn.roundview.RoundTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class FragmentAlbumDetailBinding implements ViewBinding {
  /**
   * The inflated root view; it is the same object as container, and getRoot returns it.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout appbarLayout;

  /**
   * Not looked up by ID: bind fills it by casting the root view itself, so it always refers to the
   * same view as rootView.
   */
  public final CoordinatorLayout container;

  public final ImageView ivAddCard;

  public final ImageView ivClose;

  public final RoundImageView ivCover;

  public final RoundImageView ivImageBackground;

  public final ImageView ivMore;

  public final ImageView ivOrder;

  public final ConstraintLayout layoutInfo;

  public final RoundImageView mask;

  public final EasyRecyclerView recycler;

  public final Toolbar toolbar;

  public final CollapsingToolbarLayout toolbarLayout;

  public final TextView tvDescription;

  public final TextView tvOrder;

  public final RoundTextView tvShared;

  public final TextView tvTitle;

  public final TextView tvTitleSmall;

  /**
   * Inflates without a parent, so the root gets no layout params from a parent and is not attached
   * anywhere; the caller must add it.
   */
  public static FragmentAlbumDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAlbumDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    int layout = LayoutIds.layoutFragmentAlbumDetail;
    // Passing false here and calling addView below makes the inflater return the layout root
    // rather than the parent, so bind always receives the root. A non-null parent still supplies
    // layout params for that root.
    View view = inflater.inflate(layout, parent, false);
    // attachToParent true requires a non-null parent. The one-argument inflate always passes
    // false, so its null parent is never dereferenced.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  public CoordinatorLayout getRoot() {
    return this.rootView;
  }

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private FragmentAlbumDetailBinding(CoordinatorLayout rootView,
      AppBarLayout appbarLayout, CoordinatorLayout container,
      ImageView ivAddCard, ImageView ivClose, RoundImageView ivCover,
      RoundImageView ivImageBackground, ImageView ivMore,
      ImageView ivOrder, ConstraintLayout layoutInfo,
      RoundImageView mask, EasyRecyclerView recycler, Toolbar toolbar,
      CollapsingToolbarLayout toolbarLayout, TextView tvDescription,
      TextView tvOrder, RoundTextView tvShared, TextView tvTitle,
      TextView tvTitleSmall) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.container = container;
    this.ivAddCard = ivAddCard;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.ivImageBackground = ivImageBackground;
    this.ivMore = ivMore;
    this.ivOrder = ivOrder;
    this.layoutInfo = layoutInfo;
    this.mask = mask;
    this.recycler = recycler;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvDescription = tvDescription;
    this.tvOrder = tvOrder;
    this.tvShared = tvShared;
    this.tvTitle = tvTitle;
    this.tvTitleSmall = tvTitleSmall;
  }

  public static FragmentAlbumDetailBinding bind(View view) {
    // Holds the ID currently being looked up. When a lookup fails it still holds that ID, which
    // the error message below reports.
    int id;
    // No break ever targets this label. Each lookup is nested inside the previous success check,
    // so control leaves this block by falling through at the first null result.
    missingId: {
      // Lookups run in the order shown and stop at the first missing view, so only that one is
      // reported. For example, if both ivClose and tvTitle are absent, the exception names
      // ivClose.
      id = ViewResIds.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(view,id);
      if (appbarLayout != null) {
        // The root itself serves as container. This cast throws ClassCastException if the layout
        // root is not a CoordinatorLayout, before the remaining lookups run.
        CoordinatorLayout container = (CoordinatorLayout)view;
        id = ViewResIds.ivAddCard;
        ImageView ivAddCard = ViewBindings.findChildViewById(view,id);
        if (ivAddCard != null) {
          id = ViewResIds.ivClose;
          ImageView ivClose = ViewBindings.findChildViewById(view,id);
          if (ivClose != null) {
            id = ViewResIds.ivCover;
            // findChildViewById is generic in its return type, so the assignment target fixes the
            // expected class. A view with this ID but another class fails here with
            // ClassCastException rather than being treated as missing.
            RoundImageView ivCover = ViewBindings.findChildViewById(view,id);
            if (ivCover != null) {
              id = ViewResIds.ivImageBackground;
              RoundImageView ivImageBackground = ViewBindings.findChildViewById(view,id);
              if (ivImageBackground != null) {
                id = ViewResIds.ivMore;
                ImageView ivMore = ViewBindings.findChildViewById(view,id);
                if (ivMore != null) {
                  id = ViewResIds.ivOrder;
                  ImageView ivOrder = ViewBindings.findChildViewById(view,id);
                  if (ivOrder != null) {
                    id = ViewResIds.layoutInfo;
                    ConstraintLayout layoutInfo = ViewBindings.findChildViewById(view,id);
                    if (layoutInfo != null) {
                      id = ViewResIds.mask;
                      RoundImageView mask = ViewBindings.findChildViewById(view,id);
                      if (mask != null) {
                        id = ViewResIds.recycler;
                        EasyRecyclerView recycler = ViewBindings.findChildViewById(view,id);
                        if (recycler != null) {
                          id = ViewResIds.toolbar;
                          Toolbar toolbar = ViewBindings.findChildViewById(view,id);
                          if (toolbar != null) {
                            id = ViewResIds.toolbarLayout;
                            CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(view,id);
                            if (toolbarLayout != null) {
                              id = ViewResIds.tvDescription;
                              TextView tvDescription = ViewBindings.findChildViewById(view,id);
                              if (tvDescription != null) {
                                id = ViewResIds.tvOrder;
                                TextView tvOrder = ViewBindings.findChildViewById(view,id);
                                if (tvOrder != null) {
                                  id = ViewResIds.tvShared;
                                  RoundTextView tvShared = ViewBindings.findChildViewById(view,id);
                                  if (tvShared != null) {
                                    id = ViewResIds.tvTitle;
                                    TextView tvTitle = ViewBindings.findChildViewById(view,id);
                                    if (tvTitle != null) {
                                      id = ViewResIds.tvTitleSmall;
                                      TextView tvTitleSmall = ViewBindings.findChildViewById(view,id);
                                      if (tvTitleSmall != null) {
                                        // Reached only when all lookups succeeded. The root is
                                        // cast again for rootView, so rootView and container end
                                        // up as the same object.
                                        return new FragmentAlbumDetailBinding((CoordinatorLayout) view, appbarLayout, container, ivAddCard, ivClose, ivCover, ivImageBackground, ivMore, ivOrder, layoutInfo, mask, recycler, toolbar, toolbarLayout, tvDescription, tvOrder, tvShared, tvTitle, tvTitleSmall);
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the integer ID left by the failed lookup into its resource name, so
    // the message identifies which view is absent.
    String missingId = view.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
