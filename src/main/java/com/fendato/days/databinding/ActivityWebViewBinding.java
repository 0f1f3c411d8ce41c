/*
 * Binds the web view screen layout: close, more and reload icons, a title text and a LinearLayout
 * under the web_view id, all held with the ConstraintLayout root. bind resolves them one by one in
 * a nested chain, and only when all five exist does it build the binding; otherwise it throws,
 * naming the missing id.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class ActivityWebViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivClose;

  public final ImageView ivMore;

  public final ImageView ivReload;

  public final TextView tvTitle;

  public final LinearLayout webView;

  public static ActivityWebViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached, using the parent only for layout params, then adds the view itself when
    // attachToParent is true.
    final View root = inflater.inflate(LayoutIds.activity_web_view, parent, false);
    if (attachToParent) {
        parent.addView(root);
      }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ActivityWebViewBinding(ConstraintLayout rootView, ImageView ivClose, ImageView ivMore,
      ImageView ivReload, TextView tvTitle, LinearLayout webView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivMore = ivMore;
    this.ivReload = ivReload;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  public static ActivityWebViewBinding bind(View rootView) {
    int viewId;
    // Each step overwrites viewId before its lookup, so after a failure it holds exactly the id
    // that was not found.
    viewId = ViewResIds.iv_close;
    final ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
    if (ivClose != null) {
      viewId = ViewResIds.iv_more;
      final ImageView ivMore = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
      if (ivMore != null) {
        viewId = ViewResIds.iv_reload;
        final ImageView ivReload = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (ivReload != null) {
          viewId = ViewResIds.tv_title;
          final TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, viewId);
          if (tvTitle != null) {
            viewId = ViewResIds.web_view;
            // The web_view id is cast to LinearLayout, so the layout must declare it as one or
            // this cast throws ClassCastException.
            final LinearLayout webView = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
            if (webView != null) {
              return new ActivityWebViewBinding((ConstraintLayout) rootView, ivClose, ivMore,
                  ivReload, tvTitle, webView);
            }
          }
        }
      }
    }
    // Reached when any lookup returns null; getResourceName turns the id into its full name for
    // the message.
    String resourceName = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
