/*
 * Binds a FrameLayout-rooted screen that holds separate content, empty, error and progress
 * containers beside a toolbar with a close icon and a title. inflate inflates
 * LayoutIds.layoutFragmentBaseLoadToolbar and passes the root to bind. bind looks up all seven
 * children by ID in declaration order and constructs the binding only when every one is found.
 * Callers reach the views through the public final fields; rootView is reachable only through
 * getRoot.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewResIds;

public final class FragmentBaseLoadToolbarBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * content, empty, error and progress are four distinct children of the root, each found by its
   * own ID.
   */
  public final FrameLayout content;

  public final FrameLayout empty;

  public final FrameLayout error;

  public final ImageView ivClose;

  public final ConstraintLayout layoutToolbar;

  public final FrameLayout progress;

  public final TextView tvToolbarTitle;

  public static FragmentBaseLoadToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBaseLoadToolbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    int layout = LayoutIds.layoutFragmentBaseLoadToolbar;
    // Attachment is done separately below, so this returns the inflated root rather than the
    // parent. attachToParent true needs a non-null parent.
    View view = inflater.inflate(layout, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  public FrameLayout getRoot() {
    return this.rootView;
  }

  private FragmentBaseLoadToolbarBinding(FrameLayout rootView,
      FrameLayout content, FrameLayout empty, FrameLayout error,
      ImageView ivClose, ConstraintLayout layoutToolbar,
      FrameLayout progress, TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.content = content;
    this.empty = empty;
    this.error = error;
    this.ivClose = ivClose;
    this.layoutToolbar = layoutToolbar;
    this.progress = progress;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  public static FragmentBaseLoadToolbarBinding bind(View view) {
    int id;
    // No break targets this label. A failed null check ends the nesting and control falls out with
    // id still holding the first missing view's ID. For example, if content and empty were found
    // but error was not, id is ViewResIds.error.
    missingId: {
      id = ViewResIds.content;
      FrameLayout content = ViewBindings.findChildViewById(view,id);
      if (content != null) {
        id = ViewResIds.empty;
        FrameLayout empty = ViewBindings.findChildViewById(view,id);
        if (empty != null) {
          id = ViewResIds.error;
          FrameLayout error = ViewBindings.findChildViewById(view,id);
          if (error != null) {
            id = ViewResIds.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(view,id);
            if (ivClose != null) {
              id = ViewResIds.layoutToolbar;
              ConstraintLayout layoutToolbar = ViewBindings.findChildViewById(view,id);
              if (layoutToolbar != null) {
                id = ViewResIds.progress;
                // A view with this ID but a class other than FrameLayout fails with
                // ClassCastException at this assignment rather than being reported as missing.
                FrameLayout progress = ViewBindings.findChildViewById(view,id);
                if (progress != null) {
                  id = ViewResIds.tvToolbarTitle;
                  TextView tvToolbarTitle = ViewBindings.findChildViewById(view,id);
                  if (tvToolbarTitle != null) {
                    // The root is cast to FrameLayout, so a layout whose root is another type
                    // fails with ClassCastException after all lookups succeed.
                    return new FragmentBaseLoadToolbarBinding((FrameLayout) view, content, empty, error, ivClose, layoutToolbar, progress, tvToolbarTitle);
                  }
                }
              }
            }
          }
        }
      }
    }
    // Only the first missing view in lookup order is named, even if several are absent.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
