/*
 * Binds layout LayoutIds.fragmentTimeGallery to public fields under a CoordinatorLayout root. The
 * inflate overloads feed a freshly inflated root into bind. bind looks up each child by id, in
 * field-name order, under that root, and reuses the root itself for container. Among the views it
 * finds are an AppBarLayout, a CollapsingToolbarLayout and an appcompat Toolbar. A binding is
 * built only when every lookup succeeds; otherwise a NullPointerException names the first missing
 * id.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.fendato.core_ui.recyclerview.EasyRecyclerView;
import com.fendato.days.common.ui.HorizontalProgressBarView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class FragmentTimeGalleryBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout, which both getRoot and the container field rely on. A root of any
   * other class fails with ClassCastException in bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView bottomShadow;

  /**
   * The same object as rootView. bind assigns the root itself here instead of searching for it.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout layoutInfo;

  @NonNull
  public final ConstraintLayout layoutToolbar;

  @NonNull
  public final HorizontalProgressBarView progress;

  @NonNull
  public final EasyRecyclerView recycler;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountTitle;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Private; only bind calls it, and only once every looked-up view is non-null.
   */
  private FragmentTimeGalleryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ImageView bottomShadow,
      @NonNull CoordinatorLayout container, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout layoutInfo, @NonNull ConstraintLayout layoutToolbar,
      @NonNull HorizontalProgressBarView progress, @NonNull EasyRecyclerView recycler,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull TextView tvCount, @NonNull TextView tvCountTitle,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.bottomShadow = bottomShadow;
    this.container = container;
    this.ivClose = ivClose;
    this.layoutInfo = layoutInfo;
    this.layoutToolbar = layoutToolbar;
    this.progress = progress;
    this.recycler = recycler;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvCount = tvCount;
    this.tvCountTitle = tvCountTitle;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  /**
   * Returns the root as a CoordinatorLayout, narrower than the View type that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. attachToParent true adds it to parent
    // below, so parent must be non-null in that case.
    View root = inflater.inflate(LayoutIds.fragmentTimeGallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeGalleryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A null from any lookup breaks out of the block with id left on the failed view's id. For
    // example, if appbarLayout is found but bottomShadow is not, the error names bottomShadow.
    missingId: {
      id = ViewResIds.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = ViewResIds.bottomShadow;
      ImageView bottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadow == null) {
        break missingId;
      }

      // findChildViewById skips the root itself, so the root's own id is bound by casting
      // rootView. This cast runs before the later lookups, so a root of the wrong type fails here
      // even if views found later would be missing.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = ViewResIds.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewResIds.layoutInfo;
      ConstraintLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = ViewResIds.layoutToolbar;
      ConstraintLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = ViewResIds.progress;
      // HorizontalProgressBarView is one of the app's own view classes. The view with this id must
      // be an instance of it, or the assignment throws ClassCastException.
      HorizontalProgressBarView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ViewResIds.recycler;
      EasyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = ViewResIds.toolbar;
      // This is the androidx appcompat Toolbar, not the framework one. A framework Toolbar with
      // this id would fail the assignment.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewResIds.toolbarLayout;
      // The CollapsingToolbarLayout is found the same way as the other views, however deeply it
      // sits inside the app bar, because the search covers all of the root's descendants.
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = ViewResIds.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = ViewResIds.tvCountTitle;
      TextView tvCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTitle == null) {
        break missingId;
      }

      id = ViewResIds.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // rootView is cast again for the private field. container and rootView end up as the same
      // object.
      return new FragmentTimeGalleryBinding((CoordinatorLayout) rootView, appbarLayout, bottomShadow,
          container, ivClose, layoutInfo, layoutToolbar, progress, recycler, toolbar,
          toolbarLayout, tvCount, tvCountTitle, tvToolbarTitle);
    }
    // Converts the failed id into its package:type/entry resource name. That name goes into the
    // NullPointerException thrown to bind's caller or through inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
