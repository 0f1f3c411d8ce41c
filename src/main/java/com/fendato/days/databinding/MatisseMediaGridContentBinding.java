/*
 * Wraps a grid-cell content layout whose views are inflated straight into a caller-supplied
 * parent, which then serves as the binding's root. inflate adds the layout's views to that parent
 * and hands the same parent to bind. bind looks up the check view, GIF image, thumbnail and
 * duration label beneath it and keeps them in final fields.
 */
package com.fendato.days.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fendato.days.widget.matisse.internal.ui.widget.CheckView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewResIds;
import app.res.LayoutIds;

public final class MatisseMediaGridContentBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, not a view created by this layout, and getRoot returns it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckView checkView;

  @NonNull
  public final ImageView gif;

  @NonNull
  public final ImageView mediaThumbnail;

  @NonNull
  public final TextView videoDuration;

  private MatisseMediaGridContentBinding(@NonNull View rootView, @NonNull CheckView checkView,
      @NonNull ImageView gif, @NonNull ImageView mediaThumbnail,
      @NonNull TextView videoDuration) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.gif = gif;
    this.mediaThumbnail = mediaThumbnail;
    this.videoDuration = videoDuration;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MatisseMediaGridContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is added directly into it, so there is no separate
    // root to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent at once
    // and returns that same parent, so the result is ignored and parent is bound directly.
    inflater.inflate(LayoutIds.matisseMediaGridContent, parent);
    return bind(parent);
  }

  @NonNull
  public static MatisseMediaGridContentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // Lookups run in constructor-argument order, and id always holds the ID of the latest
      // lookup, which the message after the block reports.
      id = ViewResIds.checkView;
      // A view found with this ID but of another class makes the cast throw ClassCastException
      // rather than the NullPointerException below.
      CheckView checkView = (CheckView) ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = ViewResIds.gif;
      ImageView gif = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gif == null) {
        break missingId;
      }

      id = ViewResIds.mediaThumbnail;
      ImageView mediaThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mediaThumbnail == null) {
        break missingId;
      }

      id = ViewResIds.videoDuration;
      TextView videoDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      return new MatisseMediaGridContentBinding(rootView, checkView, gif, mediaThumbnail,
          videoDuration);
    }
    // Reached only through a break. For example, if gif is absent, id still holds ViewResIds.gif
    // and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
